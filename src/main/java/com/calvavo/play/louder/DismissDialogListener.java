/*
 * Dialog button listener that only closes the dialog it is attached to; onClick never reads the
 * stored LoaderActivity.
 */
package com.calvavo.play.louder;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final LoaderActivity loaderActivity;

    DismissDialogListener(LoaderActivity loaderActivity) {
        this.loaderActivity = loaderActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
