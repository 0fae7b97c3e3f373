package com.calvavo.play.activity;

import com.calvavo.play.R;

/**
 * The openload page's stream id becomes the stream link; "down" means the file is blocked.
 */
class OpenloadStreamRunnable implements Runnable {
    final LoadActivity.WebBridge parent;
    final String src;
    final String videoType;

    OpenloadStreamRunnable(LoadActivity.WebBridge parent, String src, String videoType) {
        this.parent = parent;
        this.src = src;
        this.videoType = videoType;
    }

    @Override
    public void run() {
        if (src.equals("down")) {
            parent.outer.showError(parent.outer.getString(R.string.error_media_delete));
            return;
        }
        parent.outer.mediaUrl = "https://openload.co/stream/" + src + "?mime=true";
        parent.outer.showPlayButtons();
    }
}
