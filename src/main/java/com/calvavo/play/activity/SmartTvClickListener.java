package com.calvavo.play.activity;

import android.view.View;

/**
 * Sends the link to the Smart TV plugin.
 */
class SmartTvClickListener implements View.OnClickListener {
    final LoadActivity activity;

    SmartTvClickListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendToSmartTv(activity, activity.mediaUrl);
    }
}
