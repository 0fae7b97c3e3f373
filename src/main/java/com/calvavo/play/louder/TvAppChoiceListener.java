/*
 * Confirm handler for a single-choice TV app dialog: it reads which row is checked, sends the
 * stored URL to the matching app and then closes the dialog.
 */
package com.calvavo.play.louder;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class TvAppChoiceListener implements DialogInterface.OnClickListener {
    final LoaderActivity loaderActivity;
    final Activity activity;
    final String url;

    TvAppChoiceListener(LoaderActivity loaderActivity, Activity activity, String url) {
        this.loaderActivity = loaderActivity;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AlertDialog alertDialog = (AlertDialog) dialogInterface;
        // Row 0 goes to Groovy Smart TV and row 1 to Web Video Cast. With nothing checked the
        // position is -1, so neither runs, but the dialog is still dismissed.
        if (alertDialog.getListView().getCheckedItemPosition() == 0) {
            loaderActivity.sendToGroovySmartTv(activity, url);
        } else if (alertDialog.getListView().getCheckedItemPosition() == 1) {
            loaderActivity.sendToWebVideoCast(activity, url);
        }
        dialogInterface.dismiss();

    }
}
