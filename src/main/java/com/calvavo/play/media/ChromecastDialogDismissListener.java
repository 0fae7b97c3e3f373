/*
 * Negative-button handler for the install dialog built in castToChromecast; it only dismisses the
 * dialog and never uses the stored player.
 */
package com.calvavo.play.media;

import android.content.DialogInterface;

class ChromecastDialogDismissListener implements DialogInterface.OnClickListener {

    final GPlayer player;

    ChromecastDialogDismissListener(
            GPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
