package com.calvavo.play.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.calvavo.play.model.Season;
import com.calvavo.play.model.SeriesDetail;

class AudioChoiceListener implements DialogInterface.OnClickListener {
    final EpisodeAdapter adapter;
    final SeriesDetail episode;

    AudioChoiceListener(EpisodeAdapter adapter, SeriesDetail episode) {
        this.adapter = adapter;
        this.episode = episode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;

        ListView mListView = alertDialog.getListView();
        // The checked position indexes getSources in the same order the names were listed in the
        // dialog.
        Season season = episode.getSources().get(mListView.getCheckedItemPosition());
        // The url of the chosen entry is used as the playback url.
        String url = season.getUrl();
        adapter.startPlayer(episode, url);
        dialog.dismiss();
    }
}
