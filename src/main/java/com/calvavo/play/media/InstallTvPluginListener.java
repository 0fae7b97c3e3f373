package com.calvavo.play.media;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The Install button of the TV dialog: opens the store page of the Smart TV plugin.
 */
class InstallTvPluginListener implements DialogInterface.OnClickListener {

    final GPlayer player;
    final Activity activity;

    InstallTvPluginListener(GPlayer player, Activity activity) {
        this.player = player;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.butaca.groovy.smart")));
        } catch (android.content.ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.butaca.groovy.smart")));
        }
    }
}
