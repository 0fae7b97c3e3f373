/*
 * Plays the season picked in a single-choice dialog. It reads the checked row of the dialog's list
 * and plays the entry at the same index in the activity's sources.
 */
package com.calvavo.play.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.calvavo.play.model.Season;

class DialogItemClickListener implements DialogInterface.OnClickListener {
    final DetailMovieActivity activity;

DialogItemClickListener(DetailMovieActivity activity) {this.activity=activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    AlertDialog alert = (AlertDialog) dialog;
    ListView actualListView = alert.getListView();
    // The checked row index doubles as the index into sources, so the list must be built from
    // sources in the same order.
    int newPosition = actualListView.getCheckedItemPosition();
    Season source = activity.sources.get(newPosition);
    activity.playSource(source);
    dialog.dismiss();
    }
}
