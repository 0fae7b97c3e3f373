package com.calvavo.play.activity;

import com.google.firebase.auth.FirebaseAuth;

class AuthCompleteListener implements b.e.b.a.g.c_2<Void> {

        final SplashActivity activity;

        AuthCompleteListener(SplashActivity activity) {
            this.activity=activity;
        }

        @Override
        public void a(b.e.b.a.g.h<Void> task) {
            if (task.e()) {
                activity.remoteConfig.a();

                if (activity.settings.a()) {
                    if ((FirebaseAuth.getInstance().a()) == null) {
                        activity.goToLogin();
                    } else {
                        if(activity.settings.k()) {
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
