// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// A holder.
package com.google.android.exoplayer.upstream;

public final class DefaultAllocator {
    final int individualAllocationSize;

    public DefaultAllocator(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }
}
