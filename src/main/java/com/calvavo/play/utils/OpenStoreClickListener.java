package com.calvavo.play.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Opens the app's store page, then dismisses the given dialog; the ad dialog's store button uses it.
 */
final class OpenStoreClickListener implements View.OnClickListener {
    final Activity activity;
    final Dialog dialog;

    OpenStoreClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openStore(activity, activity.getPackageName());
        dialog.dismiss();
    }
}
