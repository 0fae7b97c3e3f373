/*
 * Handles taps on items in the audio list. It does nothing, so a tap only moves the checked item
 * and leaves the dialog open.
 */
package com.calvavo.play.adapter;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final EpisodeAdapter adapter;

    DialogCancelListener(EpisodeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
