/*
 * Ad callbacks for the interstitial that TvClickListener creates: a loaded ad is shown at once,
 * and either closing it or a failed load opens the TV app chooser for the activity's downloadUrl.
 */
package com.calvavo.play.louder;

import com.google.android.gms.ads.AdListener;

class TvAdListener extends AdListener {

    final TvClickListener clickListener;

    TvAdListener(TvClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClosed() {
        clickListener.activity.showTvPluginChooser(clickListener.activity, clickListener.activity.downloadUrl);
    }

    @Override
    public void onAdLoaded() {
        clickListener.activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        clickListener.activity.showTvPluginChooser(clickListener.activity, clickListener.activity.downloadUrl);
    }
}
