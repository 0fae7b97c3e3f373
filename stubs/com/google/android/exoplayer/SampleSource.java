// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// SampleSource (the callers never name it, so it keeps its real name): what a renderer reads from.
package com.google.android.exoplayer;

public interface SampleSource {
}
