/*
 * Progress tick that runs every 200 ms on the player's progress handler. It shows the loading
 * spinner according to ExoPlayer's state, refreshes the time labels and the seek bar, reposts
 * itself and updates the play button. Reaching the ended state finishes the activity, but the tick
 * keeps reposting until onDestroy removes it.
 */
package com.calvavo.play.media;

import android.annotation.SuppressLint;
import android.view.View;

import com.calvavo.play.utils.AppUtils;
import com.google.android.exoplayer.ExoPlayer;

class UpdateProgressRunnable implements Runnable {

    final GPlayer player;

    UpdateProgressRunnable(
            GPlayer player) {
        this.player = player;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void run() {
        int state = player.player.getPlaybackState();

        // Preparing and buffering show the spinner; idle and ready hide it. Any other state leaves
        // the spinner as it is.
        switch (state) {
            case ExoPlayer.STATE_PREPARING:
            case ExoPlayer.STATE_BUFFERING:
                player.loadingBar.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_IDLE:
                player.loadingBar.setVisibility(View.GONE);
                break;
            case ExoPlayer.STATE_READY:
                player.loadingBar.setVisibility(View.GONE);
                break;
            case ExoPlayer.STATE_ENDED:
                player.finish();
                break;
        }

        // Positions and durations are cast to int milliseconds, which is enough for about 24 days
        // of media.
        player.currentTimeView.setText(AppUtils.formatDuration((int) player.player.getCurrentPosition()));
        player.endTimeView.setText(AppUtils.formatDuration((int) player.player.getDuration()));
        // The max is in milliseconds, so progress maps one to one to the playback position; the
        // thumb is left where the user holds it.
        player.seekBar.setMax((int) player.player.getDuration());
        if (!player.seeking) player.seekBar.setProgress((int) player.player.getCurrentPosition());
        // The tick reposts itself unconditionally; removeCallbacks in onDestroy is the only place
        // that stops it.
        player.progressHandler.postDelayed(player.updateProgressRunnable, 200);
        player.updatePlayButton();
    }
}
