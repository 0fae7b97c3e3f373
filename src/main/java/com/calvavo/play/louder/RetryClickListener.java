package com.calvavo.play.louder;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final LoaderActivity activity;

    RetryClickListener(LoaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendBrokenLinkReport();
    }
}
