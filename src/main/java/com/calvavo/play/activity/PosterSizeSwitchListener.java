package com.calvavo.play.activity;

import android.widget.CompoundButton;

/**
 * Stores the poster size chosen with the account screen's switch.
 */
class PosterSizeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AccountActivity activity;

    PosterSizeSwitchListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.preferences.setPosterSize(isChecked);
    }
}
