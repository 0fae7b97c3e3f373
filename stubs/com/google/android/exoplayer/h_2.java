// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// DummyTrackRenderer: the renderer that stands for an empty slot.
package com.google.android.exoplayer;

public final class h_2 extends N {
    public h_2() {
    }
}
