/*
 * Lists episodes in a RecyclerView and starts playback when one is tapped. onBindViewHolder labels
 * each card with its chapter and attaches a ChapterClickListener. A click reaches showAudioDialog,
 * which either plays the episode's own url or shows a single-choice list of its sources. The
 * positive button of that list hands the chosen source to AudioChoiceListener. Every path ends in
 * startPlayer, which opens Drive urls in a WebViewDialog and all other urls in LoaderActivity,
 * passing title, poster and url extras.
 */
package com.calvavo.play.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvavo.play.R;
import com.calvavo.play.louder.LoaderActivity;
import com.calvavo.play.model.SeriesDetail;
import com.calvavo.play.dialog.WebViewDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {

    private List<SeriesDetail> episodes;
    /**
     * Starts as the same list object as episodes; item count and binding read only this list.
     */
    private List<SeriesDetail> visibleEpisodes;
    private Context context;
    private FragmentManager fragmentManager;
    private FirebaseRemoteConfig remoteConfig;

    public EpisodeAdapter(List<SeriesDetail> episodes, Context context, FragmentManager fragmentManager) {
        this.episodes = episodes;
        this.context = context;
        this.visibleEpisodes = episodes;
        this.fragmentManager = fragmentManager;
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardView;
        public TextView titleView;

        public EpisodeViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cardView);
            titleView = view.findViewById(R.id.title_episdode);
        }
    }

    final void showAudioDialog(final SeriesDetail episode) {
        // A non-null url is used directly and skips the audio dialog.
        if (episode.getUrl() != null) {
            startPlayer(episode, episode.getUrl());
            return;
        }
        // Names follow getSources order; AudioChoiceListener maps the checked position back by
        // that order.
        String[] audioList = new String[episode.getSources().size()];
        for (int i = 0; i < episode.getSources().size(); i++) {
            audioList[i] = episode.getSources().get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Audio");
        // Item 0 starts checked, so pressing Reproducir without a tap plays the first source. Item
        // taps go to DialogCancelListener, which only lets the check move.
        builder.setSingleChoiceItems(audioList, 0, new DialogCancelListener(this));
        builder.setPositiveButton("Reproducir", new AudioChoiceListener(this, episode));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * url must be non-null because contains is called on it. The Drive check is a substring match
     * on the whole url, so any url containing that host text opens in the web view.
     */
    final void startPlayer(SeriesDetail episode, String url) {
        String poster = episode.getPosterPath();
        String title = episode.getName();
        if (url.contains("drive.google.com")) {
            WebViewDialog.show(context, url);
        } else {
            Intent intent = new Intent(context, LoaderActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("poster", poster);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_episode, parent, false);
        return new EpisodeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final EpisodeViewHolder holder, int position) {
        // The fade-in replays on every bind, including when a recycled card is reused while
        // scrolling.
        YoYo.with(Techniques.FadeIn).playOn(holder.cardView);
        SeriesDetail episode = visibleEpisodes.get(position);
        // The chapter label is built from getCapitulo, not from the name.
        holder.titleView.setText("Capítulo " + episode.getCapitulo());
        holder.cardView.setOnClickListener(new ChapterClickListener(this, episode));
    }

    @Override
    public int getItemCount() {
        return visibleEpisodes.size();
    }
}
