/*
 * Opens the sponsor link, read from the remote config key "sponsor_app_link", with a view intent
 * so the system picks the app that handles it.
 */
package com.calvavo.play.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SponsorClickListener implements View.OnClickListener {
    final MainActivity activity;

    SponsorClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(activity.remoteConfig.getString("sponsor_app_link"))));
    }
}
