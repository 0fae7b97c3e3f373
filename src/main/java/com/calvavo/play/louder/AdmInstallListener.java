package com.calvavo.play.louder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the download manager the dialog is about (ADM or IDM), then dismisses the install dialog.
 */
class AdmInstallListener implements DialogInterface.OnClickListener {
    final LoaderActivity activity;
    final String targetPackage;
    final Activity targetActivity;

    AdmInstallListener(LoaderActivity activity, String targetPackage, Activity targetActivity) {
        this.activity = activity;
        this.targetPackage = targetPackage;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            targetActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + targetPackage)));
        } catch (android.content.ActivityNotFoundException anfe) {
            targetActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + targetPackage)));
        }
        dialog.dismiss();
    }
}
