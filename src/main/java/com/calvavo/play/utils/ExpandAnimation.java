/*
 * Expands a view by growing its layout height linearly from 0 toward targetHeight. On the last
 * frame the height becomes WRAP_CONTENT, so the view settles at its content size rather than a
 * fixed pixel height.
 */
package com.calvavo.play.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
    final View view;
    final int targetHeight;

    ExpandAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For example, targetHeight 300 at time 0.5 gives 150. A time of exactly 1 switches the
        // height to WRAP_CONTENT.
        view.getLayoutParams().height = interpolatedTime == 1
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
