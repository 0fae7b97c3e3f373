package com.calvavo.play.activity;

/**
 * Runs once the toolbar is laid out, so the quality item exists for the tip.
 */
class LoadRunnable implements Runnable {
    final LoadActivity activity;

    LoadRunnable(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showQualityTip();
    }
}
