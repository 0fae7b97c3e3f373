package com.calvavo.play.activity;

import android.view.View;

/**
 * Counts the play, then opens the link in an external player.
 */
class PlayClickListener implements View.OnClickListener {
    final LoadActivity activity;

    PlayClickListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoId != null) {
            activity.incrementPlayCount(activity.database.child("statistics").child(activity.videoId));
        }
        activity.openInMxPlayer(activity, activity.mediaUrl);
    }
}
