/*
 * Opens the pager screen for the current show, passing its id, name and full poster URL as the
 * "id", "title" and "poster" extras.
 */
package com.calvavo.play.activity;

import android.content.Intent;
import android.view.View;

class OpenPagerClickListener implements View.OnClickListener {
    final DetailShowActivity activity;

OpenPagerClickListener(DetailShowActivity activity) {this.activity=activity;}

    @Override
    public void onClick(View view) {
    Intent intent = new Intent(activity, PagerActivity.class);
    intent.putExtra("id", activity.showId);
    intent.putExtra("title", activity.showName);
    intent.putExtra("poster", activity.posterPath);
    activity.startActivity(intent);
    }
}
