/*
 * Retry handler that starts a fresh SplashActivity and finishes the current one, so the splash
 * screen restarts as a new instance. The transition override placed right after finish swaps the
 * default animation for a cross-fade.
 */
package com.calvavo.play.activity;

import android.content.Intent;
import android.view.View;

class RestartSplashClickListener implements View.OnClickListener {
    final SplashActivity activity;

    RestartSplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent restartSplash = new Intent(activity, SplashActivity.class);
        activity.startActivity(restartSplash);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }
}
