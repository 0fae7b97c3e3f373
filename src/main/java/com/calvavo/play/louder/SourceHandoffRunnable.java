package com.calvavo.play.louder;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class SourceHandoffRunnable implements Runnable {
    final LoaderSourceActivity.JsInterface owner;
    final String encodedSource;

    SourceHandoffRunnable(LoaderSourceActivity.JsInterface owner, String encodedSource) {
        this.owner = owner;
        this.encodedSource = encodedSource;
    }

    @Override
    public void run() {
        if (encodedSource.startsWith("source://")) {
            try {
                // Escaping '+' to %2B before decoding keeps literal plus signs in the page from
                // becoming spaces.
                String source = URLDecoder.decode(encodedSource.replace("+", "%2B"), "UTF-8");
                source = source.substring(9);
                if (!source.contains("Please allow up to 5 seconds")) {
                    owner.activity.parseSourcesCode(source);
                }
            } catch (UnsupportedEncodingException e) {
                Log.e("example", "failed to decode source", e);
            }
        }
    }
}
