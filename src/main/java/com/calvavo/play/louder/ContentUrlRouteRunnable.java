package com.calvavo.play.louder;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class ContentUrlRouteRunnable implements Runnable {
    final LoaderSourceActivity.JsInterface owner;
    final String url;
    final String encodedSource;

    ContentUrlRouteRunnable(LoaderSourceActivity.JsInterface owner, String url, String encodedSource) {
        this.owner = owner;
        this.url = url;
        this.encodedSource = encodedSource;
    }

    @Override
    public void run() {

        if (url.contains("/v.mp4")) {
            owner.activity.returnVideoLink(url);
        } else {
            if (encodedSource.startsWith("source://")) {
                try {
                    // Each '+' is escaped to %2B first so URLDecoder keeps it as a literal plus
                    // sign instead of turning it into a space.
                    String source = URLDecoder.decode(encodedSource.replace("+", "%2B"), "UTF-8");
                    source = source.substring(9);
                    owner.activity.parseEvalScript(source, url);
                } catch (UnsupportedEncodingException e) {
                    Log.e("example", "failed to decode source", e);
                }
            } else {
                owner.activity.finishEmpty();
            }
        }
    }
}
