/*
 * Closes the dialog it is attached to when a button is pressed; the adapter reference is only
 * stored.
 */
package com.calvavo.play.adapter;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final PosterAdapter adapter;

    DismissClickListener(PosterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
