/*
 * After the fade finishes, hides the login form while progress is showing and reveals it
 * otherwise. Setting visibility only at the end keeps the form on screen during the animation.
 */
package com.calvavo.play.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoginFormAnimatorListener extends AnimatorListenerAdapter {
    final LoginActivity activity;
    final boolean showProgress;

LoginFormAnimatorListener(LoginActivity activity, boolean showProgress) {this.activity=activity;
        this.showProgress = showProgress;
        }

@Override
public void onAnimationEnd(Animator animation) {
        activity.loginFormView.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        }
        }
