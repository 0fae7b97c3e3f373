// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// hls.DefaultHlsTrackSelector: a(context) is newDefaultInstance.
package com.google.android.exoplayer.e;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public static b_2 a(Context context) {
        return new b_2();
    }
}
