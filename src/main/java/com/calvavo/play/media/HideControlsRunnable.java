/*
 * Posted with a delay by hideControlsDelayed and cancelled by hideControls; when it runs, it hides
 * the player's controls.
 */
package com.calvavo.play.media;

class HideControlsRunnable implements Runnable {

    final GPlayer player;

    HideControlsRunnable(
            GPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.hideControls();
    }
}
