package com.calvavo.play.activity;

class SplashAdListener extends com.google.android.gms.ads.b_2 {

    final AdInitRunnable owner;

    SplashAdListener(AdInitRunnable ha) {
        owner = ha;
    }

    @Override
    public void a() {
        owner.activity.goToMain();
    }

    @Override
    public void d() {
        owner.activity.interstitialAd.b();
    }

    @Override
    public void a(int i) {
        owner.activity.goToMain();
    }
}
