/*
 * Routes a tap on a search result by its media type: series go to the pager lookup, movies to the
 * detail lookup, and people only show their name.
 */
package com.calvavo.play.adapter;

import android.view.View;

import com.calvavo.play.model.MovieDetail;
import com.calvavo.play.utils.AppUtils;

class ResultClickListener implements View.OnClickListener {
    final PosterAdapter adapter;
    final MovieDetail movie;

    ResultClickListener(PosterAdapter adapter, MovieDetail movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public void onClick(View view) {
        String movieID = movie.getId().toString();
        // "tv" opens the episode view, "movie" the movie detail once its sources file is found.
        if (movie.getMediaType().equals("tv")) {
            this.adapter.fetchPager(movie);
        } else if (movie.getMediaType().equals("movie")) {
            this.adapter.fetchDetail(movie);
        } else if (movie.getMediaType().equals("person")) {
            // A person has no screen here; the toast just shows the name.
            AppUtils.showToast(this.adapter.activity, movie.getName());
        }
    }
}
