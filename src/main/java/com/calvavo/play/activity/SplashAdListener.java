/*
 * Ad callbacks for the splash interstitial: the ad is shown as soon as it loads, and both closing
 * it and a load failure call goToMain, so the user moves on either way.
 */
package com.calvavo.play.activity;

class SplashAdListener extends com.google.android.gms.ads.AdListener {

    final AdInitRunnable owner;

    SplashAdListener(AdInitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        owner.activity.goToMain();
    }

    @Override
    public void onAdLoaded() {
        owner.activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        owner.activity.goToMain();
    }
}
