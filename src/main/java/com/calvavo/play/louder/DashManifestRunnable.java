/*
 * Turns a url reported by the loader's JavaScript interface into a direct mp4 link when it is a
 * DASH manifest or already an mp4. Any other url finishes the loader empty.
 */
package com.calvavo.play.louder;

class DashManifestRunnable implements Runnable {
    final LoaderSourceActivity.JsInterface owner;
    final String url;

    DashManifestRunnable(LoaderSourceActivity.JsInterface owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        if (url.contains("/manifest.mpd")) {
            // Rewrite a DASH manifest URL into the direct mp4 URL
            String withoutDash = url.replace("dash/", "");
            String mp4Url = withoutDash.replace("manifest.mpd", "v.mp4");
            owner.activity.returnVideoLink(mp4Url);
        } else if (url.contains("/v.mp4")) {
            owner.activity.returnVideoLink(url);
        } else {
            owner.activity.finishEmpty();
        }
    }
}
