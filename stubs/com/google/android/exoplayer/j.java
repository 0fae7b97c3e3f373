// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// ExoPlayer: j.b_2.a(count) is ExoPlayer.Factory.newInstance; a(renderers) is prepare,
// a(boolean) setPlayWhenReady, a(..)/b(..) with a renderer sendMessage/blockingSendMessage.
package com.google.android.exoplayer;

public interface j {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;
    long UNKNOWN_TIME = -1;

    void a(N... renderers);

    void a(boolean playWhenReady);

    boolean getPlayWhenReady();

    void a(N target, int messageType, Object message);

    void b(N target, int messageType, Object message);

    int getPlaybackState();

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    void release();

    final class b_2 {
        private b_2() {
        }

        public static j a(int rendererCount) {
            return new ExoPlayerImpl();
        }
    }
}
