/*
 * Ad callbacks for the cast button. A loaded interstitial is shown at once, and both closing it
 * and a load failure send downloadUrl to the plugin, so a failed ad does not block the cast.
 */
package com.calvavo.play.louder;

import com.google.android.gms.ads.AdListener;

class CastAdListener extends AdListener {

    final CastClickListener clickListener;

    CastAdListener(CastClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClosed() {
        clickListener.activity.sendToGroovyPlugin(clickListener.activity, clickListener.activity.downloadUrl);
    }

    @Override
    public void onAdLoaded() {
        // Shows the ad object stored on the activity, which CastClickListener set before loading
        // it.
        clickListener.activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        clickListener.activity.sendToGroovyPlugin(clickListener.activity, clickListener.activity.downloadUrl);
    }
}
