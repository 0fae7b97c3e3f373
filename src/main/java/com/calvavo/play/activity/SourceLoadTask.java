package com.calvavo.play.activity;

import android.util.Log;

import com.calvavo.play.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The page source is handed on with the video src.
 */
class SourceLoadTask implements Runnable {
    final LoadActivity.WebBridge parent;
    final String videoSrc;

SourceLoadTask(LoadActivity.WebBridge parent, String videoSrc, String url) {this.parent=parent;
        this.videoSrc = videoSrc;
        this.url = url;
        }

        final String url;

@Override
public void run() {
        // An "error" src wins: the message is shown and the url is never inspected.
        if (videoSrc.equals("error")) {
        parent.outer.showError(parent.outer.getString(R.string.error_media_delete));
        } else if (url.startsWith("source://")) {
        try {
        String source = URLDecoder.decode(url.replace("+", "%2B"), "UTF-8").substring(9);
        parent.outer.parseSourcesFromHtml(source, videoSrc);
        } catch (UnsupportedEncodingException e) {
        Log.e("example", "failed to decode source", e);
        }
        }
        }
        }
