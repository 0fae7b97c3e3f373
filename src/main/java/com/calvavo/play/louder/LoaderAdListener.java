package com.calvavo.play.louder;

class LoaderAdListener extends com.google.android.gms.ads.b_2 {
    final InterstitialAdClickListener owner;

    LoaderAdListener(InterstitialAdClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a() {
        this.owner.activity.playMatroska(this.owner.activity, this.owner.activity.downloadUrl);
    }

    @Override
    public void a(int errorCode) {
        this.owner.activity.playMatroska(this.owner.activity, this.owner.activity.downloadUrl);
    }

    @Override
    public void d() {
        this.owner.activity.interstitialAd.b();
    }
}
