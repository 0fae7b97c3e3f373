// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// A holder of its sample source.
package com.google.android.exoplayer;

import com.google.android.exoplayer.drm.DrmSessionManager;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {
    final SampleSource source;

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector) {
        this(source, mediaCodecSelector, null, true);
    }

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector, DrmSessionManager drmSessionManager,
             boolean playClearSamplesWithoutKeys) {
        this.source = source;
    }
}
