/*
 * Runs 300 ms after hideControls and puts the player's content view into sticky immersive full
 * screen, hiding the status and navigation bars. showControls cancels it if the controls come back
 * first.
 */
package com.calvavo.play.media;

import android.annotation.SuppressLint;
import android.view.View;

class HideSystemUiRunnable implements Runnable {

    final GPlayer player;

    HideSystemUiRunnable(
            GPlayer player) {
        this.player = player;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void run() {
        player.contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
