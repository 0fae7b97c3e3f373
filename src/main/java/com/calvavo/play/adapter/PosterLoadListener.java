/*
 * Glide callback for a card's poster that sets the image itself on success and hides the poster
 * view on failure.
 */
package com.calvavo.play.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PosterLoadListener implements RequestListener<String, GlideDrawable> {
    final MovieAdapter adapter;
    final MovieAdapter.MovieViewHolder holder;

    PosterLoadListener(MovieAdapter adapter, MovieAdapter.MovieViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.poster.setVisibility(View.VISIBLE);
        holder.poster.setImageDrawable(resource);
        // Returning true tells Glide the result is handled, so Glide does not set the target; that
        // is why the drawable is set by hand just above.
        return true;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // INVISIBLE rather than GONE keeps the poster's space, so the card keeps its size in the
        // grid.
        holder.poster.setVisibility(View.INVISIBLE);
        // Returning true also stops Glide from applying any error drawable to the view.
        return true;
    }
}
