// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// The bandwidth meter interface, with its EventListener.
package com.google.android.exoplayer.upstream;

public interface BandwidthMeter {
    interface EventListener {
    }
}
