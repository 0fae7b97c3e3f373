/*
 * Hides the sponsor banner on the main screen when its dismiss control is clicked.
 */
package com.calvavo.play.activity;

import android.view.View;

class SponsorDismissClickListener implements View.OnClickListener {
    final MainActivity activity;

SponsorDismissClickListener(MainActivity activity) {this.activity=activity;}

    @Override
    public void onClick(View v) {
    activity.sponsorLayout.setVisibility(View.GONE);
    }
}
