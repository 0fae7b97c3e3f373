/*
 * A dialog button handler that opens the store page for the package name held in the loader
 * activity's webVideoCastPackage field; that field is read when the button is clicked, not when
 * the listener is built.
 */
package com.calvavo.play.louder;

import android.app.Activity;
import android.content.DialogInterface;

import com.calvavo.play.utils.AppUtils;

/**
 * Opens the store page of Web Video Cast.
 */
class WebVideoCastInstallListener implements DialogInterface.OnClickListener {
    final LoaderActivity activity;
    final Activity targetActivity;

    WebVideoCastInstallListener(LoaderActivity activity, Activity targetActivity) {
        this.activity = activity;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openStore(targetActivity, activity.webVideoCastPackage);
    }
}
