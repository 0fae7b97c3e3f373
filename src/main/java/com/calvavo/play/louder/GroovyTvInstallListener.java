package com.calvavo.play.louder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the Groovy Smart TV app.
 */
class GroovyTvInstallListener implements DialogInterface.OnClickListener {
    final LoaderActivity loaderActivity;
    final Activity activity;

    GroovyTvInstallListener(LoaderActivity loaderActivity, Activity activity) {
        this.loaderActivity = loaderActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.butaca.groovy.smart")));
        } catch (android.content.ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.butaca.groovy.smart")));
        }
    }
}
