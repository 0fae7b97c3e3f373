/*
 * Posted 300 ms after showControls to make the controls view visible; hideControls cancels it if
 * it is still pending.
 */
package com.calvavo.play.media;

import android.view.View;

class ShowControlsRunnable implements Runnable {

    final GPlayer player;

    ShowControlsRunnable(
            GPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.controlsView.setVisibility(View.VISIBLE);
    }
}
