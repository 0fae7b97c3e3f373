// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// chunk.Format: a type of the HLS event callbacks, which nothing here calls.
package com.google.android.exoplayer.b;

public final class e_2 {
    private e_2() {
    }
}
