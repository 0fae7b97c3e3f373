/*
 * Click handler that finishes the splash activity, closing that screen when its view is tapped.
 */
package com.calvavo.play.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final SplashActivity activity;

    ExitClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
