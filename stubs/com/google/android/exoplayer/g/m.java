// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// upstream.DefaultUriDataSource: a holder of the user agent.
package com.google.android.exoplayer.g;

import android.content.Context;

public final class m {
    final String userAgent;

    public m(Context context, String userAgent) {
        this(context, null, userAgent);
    }

    public m(Context context, d_2 listener, String userAgent) {
        this.userAgent = userAgent;
    }
}
