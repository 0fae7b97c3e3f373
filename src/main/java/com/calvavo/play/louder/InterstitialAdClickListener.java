package com.calvavo.play.louder;

import android.view.View;
import com.calvavo.play.utils.AppConfig;
import com.calvavo.play.utils.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdClickListener implements View.OnClickListener {

    final LoaderActivity activity;

    InterstitialAdClickListener(LoaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.videoId != null) {
            b.e.c.b.f_2 databaseReference = activity.castSession.a("statistics").a(activity.videoId);
            activity.attachCastListener(databaseReference);
        }

        if (activity.linkResolver.k()) {
            activity.playMatroska(activity, activity.downloadUrl);
        } else {

            activity.interstitialAd = new InterstitialAd(activity);
            activity.interstitialAd.setAdUnitId(AppConfig.rewardAdId);
            activity.interstitialAd.setAdListener(new LoaderAdListener(this));

            AppUtils.showToast(activity, "Espere un momento por favor...");

            AdRequest adRequest = new AdRequest.Builder()
                    .a();

            activity.interstitialAd.loadAd(adRequest);
        }
    }
}
