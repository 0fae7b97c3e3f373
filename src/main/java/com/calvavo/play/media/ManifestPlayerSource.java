/*
 * Plays an HLS stream from a manifest URL. prepare creates a ManifestLoader, which fetches and
 * parses the playlist with ManifestFetcher on the looper of the player's progress handler. On
 * success the loader builds one HLS sample source feeding a video and an audio renderer and hands
 * them to player.onRenderersBuilt. On failure it passes the IOException to player.onPlayerError.
 * The GPlayer given to the constructor is kept as the Context for data sources and renderers,
 * while the GPlayer given to prepare receives the results.
 */
package com.calvavo.play.media;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.hls.DefaultHlsTrackSelector;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsMasterPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.hls.PtsTimestampAdjusterProvider;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

import java.io.IOException;

/**
 * A {@link PlayerSource} built for playing from a manifest.
 */
class ManifestPlayerSource implements PlayerSource {

    private final Context context;
    private final String userAgent;
    private final String manifestUrl;

    private ManifestLoader loader;

    /**
     * Builds an source to play outputs from a manifest.
     *
     * @param userAgent The User-Agent string that should be used.
     * @param context   The {@link GPlayer} used as context.
     * @param manifest  The URL of the manifest to be played.
     */
    public ManifestPlayerSource(GPlayer context, String userAgent, String manifest) {
        this.context = context;
        this.userAgent = userAgent;
        this.manifestUrl = manifest;
    }

    @Override
    public void prepare(GPlayer player) {
        // Each call to prepare creates and starts a new loader and replaces the stored reference,
        // so only the latest loader is kept here.
        loader = new ManifestLoader(context, userAgent, manifestUrl, player);
        loader.start();
    }

    /**
     * Asynchronously fetches the manifest and invoke a callback back on the {@link GPlayer} when
     * done.
     */
    private static final class ManifestLoader implements ManifestFetcher.ManifestCallback<HlsPlaylist> {

        private final Context context;
        private final String userAgent;
        private final String manifestUrl;
        private final GPlayer player;
        private final ManifestFetcher<HlsPlaylist> manifestLoader;

        /**
         * When set, both callbacks return at once, so a result arriving late never reaches the
         * player.
         */
        private boolean canceled;

        public ManifestLoader(Context context, String userAgent, String manifestUrl,
                              GPlayer player) {
            this.context = context;
            this.userAgent = userAgent;
            this.manifestUrl = manifestUrl;
            this.player = player;

            HlsPlaylistParser parser = new HlsPlaylistParser();
            // This data source has no bandwidth meter: it only downloads the playlist, and that
            // transfer should not count toward the bandwidth used for track choice.
            manifestLoader = new ManifestFetcher<>(manifestUrl,
                    new DefaultUriDataSource(context, userAgent), parser);
        }

        public void start() {
            // singleLoad delivers onSingleManifest or onSingleManifestError on this looper, so
            // renderer building runs on the thread of the player's progress handler.
            manifestLoader.singleLoad(player.getProgressHandler().getLooper(), this);
        }

        /**
         * Called with the loaded manifest; builds the renderers for it.
         */
        @Override
        public void onSingleManifest(final HlsPlaylist manifest) {
            if (canceled) {
                return;
            }

            Handler mainHandler = player.getProgressHandler();
            // Buffer memory is handed out in 64 KiB (65536-byte) segments.
            DefaultLoadControl loadControl = new DefaultLoadControl(new DefaultAllocator(65536));
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            PtsTimestampAdjusterProvider timestampAdjusterProvider = new PtsTimestampAdjusterProvider();
            if (manifest instanceof HlsMasterPlaylist) {
                ((HlsMasterPlaylist) manifest).subtitles.isEmpty();
            }
            // This data source shares bandwidthMeter with the chunk source, so media downloads
            // feed the bandwidth estimate that guides track selection.
            DefaultUriDataSource dataSource =
                    new DefaultUriDataSource(context, bandwidthMeter, userAgent);
            HlsChunkSource chunkSource = new HlsChunkSource(true, dataSource, manifest,
                    DefaultHlsTrackSelector.newDefaultInstance(context), bandwidthMeter, timestampAdjusterProvider, 1);

            // 16646144 is 254 × 65536, so the buffer holds at most 254 of the allocator's 64 KiB
            // segments. Events go to player on mainHandler, tagged with source id 0.
            HlsSampleSource sampleSource = new HlsSampleSource(chunkSource, loadControl,
                    16646144, mainHandler, player, 0);

            // Same slot order as UriPlayerSource: video at index 0, audio at index 1.
            TrackRenderer[] renderers = new TrackRenderer[2];
            // Both renderers read from the same sampleSource, so the video and audio tracks come
            // from one set of chunk downloads.
            renderers[0] = new MediaCodecVideoTrackRenderer(context, sampleSource, MediaCodecSelector.DEFAULT,
                    MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            renderers[1] = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT);

            // The same bandwidthMeter that drives track choice is passed on with the renderers.
            player.onRenderersBuilt(renderers, bandwidthMeter);
        }

        /**
         * Called when loading the manifest failed.
         */
        @Override
        public void onSingleManifestError(IOException e) {
            if (canceled) {
                return;
            }
            // Fetch or parse failures reach the player here, and in that case no renderers are
            // built.
            player.onPlayerError(e);
        }
    }

}
