package com.calvavo.play.activity;

import android.view.View;

/**
 * The logout button: signs out and goes back to the start.
 */
class LogoutClickListener implements View.OnClickListener {
    final AccountActivity activity;

    LogoutClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.signOut();
    }
}
