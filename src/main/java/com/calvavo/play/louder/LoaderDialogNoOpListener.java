/*
 * Dialog click listener with an empty onClick: a click changes nothing beyond what the dialog does
 * itself, and the activity reference is never read.
 */
package com.calvavo.play.louder;

import android.content.DialogInterface;

class LoaderDialogNoOpListener implements DialogInterface.OnClickListener {
    final LoaderActivity loaderActivity;

    LoaderDialogNoOpListener(LoaderActivity loaderActivity) {
        this.loaderActivity = loaderActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
    }
}
