package com.calvavo.play.louder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of Web Video Cast.
 */
class WebVideoCastInstallListener implements DialogInterface.OnClickListener {
    final LoaderActivity loaderActivity;
    final Activity activity;

    WebVideoCastInstallListener(LoaderActivity loaderActivity, Activity activity) {
        this.loaderActivity = loaderActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + loaderActivity.webVideoCastPackage)));
        } catch (android.content.ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + loaderActivity.webVideoCastPackage)));
        }
    }
}
