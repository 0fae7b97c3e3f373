/*
 * Click handler for an episode card. It passes the episode it was built with to showAudioDialog,
 * which plays the episode at once or asks for an audio source.
 */
package com.calvavo.play.adapter;

import android.view.View;

import com.calvavo.play.model.SeriesDetail;

class ChapterClickListener implements View.OnClickListener {
    final SeriesDetail episode;
    final EpisodeAdapter adapter;

    ChapterClickListener(EpisodeAdapter adapter, SeriesDetail episode) {
        this.adapter = adapter;
        this.episode = episode;
    }

    @Override
    public void onClick(View v) {
        adapter.showAudioDialog(episode);
    }
}
