package com.calvavo.play.activity;

import com.google.android.gms.ads.AdListener;

/**
 * The interstitial a free user sees on the download button: shown once loaded; the download
 * follows when it is closed or fails to load.
 */
class VideoDownloadAdCallback extends AdListener {
    final LoadActivity activity;

    VideoDownloadAdCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.enqueueDownload();
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.enqueueDownload();
    }
}
