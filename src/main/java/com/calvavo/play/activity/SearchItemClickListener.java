/*
 * Picking a search-history suggestion puts its text in the search field, hides the keyboard and
 * runs the search with that text.
 */
package com.calvavo.play.activity;

import android.view.View;

import com.calvavo.play.adapter.SearchHistoryAdapter;

class SearchItemClickListener implements SearchHistoryAdapter.OnSuggestionClickListener {
    final SearchActivity activity;

SearchItemClickListener(SearchActivity activity) {this.activity=activity;}

    @Override
    public void onSuggestionClick(View view, String item, int position) {
    activity.searchField.setText(item);
    activity.hideKeyboard();
    activity.search();
    }
}
