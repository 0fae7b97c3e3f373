package com.calvavo.play.activity;

import android.view.View;

import com.calvavo.play.model.VideoKey;
import com.calvavo.play.model.VideoResults;

import java.util.List;

class MovieVideosCallback implements f.d_2<VideoResults> {
    final DetailMovieActivity activity;

    MovieVideosCallback(DetailMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f.b_2<VideoResults> call, f.u<VideoResults> response) {
        if (response.b()) {
            List<VideoKey> results = response.a().getResults();
            // Only the first video's key is kept. With no results, the play icon keeps its current
            // visibility.
            if (results.size() > 0) {
                VideoKey currentLink =  results.get(0);
                activity.selectedLink = currentLink.getKey();
                activity.playIcon.setVisibility(View.VISIBLE);
                activity.applyDelayedFont();
            }
        }
    }

    @Override
    public void a(f.b_2<VideoResults> call, Throwable t) {

    }
}
