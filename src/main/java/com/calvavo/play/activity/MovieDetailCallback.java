/*
 * Handles the movie-details reply. On success, it stores the title, poster and overview on the
 * detail screen, fills the title and year, and loads the backdrop and poster images with Glide. It
 * then builds the tabs and loads play statistics. Failures and unsuccessful replies leave the
 * screen as it was.
 */
package com.calvavo.play.activity;

import com.calvavo.play.model.MovieDetail;

import com.bumptech.glide.Glide;

class MovieDetailCallback implements retrofit2.Callback<MovieDetail> {
    final DetailMovieActivity activity;

    MovieDetailCallback(DetailMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<MovieDetail> call, retrofit2.Response<MovieDetail> response) {
        if (response.isSuccessful()) {
            activity.title = response.body().getTitle();
            // backdropPath stays local; when it is null, the backdrop image below falls back to
            // the poster URL.
            String backdropPath = response.body().getBackdropPath();
            // posterPath holds the full w500 image URL, while posterFile keeps the bare path from
            // the reply.
            activity.posterPath = "https://image.tmdb.org/t/p/w500/"+ response.body().getPosterPath();
            activity.posterFile = response.body().getPosterPath();
            activity.overviewText = response.body().getOverview();
            activity.releaseText.setText(activity.formatYear(response.body()
                    .getReleaseDate()));
            activity.titleText.setText(activity.title);
            (backdropPath == null ? Glide.with(activity.getApplicationContext()).load(activity.posterPath)
                    : Glide.with(activity.getApplicationContext()).load("https://image.tmdb.org/t/p/original/" + backdropPath))
                    .into(activity.backdropImage);
            Glide.with(activity.getApplicationContext())
                    .load(activity.posterPath).into(activity.posterImage);
            // The tabs are built only after a successful reply has filled the fields above.
            activity.setupViewPager(activity.viewPager);
            activity.setTabFonts();
            activity.loadStatistics();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<MovieDetail> call, Throwable t) {

    }
}
