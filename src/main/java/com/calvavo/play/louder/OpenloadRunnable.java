/*
 * Turns a stream id from page script into a stream link returned by the activity, or ends the
 * activity empty when the id is down.
 */
package com.calvavo.play.louder;

class OpenloadRunnable implements Runnable {
    final LoaderSourceActivity.JsInterface jsInterface;
    final String url;
    final String quality;


    OpenloadRunnable(LoaderSourceActivity.JsInterface jsInterface, String url, String quality) {
        this.jsInterface      = jsInterface;
        this.url           = url;
        this.quality = quality;
    }

    @Override
    public void run() {
        String passWeb = url;

        if (url.equals("down")) {
            jsInterface.owner.finishEmpty();
            return;
        }

        if (quality.equals("ab")) {
            String video = "https://openload.co/stream/" + passWeb + "?mime=true";
            jsInterface.owner.returnVideoLink(video);
        } else {
            String video = "https://openload.co/stream/" + passWeb + "?mime=true";
            jsInterface.owner.returnVideoLink(video);
        }
    }
}
