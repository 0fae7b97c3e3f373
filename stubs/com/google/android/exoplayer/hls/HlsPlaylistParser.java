// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// An M3U8 playlist is a master playlist when it lists variant streams.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class HlsPlaylistParser implements UriLoadable.Parser<HlsPlaylist> {
    public HlsPlaylistParser() {
    }

    @Override
    public HlsPlaylist parse(String connectionUrl, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = reader.readLine();
        if (line == null || !line.trim().startsWith("#EXTM3U")) {
            throw new IOException("Input does not start with the #EXTM3U header.");
        }
        boolean master = false;
        List<String> subtitles = new ArrayList<>();
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                master = true;
            } else if (line.startsWith("#EXT-X-MEDIA") && line.contains("TYPE=SUBTITLES")) {
                subtitles.add(line);
            }
        }
        // A media playlist comes back as a plain HlsPlaylist here. The library parses it into an
        // HlsMediaPlaylist with its segments.
        return master ? new HlsMasterPlaylist(connectionUrl, subtitles) : new HlsPlaylist(connectionUrl);
    }
}
