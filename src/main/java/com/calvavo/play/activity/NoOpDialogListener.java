/*
 * Dialog button handler that does nothing itself; the alert dialog's own button handling closes
 * the dialog.
 */
package com.calvavo.play.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final DetailMovieActivity activity;

NoOpDialogListener(DetailMovieActivity activity) {this.activity=activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    //ignore
    }
}
