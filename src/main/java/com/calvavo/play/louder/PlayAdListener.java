/*
 * Ad callbacks for the interstitial that PlayClickListener creates: a loaded ad is shown at once,
 * and either closing it or a failed load starts playback of the activity's downloadUrl.
 */
package com.calvavo.play.louder;

class PlayAdListener extends com.google.android.gms.ads.AdListener {
    final PlayClickListener owner;

    PlayAdListener(PlayClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        this.owner.activity.playMatroska(this.owner.activity, this.owner.activity.downloadUrl);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.owner.activity.playMatroska(this.owner.activity, this.owner.activity.downloadUrl);
    }

    @Override
    public void onAdLoaded() {
        this.owner.activity.interstitialAd.show();
    }
}
