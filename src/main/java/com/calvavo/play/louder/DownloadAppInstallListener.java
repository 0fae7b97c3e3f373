package com.calvavo.play.louder;

import android.app.Activity;
import android.content.DialogInterface;

import com.calvavo.play.utils.AppUtils;

/**
 * Opens the store page of the download manager the dialog is about (ADM or IDM).
 */
class DownloadAppInstallListener implements DialogInterface.OnClickListener {
    final LoaderActivity activity;
    final String targetPackage;
    final Activity targetActivity;

    DownloadAppInstallListener(LoaderActivity activity, String targetPackage, Activity targetActivity) {
        this.activity = activity;
        this.targetPackage = targetPackage;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openStore(targetActivity, targetPackage);
    }
}
