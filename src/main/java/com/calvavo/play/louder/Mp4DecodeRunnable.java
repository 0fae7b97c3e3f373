package com.calvavo.play.louder;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class Mp4DecodeRunnable implements Runnable {
    final LoaderSourceActivity.JsInterface jsInterface;
    final String source;

    Mp4DecodeRunnable(LoaderSourceActivity.JsInterface jsInterface, String source) {
        this.jsInterface = jsInterface;
        this.source = source;
    }

    @Override
    public void run() {
        if (source.startsWith("source://")) {
            try {
                // Plus signs are escaped first so URLDecoder keeps them as literal '+' rather than
                // spaces.
                String url = URLDecoder.decode(source.replace("+", "%2B"), "UTF-8");
                String gamoUrl = url.substring(9);
                if (!gamoUrl.contains("Please allow up to 5 seconds") ) {
                    jsInterface.owner.parseMp4Url(gamoUrl);
                }
            } catch (UnsupportedEncodingException e) {
                Log.e("example", "failed to decode source", e);
            }
        }
    }
}
