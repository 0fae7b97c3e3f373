// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// A holder; nothing is decoded or drawn.
package com.google.android.exoplayer;

public abstract class TrackRenderer {
    protected TrackRenderer() {
    }
}
