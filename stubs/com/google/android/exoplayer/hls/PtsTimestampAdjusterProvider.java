// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// A holder.
package com.google.android.exoplayer.hls;

public final class PtsTimestampAdjusterProvider {
    public PtsTimestampAdjusterProvider() {
    }
}
