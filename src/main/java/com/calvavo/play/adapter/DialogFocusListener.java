/*
 * When an alert dialog is shown, moves focus onto its positive button so key or remote navigation
 * starts there.
 */
package com.calvavo.play.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

class DialogFocusListener implements DialogInterface.OnShowListener {
    final MovieAdapter adapter;
    final AlertDialog dialog;

    DialogFocusListener(MovieAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface di) {
        // This runs in the show callback because the dialog's buttons can only be fetched once the
        // dialog exists on screen.
        Button b = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setFocusable(true);
        b.setFocusableInTouchMode(true);
        b.requestFocus();
    }
}
