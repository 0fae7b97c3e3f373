package com.calvavo.play.louder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the Groovy Chromecast plugin, then dismisses the install dialog.
 */
class GroovyPluginInstallListener implements DialogInterface.OnClickListener {
    final LoaderActivity activity;
    final Activity targetActivity;

    GroovyPluginInstallListener(LoaderActivity activity, Activity targetActivity) {
        this.activity = activity;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            targetActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + "com.butaca.plugincc")));
        } catch (android.content.ActivityNotFoundException anfe) {
            targetActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + "com.butaca.plugincc")));
        }
        dialog.dismiss();
    }
}
