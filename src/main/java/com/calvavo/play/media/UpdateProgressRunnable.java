package com.calvavo.play.media;

import android.annotation.SuppressLint;
import android.view.View;

import com.calvavo.play.utils.AppUtils;

/**
 * The 200 ms polling loop that syncs the spinner, time labels, seek bar and play icon with the
 * player.
 */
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

        // Playback states: 1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended.
        switch (state) {
            case 2:
            case 3:
                player.loadingBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                player.loadingBar.setVisibility(View.GONE);
                break;
            case 4:
                player.loadingBar.setVisibility(View.GONE);
                break;
            case 5:
                // Closing on end does not stop the repost below; the loop ends only when onDestroy
                // removes it.
                player.finish();
                break;
        }

        // Positions are cast to int milliseconds, which holds up to about 596 hours.
        player.currentTimeView.setText(AppUtils.formatDuration((int) player.player.getCurrentPosition()));
        player.endTimeView.setText(AppUtils.formatDuration((int) player.player.getDuration()));
        // The max is in milliseconds, so progress maps one to one to the playback position; the
        // thumb is left where the user holds it.
        player.seekBar.setMax((int) player.player.getDuration());
        if (!player.seeking) player.seekBar.setProgress((int) player.player.getCurrentPosition());
        // Reposts on every run, whatever the state.
        player.progressHandler.postDelayed(player.updateProgressRunnable, 200);
        player.updatePlayButton();
    }
}
