/*
 * A dialog button handler that opens the store page of the package com.butaca.groovy.smart from
 * the given target activity when it is tapped.
 */
package com.calvavo.play.louder;

import android.app.Activity;
import android.content.DialogInterface;

import com.calvavo.play.utils.AppUtils;

/**
 * Opens the store page of the Groovy Smart TV app.
 */
class GroovyTvInstallListener implements DialogInterface.OnClickListener {
    final LoaderActivity activity;
    final Activity targetActivity;

    GroovyTvInstallListener(LoaderActivity activity, Activity targetActivity) {
        this.activity = activity;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index which is not read, so every button wired to this listener opens the
        // same page.
        AppUtils.openStore(targetActivity, "com.butaca.groovy.smart");
    }
}
