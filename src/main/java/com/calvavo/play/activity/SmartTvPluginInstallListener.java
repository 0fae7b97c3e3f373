/*
 * Dialog button handler that sends the user to the store listing of the Smart TV plugin through
 * AppUtils.openStore, using the context it was given.
 */
package com.calvavo.play.activity;

import android.content.DialogInterface;

import com.calvavo.play.utils.AppUtils;

/**
 * Opens the store page of the Smart TV plugin.
 */
class SmartTvPluginInstallListener implements DialogInterface.OnClickListener {
    final LoadActivity activity;
    final LoadActivity context;

    SmartTvPluginInstallListener(LoadActivity activity, LoadActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The package id is fixed here, so pointing to another plugin means changing this string.
        AppUtils.openStore(context, "com.butaca.groovy.smart");
    }
}
