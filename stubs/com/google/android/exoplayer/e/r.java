// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// hls.PtsTimestampAdjusterProvider: a holder.
package com.google.android.exoplayer.e;

public final class r {
    public r() {
    }
}
