package com.calvavo.play.activity;

import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * Saves the quality-tip-shown flag after the inherited callback has run.
 */
class QualityTipListener extends TapTargetView.Listener {
    final LoadActivity activity;

    QualityTipListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        super.onTargetClick(view);
        activity.preferences.setOverlayQuality(true);
    }
}
