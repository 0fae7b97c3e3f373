/*
 * Handles the reply for the first search page. On success it hides the spinner, loads the results
 * into the adapter and records the paging state. An HTTP error, a network failure or an empty
 * result shows the no-result layout instead.
 */
package com.calvavo.play.activity;

import android.view.View;

import com.calvavo.play.model.PagedResults;

class SearchFirstPageCallback implements retrofit2.Callback<PagedResults> {

    final SearchActivity activity;

    SearchFirstPageCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<PagedResults> call, retrofit2.Response<PagedResults> response) {
        activity.progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            activity.searchResults.clear();
            activity.searchResults = response.body().getResults();
            // totalPages and currentPage feed SearchPageRunnable, which asks for currentPage + 1.
            activity.totalPages = response.body().getTotalPages();
            activity.currentPage = response.body().getPage();
            activity.resultsAdapter.setItems(activity.searchResults);
            if (activity.resultsAdapter.getItemCount() == 0) {
                activity.noResultLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.noResultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<PagedResults> call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        activity.noResultLayout.setVisibility(View.VISIBLE);
    }
}
