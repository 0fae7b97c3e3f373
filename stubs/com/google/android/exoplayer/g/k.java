// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// upstream.DefaultBandwidthMeter: measures nothing.
package com.google.android.exoplayer.g;

import android.os.Handler;

public final class k implements d_2 {
    public k() {
    }

    public k(Handler eventHandler, d_2.EventListener eventListener) {
    }
}
