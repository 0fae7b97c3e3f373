/*
 * Called through LoadActivity's WebBridge with a stream id from the page. The value "down" shows
 * the media-deleted error. Any other id becomes mediaUrl as the host's stream path with mime=true,
 * and the play buttons appear.
 */
package com.calvavo.play.activity;

import com.calvavo.play.R;

/**
 * The openload page's stream id becomes the stream link; "down" means the file is blocked.
 */
class OpenloadStreamRunnable implements Runnable {
    final LoadActivity.WebBridge parent;
    final String streamId;
    final String trackSrc;

    OpenloadStreamRunnable(LoadActivity.WebBridge parent, String streamId, String trackSrc) {
        this.parent = parent;
        this.streamId = streamId;
        this.trackSrc = trackSrc;
    }

    @Override
    public void run() {
        // An exact, case-sensitive match, so "Down" would be treated as an id.
        if (streamId.equals("down")) {
            parent.outer.showError(parent.outer.getString(R.string.error_media_delete));
            // Returns before mediaUrl changes, so it keeps its previous value.
            return;
        }
        // For example, the id "abc" gives the stream path for abc with ?mime=true appended.
        parent.outer.mediaUrl = "https://openload.co/stream/" + streamId + "?mime=true";
        // mediaUrl is set first because the play and cast click listeners read it at click time.
        parent.outer.showPlayButtons();
    }
}
