package com.calvavo.play.adapter;

import android.view.View;

import com.calvavo.play.activity.DetailMovieActivity;
import com.calvavo.play.model.ShowDetail;

/**
 * Routes a tap on a row either to the detail screen or to the audio-track picker.
 */
class ItemClickListener implements View.OnClickListener {
    final MovieAdapter adapter;
    final ShowDetail movie;

    ItemClickListener(MovieAdapter adapter, ShowDetail movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public void onClick(View view) {

        // A non-null id selects the detail screen and is passed as its first argument.
        if (this.movie.getId() != null) {
            DetailMovieActivity.start(this.adapter.context, this.movie.getId(), movie);
        } else {
            this.adapter.showAudioDialog(movie);
        }

    }
}
