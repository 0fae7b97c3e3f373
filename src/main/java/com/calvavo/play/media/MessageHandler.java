/*
 * Main-looper handler for the follow-ups that onGestureEnded queues. HANDLER_PROGRESS_SEEK seeks
 * to the pending drag target, and HANDLER_VIEWS_VISIBILITY_BACK hides the volume, brightness and
 * seek boxes; other codes are ignored.
 */
package com.calvavo.play.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class MessageHandler extends Handler {

    final GPlayer player;

    MessageHandler(
            GPlayer player,
            Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(
            Message msg) {
        switch (msg.what) {
            case GPlayer.HANDLER_PROGRESS_SEEK: {
                // The check and the reset to -1 make extra seek messages harmless: only the first
                // one applies the target.
                if (player.seekPosition >= 0) {
                    player.player.seekTo(player.seekPosition);
                    player.seekPosition = -1;
                }
                break;
            }
            case GPlayer.HANDLER_VIEWS_VISIBILITY_BACK: {
                player.volumeBox.setVisibility(View.GONE);
                player.brightnessBox.setVisibility(View.GONE);
                player.fastForwardBox.setVisibility(View.GONE);
                break;
            }
            default: {
                // Do nothing.
                break;
            }
        }
    }
}
