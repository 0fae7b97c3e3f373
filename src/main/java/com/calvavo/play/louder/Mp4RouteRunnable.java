package com.calvavo.play.louder;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class Mp4RouteRunnable implements Runnable {
    final LoaderSourceActivity.JsInterface owner;
    final String url;
    final String encodedSource;

    Mp4RouteRunnable(LoaderSourceActivity.JsInterface owner, String url, String encodedSource) {
        this.owner = owner;
        this.url = url;
        this.encodedSource = encodedSource;
    }

    @Override
    public void run() {
        // Any ".mp4" substring qualifies, so "/v.mp4" urls and other mp4 file names alike skip the
        // source check.
        if (url.contains(".mp4")) {
            owner.activity.returnVideoLink(url);
        } else {
            if (encodedSource.startsWith("source://")) {
                try {
                    String source = URLDecoder.decode(encodedSource.replace("+", "%2B"), "UTF-8");
                    source = source.substring(9);

                } catch (UnsupportedEncodingException e) {
                    Log.e("example", "failed to decode source", e);
                }
            } else {
                owner.activity.finishEmpty();
            }
        }
    }
}
