// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// hls.HlsPlaylist: a holder of the playlist's URI.
package com.google.android.exoplayer.e;

public class i {
    final String baseUri;

    i(String baseUri) {
        this.baseUri = baseUri;
    }
}
