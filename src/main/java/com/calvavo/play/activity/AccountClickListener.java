package com.calvavo.play.activity;

import android.view.View;

/**
 * The logout button: signs out and goes back to the start.
 */
class AccountClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.signOut();
    }
}
