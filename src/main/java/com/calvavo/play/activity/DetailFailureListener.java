/*
 * Hides the detail screen's play button when the watched task fails, so playback cannot be
 * started.
 */
package com.calvavo.play.activity;

import android.view.View;

class DetailFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final DetailMovieActivity activity;

DetailFailureListener(DetailMovieActivity activity) {this.activity=activity;}

    @Override
    public void onFailure(Exception e) {
    activity.playButton.setVisibility(View.GONE);
    }
}
