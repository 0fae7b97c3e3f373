package com.calvavo.play.activity;

import android.view.View;

/**
 * A failed remote-config fetch hides the progress and offers the retry button.
 */
class SplashFetchFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final SplashActivity activity;

    SplashFetchFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressBar.setVisibility(View.GONE);
        activity.retryButton.setVisibility(View.VISIBLE);
    }
}
