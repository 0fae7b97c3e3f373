/*
 * After the fade finishes, shows or hides the login progress view according to the visible flag,
 * so its final state matches the end of the animation.
 */
package com.calvavo.play.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoginProgressAnimatorListener extends AnimatorListenerAdapter {
    final LoginActivity activity;
    final boolean visible;

LoginProgressAnimatorListener(LoginActivity activity, boolean visible) {this.activity=activity;
        this.visible = visible;
        }

@Override
public void onAnimationEnd(Animator animation) {
        activity.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        }
