// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// A holder of its allocator.
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.DefaultAllocator;

public final class DefaultLoadControl {
    final DefaultAllocator allocator;

    public DefaultLoadControl(DefaultAllocator allocator) {
        this.allocator = allocator;
    }
}
