// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// MediaCodecSelector, with its DEFAULT instance as the field a.
package com.google.android.exoplayer;

public interface u {
    u a = new u() {
    };
}
