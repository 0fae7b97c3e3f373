/*
 * Reacts to the app bar's vertical offset, which is 0 when fully expanded and negative as it
 * collapses. It tints the status bar by how far the bar has collapsed and shows the title only at
 * full collapse. Between calls it keeps the cached scroll range and whether the title is currently
 * shown.
 */
package com.calvavo.play.activity;

import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.calvavo.play.R;
import com.calvavo.play.utils.AppUtils;

class ToolbarScrollListener implements AppBarLayout.OnOffsetChangedListener {

    boolean titleShown;
    int scrollRange;

    final DetailShowActivity activity;

    ToolbarScrollListener(DetailShowActivity activity) {
        this.titleShown = false;
        // -1 marks the range as not yet read; the first offset callback fills it in.
        this.scrollRange = -1;
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset < -40) {
            // Tint the status bar towards the darkened primary colour as the header collapses
            int colorBase = ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent);
            int colorEnd = ContextCompat.getColor(activity, R.color.colorPrimary);
            colorEnd = AppUtils.darkenColor(colorEnd);

            // Grows as the bar collapses: offset -100 gives 540/1320 ≈ 0.41, and offset -880
            // reaches 1.0.
            float blendDelta = (float) ((440.0 - offset) / 1320.0);

            int targetColor = AppUtils.blendColors(colorBase, colorEnd, blendDelta);
            // Status bar colour can only be set from API 21 on, so older devices skip the tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window w = this.activity.getWindow();
                w.setStatusBarColor(targetColor);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window w = this.activity.getWindow();
                w.setStatusBarColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));
            }
        }

        // The range is read once and reused for every later callback.
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // True only at full collapse, e.g. range 500 with offset -500.
        if (scrollRange + offset == 0) {
            activity.collapsingToolbar.setTitle(activity.showName);
            titleShown = true;
        } else if (titleShown) {
            activity.collapsingToolbar.setTitle(" ");
            titleShown = false;
        }
    }
}
