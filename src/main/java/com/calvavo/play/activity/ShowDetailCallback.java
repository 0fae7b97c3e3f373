package com.calvavo.play.activity;

import android.text.TextUtils;
import android.view.View;

import com.calvavo.play.model.TvDetail;

import b.b.a.i_2;

class ShowDetailCallback implements f.d_2<TvDetail> {
    final DetailShowActivity activity;

    ShowDetailCallback(DetailShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f.b_2<TvDetail> call, f.u<TvDetail> response) {
        // Only a successful response fills the screen; failures leave the play button's visibility
        // as it was.
        if (response.b()) {
            activity.showName = response.a().getName();
            // A null or empty backdrop makes the header load the poster URL; otherwise it loads
            // the original-size backdrop.
            String backdropPath = response.a().getBackdropPath();
            // Stored as a full w500 URL and reused for the poster and the header fallback.
            activity.posterPath = "https://image.tmdb.org/t/p/w500/" + response.a().getPosterPath();
            activity.releaseDate = response.a().getPosterPath();
            activity.overview = response.a().getOverview();
            String releaseDate = response.a().getFirstAirDate();
            // A null or empty overview is replaced by a fixed Spanish placeholder.
            if (activity.overview != null) {
                if (TextUtils.isEmpty(activity.overview)) {
                    activity.overview = "No tenemos una sinopsis en Español. Estará disponible pronto.";
                }
            } else {
                activity.overview = "No tenemos una sinopsis en Español. Estará disponible pronto.";
            }
            // Without a first air date, the release text is hidden rather than formatted.
            if (releaseDate != null) {
                activity.releaseText.setText(activity.formatYear(releaseDate));
            } else {
                activity.releaseText.setVisibility(View.GONE);
            }
            activity.titleText.setText(activity.showName);
            (TextUtils.isEmpty(backdropPath) ? i_2.b(activity.getApplicationContext()).a(
                    activity.posterPath)
                    : i_2.b(activity.getApplicationContext()).a("https://image.tmdb.org/t/p/original/" + backdropPath))
                    .a(activity.backdropImage);
            i_2.b(activity.getApplicationContext())
                    .a(activity.posterPath)
                    .a(activity.posterImage);
            // The pager, tabs and menu are rebuilt and play is shown only after the fields above
            // are set.
            activity.setupViewPager(activity.viewPager);
            activity.setTabFonts();
            activity.invalidateOptionsMenu();
            activity.playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(f.b_2<TvDetail> call, Throwable t) {

    }
}
