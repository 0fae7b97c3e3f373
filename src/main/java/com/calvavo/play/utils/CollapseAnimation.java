/*
 * Collapses a view by shrinking its layout height linearly from startHeight toward 0, then sets it
 * GONE on the last frame. willChangeBounds tells the animation system that layout bounds change.
 */
package com.calvavo.play.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
    final View view;
    final int startHeight;

    CollapseAnimation(View view, int startHeight) {
        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // For example, startHeight 200 at time 0.25 gives a height of 150. On the final frame
            // the height is left at the last value set, and the view is hidden.
            view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
