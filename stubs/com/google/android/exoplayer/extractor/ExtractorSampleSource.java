// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// A holder of the media URI.
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

public final class ExtractorSampleSource implements SampleSource {
    final Uri uri;

    public ExtractorSampleSource(Uri uri, DefaultUriDataSource dataSource, DefaultAllocator allocator, int requestedBufferSize) {
        this.uri = uri;
    }
}
