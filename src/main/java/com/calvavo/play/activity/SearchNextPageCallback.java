package com.calvavo.play.activity;

import android.util.Log;
import android.view.View;

import com.calvavo.play.model.PagedResults;

/**
 * Handles later search pages: removes the loading footer, appends the results and allows the next
 * request.
 */
class SearchNextPageCallback implements f.d_2<PagedResults> {

    final SearchActivity activity;

    SearchNextPageCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f.b_2<PagedResults> call, f.u<PagedResults> response) {
        if (response.b()) {
            activity.searchResults.clear();
            // The footer must go before appending, or it would end up in the middle of the list.
            activity.resultsAdapter.setLoadingVisible(false);
            activity.searchResults = response.a().getResults();
            activity.totalPages = response.a().getTotalPages();
            activity.currentPage = response.a().getPage();
            activity.resultsAdapter.appendItems(activity.searchResults);
            // Cleared only on this branch; otherwise loading stays true and scrolling requests no
            // further page.
            activity.resultsAdapter.setLoading(false);

        } else {
            activity.progressBar.setVisibility(View.GONE);
            activity.noResultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(f.b_2<PagedResults> call, Throwable t) {
        Log.e("ContentValues", t.toString());
        activity.progressBar.setVisibility(View.GONE);
        activity.noResultLayout.setVisibility(View.VISIBLE);
    }
}
