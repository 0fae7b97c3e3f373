package com.calvavo.play.activity;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Passes the rapidvideo page source from the web bridge to the activity; urls without the prefix
 * are ignored.
 */
class DecodeSourceRunnable implements Runnable {
    final LoadActivity.WebBridge parent;
    final String url;

    DecodeSourceRunnable(LoadActivity.WebBridge parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        if (url.startsWith("source://")) {
            try {
                String source = URLDecoder.decode(url.replace("+", "%2B"), "UTF-8").substring(9);
                parent.outer.parseSourcesJson(source);
            } catch (UnsupportedEncodingException e) {
                Log.e("example", "failed to decode source", e);
            }
        }
    }
}
