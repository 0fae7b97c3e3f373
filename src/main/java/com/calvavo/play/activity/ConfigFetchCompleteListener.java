/*
 * Routes the splash screen once the remote config fetch completes. It activates the fetched
 * values, then shows the privacy dialog, goes to login, goes straight to main for pro users, or
 * posts navigateRunnable after splashDelay for everyone else.
 */
package com.calvavo.play.activity;

import com.google.firebase.auth.FirebaseAuth;

class ConfigFetchCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {

        final SplashActivity activity;

        ConfigFetchCompleteListener(SplashActivity activity) {
            this.activity=activity;
        }

        @Override
        public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
            // A failed fetch schedules nothing, so the splash screen stays where it is.
            if (task.isSuccessful()) {
                // Activated before any branch, so whichever screen comes next reads the fetched
                // values.
                activity.remoteConfig.activateFetched();

                if (activity.settings.isPrivacyAccepted()) {
                    if ((FirebaseAuth.getInstance().getCurrentUser()) == null) {
                        activity.goToLogin();
                    } else {
                        if(activity.settings.isPro()) {
                            activity.goToMain();
                        }else{
                            activity.mHandler.postDelayed(activity.navigateRunnable,SplashActivity.splashDelay);
                        }
                    }
                } else {
                    activity.showGdprDialog();
                }
            }

        }
    }
