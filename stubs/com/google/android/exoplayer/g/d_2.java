// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// upstream.BandwidthMeter; its EventListener is never named by the callers and keeps its real name.
package com.google.android.exoplayer.g;

public interface d_2 {
    interface EventListener {
    }
}
