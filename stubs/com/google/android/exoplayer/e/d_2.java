// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// hls.HlsChunkSource: a holder of the playlist.
package com.google.android.exoplayer.e;

import com.google.android.exoplayer.g.m;

public final class d_2 {
    final i playlist;

    public d_2(boolean isMaster, m dataSource, i playlist, b_2 trackSelector,
               com.google.android.exoplayer.g.d_2 bandwidthMeter, r timestampAdjusterProvider, int adaptiveMode) {
        this.playlist = playlist;
    }
}
