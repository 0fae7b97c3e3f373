/*
 * Touch handler for the video overlay. Each event goes first to the gesture detector; only when
 * the detector doesn't consume it does an ACTION_UP end the gesture through onGestureEnded, which
 * applies the pending seek and hides the indicators.
 */
package com.calvavo.play.media;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {

    final GestureDetector gestureDetector;
    final GPlayer player;

    PlayerTouchListener(
            GPlayer player,
            GestureDetector detector) {
        this.player = player;
        this.gestureDetector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        final int action = event.getAction();
        // Masking strips the pointer-index bits from the action before it is compared.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                player.onGestureEnded();
                break;
            default:
                break;
        }
        // Don't capture the event if it wasn't handled by the gesture detector.
        return false;
    }
}
