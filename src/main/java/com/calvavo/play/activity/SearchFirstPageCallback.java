package com.calvavo.play.activity;

import android.view.View;

import com.calvavo.play.model.PagedResults;

/**
 * Handles the first search page. The progress bar is hidden in every outcome, and the no-result
 * layout shows whenever there is nothing to display.
 */
class SearchFirstPageCallback implements f.d_2<PagedResults> {

    final SearchActivity activity;

    SearchFirstPageCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f.b_2<PagedResults> call, f.u<PagedResults> response) {
        activity.progressBar.setVisibility(View.GONE);
        if (response.b()) {
            activity.searchResults.clear();
            activity.searchResults = response.a().getResults();
            activity.totalPages = response.a().getTotalPages();
            activity.currentPage = response.a().getPage();
            // setItems copies the list, so clearing searchResults later does not empty the
            // adapter.
            activity.resultsAdapter.setItems(activity.searchResults);
            // A successful but empty result counts as no result.
            if (activity.resultsAdapter.getItemCount() == 0) {
                activity.noResultLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.noResultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(f.b_2<PagedResults> call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        activity.noResultLayout.setVisibility(View.VISIBLE);
    }
}
