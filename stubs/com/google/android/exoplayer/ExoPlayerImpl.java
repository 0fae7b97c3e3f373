// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// Takes the renderers and is ready at once; while it plays, the position follows the elapsed time
// (SystemClock.elapsedRealtime), up to the end of the stream, where it ends.
package com.google.android.exoplayer;

import android.os.SystemClock;

final class ExoPlayerImpl implements ExoPlayer {
    /**
     * Nothing is decoded, so the stream's length is unknown here; every prepared stream lasts this
     * long, which gives the seek bar and swipe seeking a range.
     */
    static final long DURATION_MS = 90 * 60 * 1000L;

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long positionRealtimeMs = SystemClock.elapsedRealtime();

    ExoPlayerImpl() {
    }

    /** Brings the position up to now. */
    private void advance() {
        long now = SystemClock.elapsedRealtime();
        if (playbackState == STATE_READY && playWhenReady) {
            positionMs = Math.min(DURATION_MS, positionMs + (now - positionRealtimeMs));
            if (positionMs == DURATION_MS) {
                playbackState = STATE_ENDED;
            }
        }
        positionRealtimeMs = now;
    }

    @Override
    public void prepare(TrackRenderer... renderers) {
        advance();
        playbackState = STATE_READY;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        advance();
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void sendMessage(TrackRenderer target, int messageType, Object message) {
    }

    @Override
    public void blockingSendMessage(TrackRenderer target, int messageType, Object message) {
    }

    @Override
    public int getPlaybackState() {
        advance();
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        advance();
        this.positionMs = Math.max(0, Math.min(DURATION_MS, positionMs));
        if (playbackState == STATE_ENDED && this.positionMs < DURATION_MS) {
            playbackState = STATE_READY;
        }
    }

    @Override
    public long getCurrentPosition() {
        advance();
        return positionMs;
    }

    @Override
    public long getDuration() {
        return playbackState == STATE_IDLE ? UNKNOWN_TIME : DURATION_MS;
    }

    @Override
    public void release() {
        advance();
        playbackState = STATE_IDLE;
    }
}
