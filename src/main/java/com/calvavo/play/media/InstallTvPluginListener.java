package com.calvavo.play.media;

import android.app.Activity;
import android.content.DialogInterface;

import com.calvavo.play.utils.AppUtils;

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
        AppUtils.openStore(activity, "com.butaca.groovy.smart");
    }
}
