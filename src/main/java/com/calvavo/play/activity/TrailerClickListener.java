/*
 * Opens the trailer in whatever app handles the watch URL built from activity.trailerKey.
 */
package com.calvavo.play.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the trailer (the YouTube key in trailerKey).
 */
class TrailerClickListener implements View.OnClickListener {
    final DetailMovieActivity activity;

    TrailerClickListener(DetailMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // trailerKey is read when the view is tapped, so it must be set by then. String
        // concatenation turns a null key into "null".
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + activity.trailerKey)));
    }
}
