package com.calvavo.play.activity;

import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * Saves the trailer-showcase-shown flag after the inherited callback has run.
 */
class ShowcaseListener extends TapTargetView.Listener {
    final TrailerShowcaseTask outer;

    ShowcaseListener(TrailerShowcaseTask outer) {
        this.outer = outer;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        super.onTargetClick(view);
        outer.activity.sessionManager.setOverlayTrailer(true);
    }
}
