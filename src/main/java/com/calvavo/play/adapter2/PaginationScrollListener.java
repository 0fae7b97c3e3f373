/*
 * Asks the adapter's LoadMoreListener for more items as the user nears the end, then sets loading
 * so no further request fires until setLoading(false).
 */
package com.calvavo.play.adapter2;

import android.support.v7.widget.RecyclerView;

class PaginationScrollListener extends RecyclerView.OnScrollListener {

    final PosterAdapter adapter;

    PaginationScrollListener(PosterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        adapter.visibleItemCount = recyclerView.getChildCount();
        adapter.totalItemCount = adapter.layoutManager.getItemCount();
        // Example: 20 items, 6 on screen, threshold 1; 20 - 6 = 14 <= first + 1 holds once the
        // first visible position reaches 13. layoutManager must be set first.
        adapter.firstVisibleItem = adapter.layoutManager.findFirstVisibleItemPosition();

        // Request the next page once the end of the list comes within the threshold
        if (!adapter.loading && (adapter.totalItemCount - adapter.visibleItemCount) <= (adapter.firstVisibleItem + adapter.visibleThreshold)) {
            if (adapter.loadMoreListener != null) {
                adapter.loadMoreListener.onLoadMore();
            }
            adapter.loading = true;
        }
    }
}
