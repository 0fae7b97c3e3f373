package com.calvavo.play.activity;

import android.view.View;

class DetailFailureListener implements b.e.b.a.g.d_2 {
    final DetailMovieActivity activity;

DetailFailureListener(DetailMovieActivity activity) {this.activity=activity;}

    @Override
    public void a(Exception e) {
    // Any failure hides the play button; the exception is not used.
    activity.playButton.setVisibility(View.GONE);
    }
}
