package com.calvavo.play.louder;

import com.google.android.gms.ads.AdListener;

class SecondAdListener extends AdListener {

    final SecondAdClickListener clickListener;

    SecondAdListener(SecondAdClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void a() {
        clickListener.activity.showTvPluginChooser(clickListener.activity, clickListener.activity.downloadUrl);
    }

    @Override
    public void d() {
        clickListener.activity.interstitialAd.b();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        clickListener.activity.showTvPluginChooser(clickListener.activity, clickListener.activity.downloadUrl);
    }
}
