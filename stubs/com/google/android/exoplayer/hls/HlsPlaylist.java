// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// A holder of the playlist's URI.
package com.google.android.exoplayer.hls;

public class HlsPlaylist {
    final String baseUri;

    HlsPlaylist(String baseUri) {
        this.baseUri = baseUri;
    }
}
