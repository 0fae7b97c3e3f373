/*
 * Runnable that opens the source-loading screen for the loader activity's current link and poster,
 * with a fade transition.
 */
package com.calvavo.play.louder;

import android.content.Intent;

class OpenSourceRunnable implements Runnable {

    final LoaderActivity activity;

    OpenSourceRunnable(LoaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent sourceIntent = new Intent(activity, LoaderSourceActivity.class);
        sourceIntent.putExtra("extra_url", activity.url);
        sourceIntent.putExtra("poster", activity.poster);
        // Request code 0 sends the source screen's result back to this activity's
        // onActivityResult.
        activity.startActivityForResult(sourceIntent, 0);
        // Must follow the start call, so that the fade replaces the default activity animation.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
