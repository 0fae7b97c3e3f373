/*
 * Ad listener that shows the interstitial stored on LoaderActivity as soon as it loads, reaching
 * it through the AdThenChoiceListener that created it.
 */
package com.calvavo.play.louder;

class LoaderAdDismissListener extends com.google.android.gms.ads.AdListener {
    final AdThenChoiceListener owner;

    LoaderAdDismissListener(AdThenChoiceListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        this.owner.loaderActivity.interstitialAd.show();
    }
}
