package com.calvavo.play.louder;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class SourceDispatchRunnable implements Runnable {
    final LoaderSourceActivity.JsInterface owner;
    final String encodedSource;

    SourceDispatchRunnable(LoaderSourceActivity.JsInterface owner, String encodedSource) {
        this.owner = owner;
        this.encodedSource = encodedSource;
    }

    @Override
    public void run() {
        if (encodedSource.startsWith("source://")) {
            try {
                String source = URLDecoder.decode(encodedSource.replace("+", "%2B"), "UTF-8");
                source = source.substring(9);
                // A plain substring match, so the waiting text appearing anywhere in the page
                // suppresses parsing.
                if (!source.contains("Please allow up to 5 seconds")){
                    owner.activity.parseSourcesSnippet(source);
                }
            } catch (UnsupportedEncodingException e) {
                Log.e("example", "failed to decode source", e);
            }
        }
    }
}
