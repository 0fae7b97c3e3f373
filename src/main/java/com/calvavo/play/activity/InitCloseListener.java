/*
 * Closes the given activity by calling finish on it when the view is clicked; the clicked view
 * itself is not used.
 */
package com.calvavo.play.activity;

import android.view.View;

class InitCloseListener implements View.OnClickListener {

    final InitActivity activity;

    InitCloseListener(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
