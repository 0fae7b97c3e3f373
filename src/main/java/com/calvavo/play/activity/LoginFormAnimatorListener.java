package com.calvavo.play.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoginFormAnimatorListener extends AnimatorListenerAdapter {
    final LoginActivity activity;
    final boolean visible;

LoginFormAnimatorListener(LoginActivity activity, boolean visible) {this.activity=activity;
        this.visible = visible;
        }

@Override
public void onAnimationEnd(Animator animation) {
        // This is the inverse of the progress listener's mapping, so for one flag value exactly
        // one of the form and the progress view shows.
        activity.loginFormView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        }
