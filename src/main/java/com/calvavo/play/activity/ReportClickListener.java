/*
 * Passes a tap on its view straight to the activity's reportBrokenLink, with no checks of its own.
 */
package com.calvavo.play.activity;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final LoadActivity activity;

    ReportClickListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportBrokenLink();
    }
}
