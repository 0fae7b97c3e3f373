/*
 * Negative-button handler for the install dialog from castToSmartTv; it just dismisses the dialog
 * and leaves the player untouched.
 */
package com.calvavo.play.media;

import android.content.DialogInterface;

class TvDialogDismissListener implements DialogInterface.OnClickListener {

    final GPlayer player;

    TvDialogDismissListener(
            GPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
