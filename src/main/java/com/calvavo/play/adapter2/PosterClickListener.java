/*
 * Opens the detail screen for a clicked poster. Entries of type "movie" go to DetailMovieActivity
 * with the id as text. Every other media type goes to DetailShowActivity with the id and the name.
 */
package com.calvavo.play.adapter2;

import android.view.View;

import com.calvavo.play.activity.DetailMovieActivity;
import com.calvavo.play.activity.DetailShowActivity;
import com.calvavo.play.model.MovieDetail;

class PosterClickListener implements View.OnClickListener {

    final PosterAdapter adapter;
    final MovieDetail item;

    PosterClickListener(PosterAdapter adapter, MovieDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String mediaId = item.getId().toString();
        if (item.getMediaType().equals("movie")) {
            DetailMovieActivity.start(adapter.activity, mediaId);
        } else {
            DetailShowActivity.start(adapter.activity, mediaId, item.getName());
        }
    }
}
