// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// MediaCodecAudioTrackRenderer: a holder of its sample source.
package com.google.android.exoplayer;

import com.google.android.exoplayer.drm.DrmSessionManager;

public class s extends N {
    final SampleSource source;

    public s(SampleSource source, u mediaCodecSelector) {
        this(source, mediaCodecSelector, null, true);
    }

    public s(SampleSource source, u mediaCodecSelector, DrmSessionManager drmSessionManager,
             boolean playClearSamplesWithoutKeys) {
        this.source = source;
    }
}
