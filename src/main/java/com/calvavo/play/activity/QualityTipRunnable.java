package com.calvavo.play.activity;

/**
 * Runs once the toolbar is laid out, so the quality item exists for the tip.
 */
class QualityTipRunnable implements Runnable {
    final LoadActivity activity;

    QualityTipRunnable(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showQualityTip();
    }
}
