/*
 * Handles the positive button of a download-mode dialog. For non-pro users it first starts loading
 * an interstitial ad on the shared LoaderActivity, then at once runs the download route checked in
 * the dialog's single-choice list. LoaderAdDismissListener shows the ad later, once it loads, so
 * the chosen action does not wait for it.
 */
package com.calvavo.play.louder;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.calvavo.play.utils.AppConfig;

class AdThenChoiceListener implements DialogInterface.OnClickListener {
    final LoaderActivity loaderActivity;
    final Activity activity;
    final String url;

    AdThenChoiceListener(LoaderActivity loaderActivity, Activity activity, String url) {
        this.loaderActivity = loaderActivity;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Pro users skip the ad. The ad object is stored on loaderActivity so that
        // LoaderAdDismissListener can reach it through this listener's loaderActivity field.
        if (!this.loaderActivity.preferences.isPro()) {
            this.loaderActivity.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this.loaderActivity);
            this.loaderActivity.interstitialAd.setAdUnitId(AppConfig.bannerAdId);
            this.loaderActivity.interstitialAd.setAdListener(new LoaderAdDismissListener(this));
            this.loaderActivity.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }

        AlertDialog alertDialog = (AlertDialog) dialogInterface;

        // Position 0 starts the in-app download, and positions 1 and 2 hand url to the package in
        // admPackage or idmPackage. Any other position, such as -1 when nothing is checked, runs
        // no action, but the dialog is still dismissed.
        if (alertDialog.getListView().getCheckedItemPosition() == 0) {
            loaderActivity.startDownload();
        } else if (alertDialog.getListView().getCheckedItemPosition() == 1) {
            loaderActivity.openWithDownloadApp(activity, url, loaderActivity.admPackage);
        } else if (alertDialog.getListView().getCheckedItemPosition() == 2) {
            loaderActivity.openWithDownloadApp(activity, url, loaderActivity.idmPackage);
        }
        dialogInterface.dismiss();
    }
}
