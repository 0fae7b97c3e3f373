package com.calvavo.play.media;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.E;
import com.google.android.exoplayer.N;
import com.google.android.exoplayer.g_2;
import com.google.android.exoplayer.s;
import com.google.android.exoplayer.u;

import java.io.IOException;

/**
 * A {@link PlayerSource} built for playing from a manifest.
 */
class ManifestPlayerSource implements PlayerSource {

    private final Context context;
    private final String userAgent;
    private final String manifestUrl;

    /**
     * Set on each prepare call; null until prepare runs.
     */
    private ManifestLoader loader;

    /**
     * Builds an source to play outputs from a manifest.
     *
     * @param userAgent The User-Agent string that should be used.
     * @param context   The {@link GPlayer} used as context.
     * @param manifest  The URL of the manifest to be played.
     */
    public ManifestPlayerSource(GPlayer context, String userAgent, String manifest) {
        // The GPlayer serves as the context here, so the loader gets the player both as context
        // and as callback target.
        this.context = context;
        this.userAgent = userAgent;
        this.manifestUrl = manifest;
    }

    @Override
    public void prepare(GPlayer player) {
        loader = new ManifestLoader(context, userAgent, manifestUrl, player);
        loader.start();
    }

    /**
     * Asynchronously fetches the manifest and invoke a callback back on the {@link GPlayer} when
     * done.
     */
    private static final class ManifestLoader implements com.google.android.exoplayer.h.m.b_2<com.google.android.exoplayer.e.i> {

        private final Context context;
        private final String userAgent;
        private final String manifestUrl;
        private final GPlayer player;
        private final com.google.android.exoplayer.h.m<com.google.android.exoplayer.e.i> manifestLoader;

        /**
         * Checked by both callbacks; when true, results are dropped.
         */
        private boolean canceled;

        public ManifestLoader(Context context, String userAgent, String manifestUrl,
                              GPlayer player) {
            this.context = context;
            this.userAgent = userAgent;
            this.manifestUrl = manifestUrl;
            this.player = player;

            com.google.android.exoplayer.e.j parser = new com.google.android.exoplayer.e.j();
            manifestLoader = new com.google.android.exoplayer.h.m<>(manifestUrl,
                    new com.google.android.exoplayer.g.m(context, userAgent), parser);
        }

        public void start() {
            // Passes the looper of the player's progress handler together with this listener.
            manifestLoader.a(player.getProgressHandler().getLooper(), this);
        }

        /**
         * Called with the loaded manifest; builds the renderers for it.
         */
        @Override
        public void a(final com.google.android.exoplayer.e.i manifest) {
            // A manifest arriving after cancellation builds no renderers.
            if (canceled) {
                return;
            }

            Handler mainHandler = player.getProgressHandler();
            // Unlike UriPlayerSource, the bandwidth meter here is created without the progress
            // handler.
            g_2 loadControl = new g_2(new com.google.android.exoplayer.g.i(65536));
            com.google.android.exoplayer.g.k bandwidthMeter = new com.google.android.exoplayer.g.k();
            com.google.android.exoplayer.e.r drmSessionManager = new com.google.android.exoplayer.e.r();
            if (manifest instanceof com.google.android.exoplayer.e.f_2) {
                ((com.google.android.exoplayer.e.f_2) manifest).e.isEmpty();
            }
            com.google.android.exoplayer.g.m dataSource =
                    new com.google.android.exoplayer.g.m(context, bandwidthMeter, userAgent);
            com.google.android.exoplayer.e.d_2 chunkSource = new com.google.android.exoplayer.e.d_2(true, dataSource, manifest,
                    com.google.android.exoplayer.e.b_2.a(context), bandwidthMeter, drmSessionManager, 1);

            // 16646144 equals 254 × 65536.
            com.google.android.exoplayer.e.p sampleSource = new com.google.android.exoplayer.e.p(chunkSource, loadControl,
                    16646144, mainHandler, player, 0);

            // Same slot order as UriPlayerSource: E at index 0, s at index 1.
            N[] renderers = new N[2];
            renderers[0] = new E(context, sampleSource, u.a, 1);
            renderers[1] = new s(sampleSource, u.a);

            player.onRenderersBuilt(renderers, bandwidthMeter);
        }

        /**
         * Called when loading the manifest failed.
         */
        @Override
        public void a(IOException e) {
            // A failure after cancellation is not reported to the player.
            if (canceled) {
                return;
            }
            player.onPlayerError(e);
        }
    }

}
