package com.calvavo.play.louder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the download manager the dialog is about (ADM or IDM).
 */
class AdmInstallListener implements DialogInterface.OnClickListener {
    final LoaderActivity loaderActivity;
    final String targetPackage;
    final Activity activity;

    AdmInstallListener(LoaderActivity loaderActivity, String targetPackage, Activity activity) {
        this.loaderActivity = loaderActivity;
        this.targetPackage = targetPackage;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + targetPackage)));
        } catch (android.content.ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + targetPackage)));
        }
    }
}
