// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// What a renderer reads from.
package com.google.android.exoplayer;

public interface SampleSource {
}
