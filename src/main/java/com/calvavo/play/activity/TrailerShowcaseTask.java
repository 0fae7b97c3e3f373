/*
 * Shows a tap-target overlay on the detail screen's play icon, telling the user that tapping it
 * plays the available trailer. It styles the overlay's colours, text sizes, typeface and target
 * radius. It then attaches a ShowcaseListener that records in the session when the target is
 * tapped.
 */
package com.calvavo.play.activity;

import android.graphics.Typeface;

import com.calvavo.play.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

class TrailerShowcaseTask implements Runnable {
    final DetailMovieActivity activity;
    final Typeface typeface;

    TrailerShowcaseTask(DetailMovieActivity activity, Typeface typeface) {
        this.activity = activity;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        TapTarget showcase = TapTarget.forView(activity.findViewById(R.id.image_play), "Trailer", "Pulsa para ver el trailer disponible de esta película");
        showcase.outerCircleColor(R.color.black);
        showcase.outerCircleAlpha(0.8f);
        showcase.targetCircleColor(R.color.colorAccent);
        showcase.titleTextSize(22);
        showcase.titleTextColor(R.color.white);
        showcase.descriptionTextSize(16);
        showcase.textColor(R.color.white);
        showcase.textTypeface(typeface);
        showcase.dimColor(R.color.black);
        showcase.drawShadow(true);
        // Not cancelable, so tapping outside does not close the overlay; it stays until the target
        // itself is tapped.
        showcase.cancelable(false);
        showcase.tintTarget(false);
        showcase.transparentTarget(false);
        showcase.targetRadius(70);
        TapTargetView.showFor(activity, showcase, new ShowcaseListener(this));
    }
}
