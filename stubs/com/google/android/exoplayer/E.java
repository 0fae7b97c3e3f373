// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// MediaCodecVideoTrackRenderer: a holder of its sample source.
package com.google.android.exoplayer;

import android.content.Context;

public class E extends N {
    final SampleSource source;

    public E(Context context, SampleSource source, u mediaCodecSelector, int videoScalingMode) {
        this(context, source, mediaCodecSelector, videoScalingMode, 0);
    }

    public E(Context context, SampleSource source, u mediaCodecSelector, int videoScalingMode,
             long allowedJoiningTimeMs) {
        this.source = source;
    }
}
