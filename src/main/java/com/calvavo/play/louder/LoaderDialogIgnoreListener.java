/*
 * Dialog click listener whose onClick does nothing, so a button using it gets only the dialog's
 * own behaviour; the activity field goes unread.
 */
package com.calvavo.play.louder;

import android.content.DialogInterface;

class LoaderDialogIgnoreListener implements DialogInterface.OnClickListener {
    final LoaderActivity loaderActivity;

    LoaderDialogIgnoreListener(LoaderActivity loaderActivity) {
        this.loaderActivity = loaderActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
    }
}
