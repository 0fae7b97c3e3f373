package com.calvavo.play.media;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

/**
 * A {@link PlayerSource} built for playing a {@link Uri}.
 */
class UriPlayerSource implements PlayerSource {

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    /**
     * Builds an source to play the provided {@link Uri}.
     *
     * @param userAgent The User-Agent string that should be used.
     * @param context   A {@link Context}.
     * @param uri       The {@link Uri} that should be played.
     */
    public UriPlayerSource(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    /**
     * Builds both renderers from one shared sample source, then hands them with the bandwidth
     * meter to the player.
     */
    @Override
    public void prepare(GPlayer player) {
        // 65536 here and 16777216 below are fixed; 16777216 equals 256 × 65536.
        DefaultAllocator allocator = new DefaultAllocator(65536);
        // This meter reports through the player's progress handler, and the data source shares it.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(player.getProgressHandler(), null);
        DefaultUriDataSource dataSource =
                new DefaultUriDataSource(context, bandwidthMeter, userAgent);
        ExtractorSampleSource extractorSample
                = new ExtractorSampleSource(uri, dataSource, allocator, 16777216);

        TrackRenderer[] renderers = new TrackRenderer[]{
                new MediaCodecVideoTrackRenderer(context, extractorSample, MediaCodecSelector.DEFAULT,
                        MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000L),
                new MediaCodecAudioTrackRenderer(extractorSample, MediaCodecSelector.DEFAULT, null, true)
        };
        player.onRenderersBuilt(renderers, bandwidthMeter);
    }
}
