package com.calvavo.play.activity;

import android.widget.CompoundButton;

/**
 * Stores the poster size chosen with the account screen's switch.
 */
class AccountSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AccountActivity activity;

    AccountSwitchListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.preferences.setPosterSize(isChecked);
    }
}
