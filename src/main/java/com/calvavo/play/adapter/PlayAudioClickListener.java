/*
 * Positive-button handler for the season dialog: reads which row is checked, maps it to the
 * matching season of the show, and starts playback through the adapter.
 */
package com.calvavo.play.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.calvavo.play.model.Season;
import com.calvavo.play.model.ShowDetail;

class PlayAudioClickListener implements DialogInterface.OnClickListener {
    final MovieAdapter adapter;
    final ShowDetail movie;

    PlayAudioClickListener(MovieAdapter adapter, ShowDetail movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialog rows were built in getSources() order, so the checked row index is the season
        // index.
        final int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        // The dialog was built with row 0 checked, so without a tap this picks the first season.
        Season season = movie.getSources().get(position);
        this.adapter.startPlayer(movie, season);
        // Dismissal comes after the player intent has been sent, so the dialog closes once
        // playback has been requested.
        dialog.dismiss();
    }
}
