/*
 * Handles the show-details reply. On success, it stores the name, poster URL, first air date and
 * overview on the screen, fills the title and year, and loads both images. It then builds the
 * tabs, rebuilds the options menu and reveals the play button. A failure leaves the play button in
 * whatever state it already had.
 */
package com.calvavo.play.activity;

import android.text.TextUtils;
import android.view.View;

import com.calvavo.play.model.TvDetail;

import com.bumptech.glide.Glide;

class ShowDetailCallback implements retrofit2.Callback<TvDetail> {
    final DetailShowActivity activity;

    ShowDetailCallback(DetailShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<TvDetail> call, retrofit2.Response<TvDetail> response) {
        if (response.isSuccessful()) {
            activity.showName = response.body().getName();
            String backdropPath = response.body().getBackdropPath();
            activity.posterPath = "https://image.tmdb.org/t/p/w500/" + response.body().getPosterPath();
            activity.releaseDate = response.body().getFirstAirDate();
            activity.overview = response.body().getOverview();
            String releaseDate = response.body().getFirstAirDate();
            // A null overview and an empty one both get the same placeholder, which says no
            // Spanish synopsis exists yet.
            if (activity.overview != null) {
                if (TextUtils.isEmpty(activity.overview)) {
                    activity.overview = "No tenemos una sinopsis en Español. Estará disponible pronto.";
                }
            } else {
                activity.overview = "No tenemos una sinopsis en Español. Estará disponible pronto.";
            }
            // With no air date, the year line is hidden rather than left blank.
            if (releaseDate != null) {
                activity.releaseText.setText(activity.formatYear(releaseDate));
            } else {
                activity.releaseText.setVisibility(View.GONE);
            }
            // Here an empty backdrop path, not only a null one, falls back to the poster URL.
            activity.titleText.setText(activity.showName);
            (TextUtils.isEmpty(backdropPath) ? Glide.with(activity.getApplicationContext()).load(
                    activity.posterPath)
                    : Glide.with(activity.getApplicationContext()).load("https://image.tmdb.org/t/p/original/" + backdropPath))
                    .into(activity.backdropImage);
            Glide.with(activity.getApplicationContext())
                    .load(activity.posterPath)
                    .into(activity.posterImage);
            activity.setupViewPager(activity.viewPager);
            activity.setTabFonts();
            // Forces the options menu to be created again now that the show's details are loaded.
            activity.invalidateOptionsMenu();
            // The play button appears only once the details have arrived.
            activity.playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<TvDetail> call, Throwable t) {

    }
}
