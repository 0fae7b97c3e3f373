package com.calvavo.play.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the Chromecast plugin.
 */
class ChromecastPluginInstallListener implements DialogInterface.OnClickListener {
    final LoadActivity activity;
    final LoadActivity context;

    ChromecastPluginInstallListener(LoadActivity activity, LoadActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.butaca.plugincc")));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.butaca.plugincc")));
        }
    }
}
