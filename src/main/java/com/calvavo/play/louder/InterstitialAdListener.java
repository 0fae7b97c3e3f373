package com.calvavo.play.louder;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

    final PlayAdClickListener clickListener;

    InterstitialAdListener(PlayAdClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void a() {
        clickListener.activity.sendToGroovyPlugin(clickListener.activity, clickListener.activity.downloadUrl);
    }

    @Override
    public void d() {
        clickListener.activity.interstitialAd.b();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        clickListener.activity.sendToGroovyPlugin(clickListener.activity, clickListener.activity.downloadUrl);
    }
}
