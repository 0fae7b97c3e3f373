/*
 * Shows a list of shows as poster cards and routes taps either to a detail screen or to a season
 * choice dialog that starts playback. Views use the list or grid layout from a preference, posters
 * load through Glide with PosterLoadListener handling visibility, and each card gets an
 * ItemClickListener. Shows with no id go through showAudioDialog, then PlayAudioClickListener,
 * then startPlayer, which launches the loader screen with the chosen stream URL. filterMovies
 * rebuilds the displayed subset, which getItemCount and binding read.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.calvavo.play.R;
import com.calvavo.play.louder.LoaderActivity;
import com.calvavo.play.model.Season;
import com.calvavo.play.model.ShowDetail;
import com.calvavo.play.prefs.AppPreferences;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {

    /**
     * Full list given by the caller; filtering reads it but never changes it.
     */
    private List<ShowDetail> movies;

    /**
     * Subset actually displayed; positions passed to binding index into this list.
     */
    private List<ShowDetail> filteredMovies;

    Context context;

    private FirebaseRemoteConfig remoteConfig;

    private AppPreferences settings;

    private int selectedPosition = -1;

    private int defaultPosition = 0;

    private FragmentManager fragmentManager;

    public MovieAdapter(List<ShowDetail> movies, Context context, FragmentManager fragmentManager) {
        this.movies = movies;
        this.context = context;
        // Both fields start as the same list object, so before any filter the whole list is shown.
        this.filteredMovies = movies;
        this.fragmentManager = fragmentManager;
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        this.settings = new AppPreferences(context);
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The preference is read each time a holder is created: true picks the item_movie layout,
        // false the grid layout, and holders already made keep their layout.
        if (settings.getPosterSize()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_grid, parent, false);
        }

        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        YoYo.with(Techniques.FadeIn).playOn(holder.container);

        // The position comes from the filtered list, so it matches getItemCount.
        final ShowDetail movie = filteredMovies.get(position);

        DrawableTypeRequest<String> request = Glide.with(holder.poster.getContext())
                .load(movie.getPoster());

        // The listener sets the image and visibility itself, so load failures leave an empty slot
        // rather than a stale poster.
        request.listener(new PosterLoadListener(this, holder));
        request.into(holder.poster);

        holder.container.setOnClickListener(new ItemClickListener(this, movie));
    }

    /**
     * Shows one single-choice row per season, in list order, so the checked index maps back to
     * getSources().
     */
    void showAudioDialog(ShowDetail movie) {
        String[] list = new String[movie.getSources().size()];
        for (int i = 0; i < movie.getSources().size(); ++i) {
            list[i] = movie.getSources().get(i).getName();
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.context);
        dialog.setTitle("Audio");

        // Row 0 starts checked, so pressing the button without a tap plays the first season; the
        // no-op listener keeps taps from closing the dialog.
        dialog.setSingleChoiceItems(list, 0, new NoOpClickListener(this));

        dialog.setPositiveButton("Reproducir", new PlayAudioClickListener(this, movie));
        AlertDialog alert = dialog.create();

        // Focus goes to "Reproducir" once the dialog is shown, for non-touch navigation.
        alert.setOnShowListener(new DialogFocusListener(this, alert));

        alert.show();
    }

    final void startPlayer(ShowDetail movie, Season season) {
        // Pro users get the alternate stream when one is available
        String url = season.getUrl();
        if (settings.isPro()) {
            // Pro falls back to getUrl() when getProUrl() is null, so url is the same as
            // for other users in that case.
            url = season.getProUrl() != null ? season.getProUrl() : season.getUrl();
        }

        String title = movie.getName();
        String poster = movie.getPoster();
        // LoaderActivity receives the show name, poster and chosen URL under the extras "title",
        // "poster" and "url".
        Intent intent = new Intent(this.context, LoaderActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("poster", poster);
        intent.putExtra("url", url);
        this.context.startActivity(intent);
    }

    /**
     * Case-insensitive substring match on getName(); an empty text matches every item.
     */
    public void filterMovies(String text) {
        // A fresh list is built because the displayed list can be the same object as the full
        // list; clearing it in place would empty the full list.
        this.filteredMovies = new ArrayList<>();
        for (ShowDetail item: this.movies) {
            if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                this.filteredMovies.add(item);
            }
        }
        // A full refresh is used since any number of rows can appear or vanish.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filteredMovies.size();
    }

    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        RelativeLayout container;

        public MovieViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every rebind.
            container = (RelativeLayout)itemView.findViewById(R.id.cardView);
            poster = (ImageView) itemView.findViewById(R.id.channel_img);
        }

    }
}
