/*
 * Ad listener for the source screen: it shows the interstitial once loaded, and goes on to load
 * the embed page once the ad is closed or fails.
 */
package com.calvavo.play.louder;

import com.google.android.gms.ads.AdListener;

class SourceAdListener extends AdListener {

    final LoaderSourceActivity activity;

    SourceAdListener(LoaderSourceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadEmbedPage(activity.videoUrl);
    }

    @Override
    public void onAdLoaded() {
        // Shown as soon as it loads, so the embed page waits until the user closes it.
        activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed ad must not stall the screen, so loading goes on as if it had closed.
        activity.loadEmbedPage(activity.videoUrl);
    }
}
