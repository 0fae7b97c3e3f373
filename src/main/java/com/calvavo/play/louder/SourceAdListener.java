package com.calvavo.play.louder;

import com.google.android.gms.ads.AdListener;

class SourceAdListener extends AdListener {

    final LoaderSourceActivity activity;

    SourceAdListener(LoaderSourceActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadEmbedPage(activity.videoUrl);
    }

    @Override
    public void d() {
        activity.interstitialAd.b();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.loadEmbedPage(activity.videoUrl);
    }
}
