package com.calvavo.play.activity;

import com.calvavo.play.model.MovieDetail;

import b.b.a.i_2;

class MovieDetailCallback implements f.d_2<MovieDetail> {
    final DetailMovieActivity activity;

    MovieDetailCallback(DetailMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f.b_2<MovieDetail> call, f.u<MovieDetail> response) {
        // Only a successful response updates the screen; error responses and failures leave it as
        // it was.
        if (response.b()) {
            activity.title = response.a().getTitle();
            // When this is null, the header loads the poster URL; otherwise it loads the
            // original-size backdrop.
            String backdropPath = response.a().getBackdropPath();
            // Stored as a full w500 URL and reused for the poster and the header fallback.
            activity.posterPath = "https://image.tmdb.org/t/p/w500/"+ response.a().getPosterPath();
            activity.overview = response.a().getPosterPath();
            activity.overviewText = response.a().getOverview();
            activity.releaseText.setText(activity.formatYear(response.a()
                    .getReleaseDate()));
            activity.titleText.setText(activity.title);
            (backdropPath == null ? i_2.b(activity.getApplicationContext()).a(activity.posterPath)
                    : i_2.b(activity.getApplicationContext()).a("https://image.tmdb.org/t/p/original/" + backdropPath))
                    .a(activity.backdropImage);
            i_2.b(activity.getApplicationContext())
                    .a(activity.posterPath).a(activity.posterImage);
            // Pager, tab fonts and statistics are set up only after the fields above are filled.
            activity.setupViewPager(activity.viewPager);
            activity.setTabFonts();
            activity.loadStatistics();
        }
    }

    @Override
    public void a(f.b_2<MovieDetail> call, Throwable t) {

    }
}
