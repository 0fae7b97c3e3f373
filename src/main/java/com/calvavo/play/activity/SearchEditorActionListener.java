/*
 * Starts a search when the keyboard's search action is pressed. It hides the keyboard first, then
 * asks the activity to search, and lets any other editor action pass through.
 */
package com.calvavo.play.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideKeyboard();
            activity.search();
            // Returning true marks the action as handled. Every other action returns false and
            // keeps its default handling.
            return true;
        }
        return false;
    }
}
