package com.calvavo.play.louder;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class HtmlSourceRouteRunnable implements Runnable {
    final LoaderSourceActivity.JsInterface owner;
    final String encodedSource;

    HtmlSourceRouteRunnable(LoaderSourceActivity.JsInterface owner, String encodedSource) {
        this.owner = owner;
        this.encodedSource = encodedSource;
    }

    @Override
    public void run() {
        if (encodedSource.startsWith("source://")) {
            try {
                String source = URLDecoder.decode(encodedSource.replace("+", "%2B"), "UTF-8");
                source=source.substring(9);

                // verystream.com is tested first, so a videoUrl containing both host names takes
                // the verystream path.
                if(owner.activity.videoUrl.contains("verystream.com"))
                    owner.activity.parseVerystreamUrl(source);
                else if(owner.activity.videoUrl.contains("uptostream.com"))
                    owner.activity.parseJsonSources(source);
                Log.v("HTML",source);
            } catch (UnsupportedEncodingException e) {
                Log.e("example", "failed to decode source", e);
            }
        }
    }
}
