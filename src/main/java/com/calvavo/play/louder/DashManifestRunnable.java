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
            String mod1 = url.replace("dash/", "");
            // Example: host/x/dash/manifest.mpd becomes host/x/v.mp4.
            String mod2 = mod1.replace("manifest.mpd", "v.mp4");
            owner.activity.returnVideoLink(mod2);
        } else if (url.contains("/v.mp4")) {
            owner.activity.returnVideoLink(url);
        } else {
            // Urls that are neither a manifest nor an mp4 end loading with no link.
            owner.activity.finishEmpty();
        }
    }
}
