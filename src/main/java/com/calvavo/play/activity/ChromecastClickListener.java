/*
 * Click handler that reads LoadActivity's mediaUrl at click time and passes it to the activity's
 * own sendToChromecast.
 */
package com.calvavo.play.activity;

import android.view.View;

/**
 * Sends the link to the Chromecast plugin.
 */
class ChromecastClickListener implements View.OnClickListener {
    final LoadActivity activity;

    ChromecastClickListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendToChromecast(activity, activity.mediaUrl);
    }
}
