package com.calvavo.play.activity;

import android.util.Log;
import android.view.View;

import com.calvavo.play.model.PagedResults;

/**
 * Handles later search pages: removes the loading footer, appends the results and allows the next
 * request.
 */
class SearchNextPageCallback implements retrofit2.Callback<PagedResults> {

    final SearchActivity activity;

    SearchNextPageCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<PagedResults> call, retrofit2.Response<PagedResults> response) {
        if (response.isSuccessful()) {
            activity.searchResults.clear();
            // The footer must go before appending, or it would end up in the middle of the list.
            activity.resultsAdapter.setLoadingVisible(false);
            activity.searchResults = response.body().getResults();
            activity.totalPages = response.body().getTotalPages();
            activity.currentPage = response.body().getPage();
            activity.resultsAdapter.appendItems(activity.searchResults);
            // Cleared only on this branch; otherwise loading stays true and scrolling requests no
            // further page.
            activity.resultsAdapter.setLoading(false);

        } else {
            activity.progressBar.setVisibility(View.GONE);
            // The results stay and the footer goes. loading stays set: the relayout would ask for
            // the page again at once, over and over; a new search starts paging anew.
            activity.resultsAdapter.setLoadingVisible(false);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<PagedResults> call, Throwable t) {
        Log.e("ContentValues", t.toString());
        activity.progressBar.setVisibility(View.GONE);
        activity.resultsAdapter.setLoadingVisible(false);
    }
}
