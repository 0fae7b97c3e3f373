package com.calvavo.play.activity;

import android.widget.CompoundButton;

class OnlyChromecastCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

OnlyChromecastCheckedChangeListener(MainActivity activity) {this.activity=activity;}

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Each toggle writes its new state straight to setOnlyCc and changes nothing else.
    activity.sessionManager.setOnlyCc(isChecked);
    }
}
