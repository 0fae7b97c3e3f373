/*
 * Privacy-consent button handler: it records acceptance in the activity's settings first, so the
 * flag is stored before scheduleNavigation moves on.
 */
package com.calvavo.play.activity;

import android.view.View;

class ProceedClickListener implements View.OnClickListener {
    final SplashActivity activity;

    ProceedClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.settings.setPrivacyAccepted(true);
        activity.scheduleNavigation();
    }
}
