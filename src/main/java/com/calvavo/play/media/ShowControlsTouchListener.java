/*
 * On every touch, pushes the automatic hiding of the controls 3 s into the future, and returns
 * false so the touch still reaches other handlers.
 */
package com.calvavo.play.media;

import android.view.MotionEvent;
import android.view.View;

class ShowControlsTouchListener implements View.OnTouchListener {

    final GPlayer player;

    ShowControlsTouchListener(
            GPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        player.hideControlsDelayed(3000);
        return false;
    }
}
