/*
 * Builds the splash screen's interstitial ad when run, storing it on the activity before attaching
 * the listener and calling loadInterstitial, so the listener's callbacks find the ad already set.
 */
package com.calvavo.play.activity;

import com.calvavo.play.utils.AppConfig;

class AdInitRunnable implements Runnable {

    final SplashActivity activity;

    AdInitRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        activity.interstitialAd =  new com.google.android.gms.ads.InterstitialAd(activity);
        activity.interstitialAd.setAdUnitId(AppConfig.interstitialAdId);
        activity.interstitialAd.setAdListener(new SplashAdListener(this));
        activity.loadInterstitial();
    }
}
