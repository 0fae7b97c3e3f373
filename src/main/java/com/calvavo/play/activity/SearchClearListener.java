/*
 * Empties the given activity's search field on any click. It reaches the field directly, so
 * searchField must already be assigned when the first click arrives.
 */
package com.calvavo.play.activity;

import android.view.View;

class SearchClearListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchField.setText("");
    }
}
