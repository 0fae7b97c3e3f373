// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// TrackRenderer: a holder; nothing is decoded or drawn.
package com.google.android.exoplayer;

public abstract class N {
    protected N() {
    }
}
