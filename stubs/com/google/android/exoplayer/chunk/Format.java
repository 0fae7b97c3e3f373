// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// A type of the HLS event callbacks, which nothing here calls.
package com.google.android.exoplayer.chunk;

public final class Format {
    private Format() {
    }
}
