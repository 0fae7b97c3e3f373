/*
 * Saves the cast target picked in the account screen's radio group as a preference string.
 */
package com.calvavo.play.activity;

import android.widget.RadioGroup;

import com.calvavo.play.R;

/**
 * Stores the chosen cast target: "chromecast" or "tv".
 */
class PlayerTypeListener implements RadioGroup.OnCheckedChangeListener {
    final AccountActivity activity;

    PlayerTypeListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves the stored choice
        // as it was.
        if (checkedId == R.id.chromecast) {
            activity.preferences.setFavoriteCast("chromecast");
        } else if (checkedId == R.id.tv) {
            activity.preferences.setFavoriteCast("tv");
        }
    }
}
