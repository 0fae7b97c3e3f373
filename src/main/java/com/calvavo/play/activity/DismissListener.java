/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.calvavo.play.activity;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final LoadActivity activity;

    DismissListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
