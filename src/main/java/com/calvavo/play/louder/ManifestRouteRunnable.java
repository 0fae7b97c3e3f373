package com.calvavo.play.louder;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class ManifestRouteRunnable implements Runnable {
    final LoaderSourceActivity.JsInterface owner;
    final String url;
    final String encodedSource;

    ManifestRouteRunnable(LoaderSourceActivity.JsInterface owner, String url, String encodedSource) {
        this.owner = owner;
        this.url = url;
        this.encodedSource = encodedSource;
    }

    @Override
    public void run() {
        // ".m3u8" is checked before "v.mp4", so a url matching both is handled as a playlist.
        if (url.contains(".m3u8")) {
            if (encodedSource.startsWith("source://")) {
                try {
                    String source = URLDecoder.decode(encodedSource.replace("+", "%2B"), "UTF-8");
                    source = source.substring(9);
                    owner.activity.parseEvalScript(source, url);
                } catch (UnsupportedEncodingException e) {
                    Log.e("example", "failed to decode source", e);
                }
            } else {
                owner.activity.finishEmpty();
            }
        } else if (url.contains("v.mp4")) {
            owner.activity.returnVideoLink(url);
        } else {
            owner.activity.finishEmpty();
        }
    }
}
