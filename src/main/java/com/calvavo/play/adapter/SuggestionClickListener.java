/*
 * Row click handler. It passes the view, the suggestion text and its display position, captured at
 * bind time, to the adapter's listener field.
 */
package com.calvavo.play.adapter;

import android.view.View;

class SuggestionClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;

    final String suggestion;
    final int position;

    SuggestionClickListener(SearchHistoryAdapter adapter, String suggestion, int position) {
        this.adapter = adapter;

        this.suggestion = suggestion;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSuggestionClick(v, suggestion, position);
    }
}
