// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// DefaultLoadControl: a holder of its allocator.
package com.google.android.exoplayer;

import com.google.android.exoplayer.g.i;

public final class g_2 {
    final i allocator;

    public g_2(i allocator) {
        this.allocator = allocator;
    }
}
