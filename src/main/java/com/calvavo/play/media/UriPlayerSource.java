package com.calvavo.play.media;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.E;
import com.google.android.exoplayer.N;
import com.google.android.exoplayer.s;
import com.google.android.exoplayer.u;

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
        com.google.android.exoplayer.g.i allocator = new com.google.android.exoplayer.g.i(65536);
        // This meter reports through the player's progress handler, and the data source shares it.
        com.google.android.exoplayer.g.k bandwidthMeter = new com.google.android.exoplayer.g.k(player.getProgressHandler(), null);
        com.google.android.exoplayer.g.m dataSource =
                new com.google.android.exoplayer.g.m(context, bandwidthMeter, userAgent);
        com.google.android.exoplayer.d.i extractorSample
                = new com.google.android.exoplayer.d.i(uri, dataSource, allocator, 16777216);

        N[] renderers = new N[]{
                new E(context, extractorSample, u.a, 1, 5000L),
                new s(extractorSample, u.a, null, true)
        };
        player.onRenderersBuilt(renderers, bandwidthMeter);
    }
}
