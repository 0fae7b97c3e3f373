// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// extractor.ExtractorSampleSource: a holder of the media URI.
package com.google.android.exoplayer.d;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.g.m;

public final class i implements SampleSource {
    final Uri uri;

    public i(Uri uri, m dataSource, com.google.android.exoplayer.g.i allocator, int requestedBufferSize) {
        this.uri = uri;
    }
}
