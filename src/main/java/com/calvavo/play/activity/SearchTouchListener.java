/*
 * On any touch, sets the activity's window so the soft keyboard is kept visible.
 */
package com.calvavo.play.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class SearchTouchListener implements View.OnTouchListener {

    final SearchActivity activity;

    SearchTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
