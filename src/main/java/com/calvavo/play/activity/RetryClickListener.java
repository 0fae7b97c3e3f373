package com.calvavo.play.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LoadActivity activity;

    RetryClickListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportBrokenLink();
    }
}
