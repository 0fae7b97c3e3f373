// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// A holder of the user agent.
package com.google.android.exoplayer.upstream;

import android.content.Context;

public final class DefaultUriDataSource {
    final String userAgent;

    public DefaultUriDataSource(Context context, String userAgent) {
        this(context, null, userAgent);
    }

    public DefaultUriDataSource(Context context, BandwidthMeter listener, String userAgent) {
        this.userAgent = userAgent;
    }
}
