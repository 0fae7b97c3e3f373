/*
 * Watches a list's scrolling and asks the poster adapter's load-more listener for the next page
 * once the remaining items fall within the adapter's threshold.
 */
package com.calvavo.play.adapter;

import android.support.v7.widget.RecyclerView;

class EndlessScrollListener extends RecyclerView.OnScrollListener {
    final PosterAdapter adapter;

    EndlessScrollListener(PosterAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The three counts are written back into shared fields of the adapter, refreshed on every
        // scroll event.
        this.adapter.visibleItemCount = recyclerView.getChildCount();

        this.adapter.totalItemCount = this.adapter.layoutManager.getItemCount();

        this.adapter.firstVisibleItem = this.adapter.layoutManager.findFirstVisibleItemPosition();

        // Request the next page once the end of the list comes near
        if (!this.adapter.hasMore && (this.adapter.totalItemCount - this.adapter.visibleItemCount) <= (this.adapter.firstVisibleItem + this.adapter.visibleThreshold)) {
            if (this.adapter.loadMoreListener != null) {
                this.adapter.loadMoreListener.onLoadMore();
            }
            // Setting the flag stops further triggers on later scroll events; nothing in this
            // listener clears it again.
            this.adapter.hasMore = true;
        }

    }
}
