// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// upstream.DefaultAllocator: a holder.
package com.google.android.exoplayer.g;

public final class i {
    final int individualAllocationSize;

    public i(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }
}
