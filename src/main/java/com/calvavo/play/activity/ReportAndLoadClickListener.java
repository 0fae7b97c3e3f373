package com.calvavo.play.activity;

import android.view.View;

/**
 * Sends the link to the Chromecast plugin.
 */
class ReportAndLoadClickListener implements View.OnClickListener {
    final LoadActivity activity;

    ReportAndLoadClickListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendToChromecast(activity, activity.mediaUrl);
    }
}
