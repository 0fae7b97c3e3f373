/*
 * Handles the play button: it first records a play for the current video, then plays the
 * activity's download URL straight away for pro users, or for other users after an interstitial
 * ad. For those users, PlayAdListener resumes playback once the ad is closed or fails to load.
 */
package com.calvavo.play.louder;

import android.view.View;
import com.calvavo.play.utils.AppConfig;
import com.calvavo.play.utils.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class PlayClickListener implements View.OnClickListener {

    final LoaderActivity activity;

    PlayClickListener(LoaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Without a video id there is no statistics node to address, so the count is skipped but
        // playback still goes ahead.
        if (activity.videoId != null) {
            com.google.firebase.database.DatabaseReference databaseReference = activity.database.child("statistics").child(activity.videoId);
            activity.incrementPlayCount(databaseReference);
        }

        if (activity.preferences.isPro()) {
            activity.playMatroska(activity, activity.downloadUrl);
        } else {

            // A new ad object is stored on the activity for each tap, so that
            // PlayAdListener.onAdLoaded shows this same instance.
            activity.interstitialAd = new InterstitialAd(activity);
            activity.interstitialAd.setAdUnitId(AppConfig.rewardAdId);
            activity.interstitialAd.setAdListener(new PlayAdListener(this));

            AppUtils.showToast(activity, "Espere un momento por favor...");

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            activity.interstitialAd.loadAd(adRequest);
        }
    }
}
