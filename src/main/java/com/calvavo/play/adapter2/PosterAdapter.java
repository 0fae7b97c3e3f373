/*
 * Grid adapter for poster cards that pages and filters. items holds the rows shown, and a null
 * entry stands for the loading footer. allItems gathers everything passed to setItems and
 * appendItems, and filter rebuilds items from it. PaginationScrollListener reads the scroll fields
 * here and calls loadMoreListener; the owner then toggles the footer with setLoadingVisible and
 * clears loading with setLoading(false).
 */
package com.calvavo.play.adapter2;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

import com.calvavo.play.R;
import com.calvavo.play.model.MovieDetail;
import com.calvavo.play.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class PosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type 1 is a poster and type 0 the footer; getItemViewType chooses by whether the entry is
     * null.
     */
    private final int itemViewType = 1;
    private final int loadingViewType = 0;

    ArrayList<MovieDetail> items;
    private ArrayList<MovieDetail> allItems = new ArrayList<>();

    Activity activity;
    private AppPreferences preferences;

    boolean loading = false;
    /**
     * Rows left past the visible ones at which the next page is requested; the three fields below
     * are overwritten by PaginationScrollListener on each scroll.
     */
    int visibleThreshold = 1;
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    LoadMoreListener loadMoreListener;
    GridLayoutManager layoutManager;

    public PosterAdapter(LoadMoreListener loadMoreListener, Activity activity) {
        this.loadMoreListener = loadMoreListener;

        this.activity = activity;
        this.items = new ArrayList<>();
        preferences = new AppPreferences(activity);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void attachScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new PaginationScrollListener(this));
    }

    public void filter(String query) {
        // Matching lowercases both sides and uses the title for "movie" entries and the name for
        // "tv" entries. Other media types never match, and an empty query keeps every movie and tv
        // entry.
        items = new ArrayList<>();
        for (MovieDetail item : allItems) {
            if (item.getMediaType().equals("movie") && item.getTitle().toLowerCase().contains(query.toLowerCase())) {
                items.add(item);
            }
            if (item.getMediaType().equals("tv") && item.getName().toLowerCase().contains(query.toLowerCase())) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void setItems(List<MovieDetail> data) {
        items.clear();
        items.addAll(data);
        // allItems is not cleared here, so entries from earlier calls stay available to filter.
        allItems.addAll(data);
        notifyDataSetChanged();
    }

    public void setLoading(boolean value) {
        loading = value;
    }

    /**
     * Notifies the appended rows as inserted after the old ones.
     */
    public void appendItems(List<MovieDetail> items) {
        this.items.addAll(items);
        allItems.addAll(items);
        // Here items is the parameter and this.items the field; with 20 old rows and 10 new ones
        // the range starts at 30 - 10 = 20.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            // The footer is inserted in a later message on this thread's looper, not inside the
            // current call.
            new Handler().post(new LoadMoreRunnable(this));
        } else {
            // Expects the footer as the last entry; on an empty list remove(-1) throws. After
            // removal, size equals the removed index: with 21 entries, index 20 goes and 20 is
            // notified.
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries stand for the loading footer
        return (items.get(position) != null) ? itemViewType : loadingViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PosterViewHolder) {
            MovieDetail item = items.get(position);
            PosterViewHolder viewHolder = (PosterViewHolder) holder;
            Glide.with(viewHolder.poster.getContext())
                    .load("https://image.tmdb.org/t/p/w500/" + item.getPosterPath())
                    .into(viewHolder.poster);

            // Each bind creates a listener that holds this row's item, so a recycled card opens
            // the item it now shows.
            viewHolder.card.setOnClickListener(new PosterClickListener(this, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemViewType) {
            // The size preference is read each time a holder is created, so a change on the
            // account screen affects only holders made afterwards.
            if (preferences.getPosterSize()) {
                return new PosterViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_poster_large, parent, false));
            } else {
                return new PosterViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_poster, parent, false));
            }

        } else {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progress, parent, false));
        }
    }

    private class PosterViewHolder extends RecyclerView.ViewHolder {

        private CardView card;
        private ImageView poster;

        private PosterViewHolder(View view) {
            super(view);
            card = (CardView) view.findViewById(R.id.card_books);
            poster = (ImageView) view.findViewById(R.id.imageViewMoviePoster);
        }
    }

    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            // Below API 21 the spinner is tinted through DrawableCompat; from 21 on, a SRC_IN
            // color filter gives the same color.
            if (Build.VERSION.SDK_INT < 21) {
                Drawable wrapDrawable = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(activity, R.color.progressPlayer));
                progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(wrapDrawable));

            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(
                        ContextCompat.getColor(activity, R.color.progressPlayer),
                        PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
