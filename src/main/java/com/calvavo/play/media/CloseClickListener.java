/*
 * Click listener that ends playback by calling finish on the GPlayer it was built with.
 */
package com.calvavo.play.media;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final GPlayer player;

    CloseClickListener(GPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.finish();
    }
}
