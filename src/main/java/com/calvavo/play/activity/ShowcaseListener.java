/*
 * When the trailer tip's target is tapped, runs the default handling and then records in the
 * session, through setOverlayTrailer(true), that the overlay was acted on.
 */
package com.calvavo.play.activity;

import com.getkeepsafe.taptargetview.TapTargetView;

class ShowcaseListener extends TapTargetView.Listener {
    final TrailerShowcaseTask task;

    ShowcaseListener(TrailerShowcaseTask task) {
        this.task = task;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        super.onTargetClick(view);
        task.activity.sessionManager.setOverlayTrailer(true);
    }
}
