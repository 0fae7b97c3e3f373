/*
 * Handles the movie's video list. On a successful, non-empty reply, it keeps the first video's key
 * as the trailer, shows the play icon and asks the screen to show the trailer tip.
 */
package com.calvavo.play.activity;

import android.view.View;

import com.calvavo.play.model.VideoKey;
import com.calvavo.play.model.VideoResults;

import java.util.List;

class MovieVideosCallback implements retrofit2.Callback<VideoResults> {
    final DetailMovieActivity activity;

    MovieVideosCallback(DetailMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<VideoResults> call, retrofit2.Response<VideoResults> response) {
        if (response.isSuccessful()) {
            List<VideoKey> results = response.body().getResults();
            // An empty list leaves trailerKey unset and the play icon as it was.
            if (results.size() > 0) {
                activity.trailerKey = results.get(0).getKey();
                activity.playIcon.setVisibility(View.VISIBLE);
                activity.showTrailerTip();
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<VideoResults> call, Throwable t) {

    }
}
