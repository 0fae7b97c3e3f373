// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// The renderer that stands for an empty slot.
package com.google.android.exoplayer;

public final class DummyTrackRenderer extends TrackRenderer {
    public DummyTrackRenderer() {
    }
}
