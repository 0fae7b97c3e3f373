package com.calvavo.play.louder;

class LoaderAdDismissListener extends com.google.android.gms.ads.b_2 {
    final AdThenChoiceListener owner;

    LoaderAdDismissListener(AdThenChoiceListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void d() {
        this.owner.loaderActivity.interstitialAd.b();
    }
}
