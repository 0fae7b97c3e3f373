/*
 * Click listener that calls togglePlayback on the GPlayer it holds, once for every click.
 */
package com.calvavo.play.media;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final GPlayer player;

    ControlClickListener(GPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.togglePlayback();
    }
}
