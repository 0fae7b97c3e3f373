/*
 * Handles the TV button: pro users go straight to the TV app chooser for the download URL. Other
 * users first get an interstitial, and its TvAdListener opens the chooser once the ad is closed or
 * fails to load.
 */
package com.calvavo.play.louder;

import android.view.View;
import com.calvavo.play.utils.AppConfig;
import com.calvavo.play.utils.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class TvClickListener implements View.OnClickListener {

    final LoaderActivity activity;

    TvClickListener(LoaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.preferences.isPro()) {
            activity.showTvPluginChooser(activity, activity.downloadUrl);
        } else {

            // A new ad object is stored on the activity for each tap, so that
            // TvAdListener.onAdLoaded shows this same instance.
            activity.interstitialAd = new InterstitialAd(activity);
            activity.interstitialAd.setAdUnitId(AppConfig.bannerAdId);
            activity.interstitialAd.setAdListener(new TvAdListener(this));

            AppUtils.showToast(activity, "Espere un momento por favor...");

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            activity.interstitialAd.loadAd(adRequest);
        }
    }
}
