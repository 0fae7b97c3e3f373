package com.calvavo.play.louder;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class SourceSinkRunnable implements Runnable {
    final LoaderSourceActivity.JsInterface owner;
    final String encodedSource;

    SourceSinkRunnable(LoaderSourceActivity.JsInterface owner, String encodedSource) {
        this.owner = owner;
        this.encodedSource = encodedSource;
    }

    @Override
    public void run() {
        if (encodedSource.startsWith("source://")) {
            try {
                String source = URLDecoder.decode(encodedSource.replace("+", "%2B"), "UTF-8");
                source = source.substring(9);
                // Parsing and printing both happen only for pages without the waiting text; a page
                // that contains it produces no output at all.
                if (!source.contains("Please allow up to 5 seconds")) {
                    owner.activity.parseSourceTags(source);
                    System.out.print(source);
                }
            } catch (UnsupportedEncodingException e) {
                Log.e("example", "failed to decode source", e);
            }
        }
    }
}
