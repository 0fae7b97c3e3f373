package com.calvavo.play.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

LoginClickListener(LoginActivity activity) {this.activity=activity;}

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
    // Uses the same submit path as the keyboard action, so both validate the same way.
    activity.attemptLogin();
    }
}
