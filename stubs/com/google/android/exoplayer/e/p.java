// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// hls.HlsSampleSource: a holder of its chunk source; a_2 is its EventListener (the callbacks the
// player implements; nothing loads here, so none is called).
package com.google.android.exoplayer.e;

import android.os.Handler;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.b.e_2;
import com.google.android.exoplayer.g_2;

import java.io.IOException;

public final class p implements SampleSource {
    final d_2 chunkSource;

    public p(d_2 chunkSource, g_2 loadControl, int bufferSizeContribution, Handler eventHandler,
             a_2 eventListener, int eventSourceId) {
        this.chunkSource = chunkSource;
    }

    public interface a_2 {
        /** onLoadStarted */
        void a(int sourceId, long length, int type, int trigger, e_2 format, long mediaStartTimeMs,
               long mediaEndTimeMs);

        /** onLoadCompleted */
        void a(int sourceId, long bytesLoaded, int type, int trigger, e_2 format, long mediaStartTimeMs,
               long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

        /** onLoadCanceled */
        void a(int sourceId, long bytesLoaded);

        /** onLoadError */
        void a(int sourceId, IOException e);

        /** onDownstreamFormatChanged */
        void a(int sourceId, e_2 format, int trigger, long mediaTimeMs);
    }
}
