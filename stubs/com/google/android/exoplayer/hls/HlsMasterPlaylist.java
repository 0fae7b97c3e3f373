// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// A playlist of variant streams, with its subtitles (here the #EXT-X-MEDIA subtitle lines).
package com.google.android.exoplayer.hls;

import java.util.List;

public final class HlsMasterPlaylist extends HlsPlaylist {
    public final List<String> subtitles;

    HlsMasterPlaylist(String baseUri, List<String> subtitles) {
        super(baseUri);
        this.subtitles = subtitles;
    }
}
