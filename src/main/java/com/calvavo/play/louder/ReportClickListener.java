/*
 * Forwards each tap on its view to the loader activity's sendBrokenLinkReport and keeps no state
 * of its own beyond that activity.
 */
package com.calvavo.play.louder;

import android.view.View;

class ReportClickListener implements View.OnClickListener {

    final LoaderActivity activity;

    ReportClickListener(LoaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendBrokenLinkReport();
    }
}
