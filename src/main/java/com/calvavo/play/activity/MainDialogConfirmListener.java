/*
 * Confirming the new-version dialog records in the session that the notice has been seen, then
 * closes the dialog.
 */
package com.calvavo.play.activity;

import android.content.DialogInterface;

class MainDialogConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

MainDialogConfirmListener(MainActivity activity) {this.activity=activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    activity.sessionManager.setNewVersionSeen(true);
    dialog.dismiss();
    }
}
