/*
 * Opens the source picker only when the movie has at least one source; with none, the click does
 * nothing.
 */
package com.calvavo.play.activity;

import android.view.View;

class SourceDialogClickListener implements View.OnClickListener {
    final DetailMovieActivity activity;

SourceDialogClickListener(DetailMovieActivity activity) {this.activity=activity;}

    @Override
    public void onClick(View view) {
        if (activity.sources.size() > 0) {
            activity.showSourceDialog();
        }
    }
}
