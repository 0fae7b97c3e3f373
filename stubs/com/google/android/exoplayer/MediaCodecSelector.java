// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// The codec choice, with its DEFAULT instance.
package com.google.android.exoplayer;

public interface MediaCodecSelector {
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
