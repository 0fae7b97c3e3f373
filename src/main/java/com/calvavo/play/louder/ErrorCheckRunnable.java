/*
 * Treats the exact value "error" from the JavaScript side as failure and finishes the loader
 * empty; every other value is returned as the video link.
 */
package com.calvavo.play.louder;

class ErrorCheckRunnable implements Runnable {
    final LoaderSourceActivity.JsInterface owner;
    final String value;

    ErrorCheckRunnable(LoaderSourceActivity.JsInterface owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (value.equals("error")) owner.activity.finishEmpty();
        else owner.activity.returnVideoLink(value);
    }
}
