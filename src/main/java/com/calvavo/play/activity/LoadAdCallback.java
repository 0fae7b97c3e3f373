package com.calvavo.play.activity;

import com.google.android.gms.ads.AdListener;

/**
 * The interstitial shown to free users on entry; the page is loaded once it is closed.
 */
class LoadAdCallback extends AdListener {
    final LoadActivity activity;

    LoadAdCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadVideoPage(activity.url);
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.loadVideoPage(activity.url);
    }
}
