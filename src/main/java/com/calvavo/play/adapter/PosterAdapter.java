/*
 * Shows a paged grid of posters with a trailing loading cell and handles the fetch flow for a
 * tapped poster. Callers replace the list with setItems, add pages with appendItems, and bracket a
 * page load with setLoading(true) and setLoading(false). A null entry in items stands for the
 * loading cell and selects the loading view type. fetchDetail and fetchPager share a single lazily
 * built ProgressDialog and post their runnable after a delay. showComingSoon shows a plain alert
 * instead.
 */
package com.calvavo.play.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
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
     * View type for a real poster; getItemViewType returns it for any non-null entry.
     */
    private final int viewTypeItem = 1;
    /**
     * View type for the loading cell, which is a null entry in items.
     */
    private final int viewTypeLoading = 0;
    OnLoadMoreListener loadMoreListener;
    Activity activity;
    GridLayoutManager layoutManager;
    ArrayList<MovieDetail> items;
    int totalItemCount;
    boolean hasMore = false;
    int visibleThreshold = 1;
    AppPreferences preferences;
    /**
     * Created lazily by showProgress and then reused; hideProgress closes it only if it exists and
     * is showing.
     */
    public ProgressDialog progressDialog;
    com.google.firebase.storage.StorageReference storageRef;
    int visibleItemCount;
    int firstVisibleItem;

    public PosterAdapter(OnLoadMoreListener loadMoreListener, Activity activity) {
        this.loadMoreListener = loadMoreListener;
        this.activity = activity;
        this.items = new ArrayList<>();
        preferences = new AppPreferences(activity);
        storageRef = com.google.firebase.storage.FirebaseStorage.getInstance().getReference();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void attachScrollListener(RecyclerView view) {
        view.addOnScrollListener(new EndlessScrollListener(this));
    }

    public void showProgress(String text) {
        // A single dialog is kept and only its message is swapped, so repeated calls don't stack
        // dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * affect it. Clearing also drops any loading cell.
     */
    public void setItems(List<MovieDetail> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void appendItems(List<MovieDetail> items) {
        this.items.addAll(items);
        // Positions are computed after adding. Example: with 20 items and a page of 10, size
        // becomes 30 and rows 20 to 29 are reported as inserted.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void setLoading(boolean loading) {
        if (loading) {
            // The add is deferred to the current thread's looper, so it runs after the calling
            // code returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    items.add(null);
                    notifyItemInserted(items.size() - 1);
                }
            });
        } else {
            // Expects the loading null added by setLoading(true) to be last, and an empty list
            // throws. Example: 21 entries with the null at index 20; after removal the size is 20,
            // which is the removed position.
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
        return items.get(position) != null ? viewTypeItem : viewTypeLoading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            // A true poster-size preference selects the large poster layout.
            if (preferences.getPosterSize()) {
                return new PosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_poster_large, parent, false));
            } else {
                return new PosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_poster, parent, false));
            }
        } else {
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_progress, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Loading cells bind nothing; only poster holders get an image and a click listener.
        if (holder instanceof PosterViewHolder) {
            final MovieDetail movie = items.get(position);
            // getMediaType must be non-null. Person results load the profile path at original
            // size, while everything else loads the poster path at w500.
            if (movie.getMediaType().equals("person")) {
                Glide.with(((PosterViewHolder) holder).posterImage.getContext())
                        .load("http://image.tmdb.org/t/p/original/" + movie.getProfilePath())
                        .into(((PosterViewHolder) holder).posterImage);
            } else {
                Glide.with(((PosterViewHolder) holder).posterImage.getContext())
                        .load("https://image.tmdb.org/t/p/w500/" + movie.getPosterPath())
                        .into(((PosterViewHolder) holder).posterImage);
            }

            ((PosterViewHolder) holder).cardView.setOnClickListener(new ResultClickListener(this, movie));
        }
    }

    /**
     * Shows the progress dialog at once, then runs DetailFetchRunnable on the current thread's
     * looper after 1000 ms. hideProgress closes the dialog.
     */
    void fetchDetail(MovieDetail result) {
        showProgress("Buscando contenido...");
        new android.os.Handler().postDelayed(new DetailFetchRunnable(this, result), 1000L);
    }

    /**
     * Same flow as fetchDetail, but it posts PagerFetchRunnable.
     */
    void fetchPager(MovieDetail result) {
        showProgress("Buscando contenido...");
        new android.os.Handler().postDelayed(new PagerFetchRunnable(this, result), 1000L);
    }

    /**
     * The title is joined into the message. Aceptar goes to DismissClickListener, and back also
     * cancels the dialog.
     */
    void showComingSoon(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Próximamente en Play!");
        builder.setMessage(title + " estará disponible pronto. ¡Gracias!")
                .setPositiveButton("Aceptar", new DismissClickListener(this));
        builder.setCancelable(true);
        builder.show();
    }

    private class PosterViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private ImageView posterImage;

        private PosterViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_books);
            posterImage = itemView.findViewById(R.id.imageViewMoviePoster);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        private LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
            // Before Lollipop the indeterminate drawable is tinted through a DrawableCompat
            // wrapper. From Lollipop on, a SRC_IN color filter is set directly. Both paths use the
            // progressPlayer color.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Drawable wrapDrawable = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(activity, R.color.progressPlayer));
                progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(wrapDrawable));
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity,
                        R.color.progressPlayer), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
