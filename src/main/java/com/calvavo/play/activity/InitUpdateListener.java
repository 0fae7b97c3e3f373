/*
 * A click handler for InitActivity that sends the user to the store listing of the Google Play
 * services package, using the activity as context.
 */
package com.calvavo.play.activity;

import android.view.View;

import com.calvavo.play.utils.AppUtils;

/**
 * Opens the store page of Google Play services.
 */
class InitUpdateListener implements View.OnClickListener {

    final InitActivity activity;

    InitUpdateListener(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openStore(activity, "com.google.android.gms");
    }
}
