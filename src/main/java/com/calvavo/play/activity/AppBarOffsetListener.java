/*
 * Reacts to the detail screen's app bar scrolling. As the bar collapses, it tints the status bar
 * from transparent toward a darkened primary colour. It shows the title in the collapsing toolbar
 * only while the bar is fully collapsed.
 */
package com.calvavo.play.activity;

import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.calvavo.play.R;
import com.calvavo.play.utils.AppUtils;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final DetailMovieActivity activity;
    /**
     * Whether the title is currently shown, so that the blank title is set only once, on leaving
     * the collapsed state.
     */
    boolean collapsed;
    /**
     * -1 means not yet read; the scroll range is cached on the first offset callback.
     */
    int totalScrollRange;

    AppBarOffsetListener(DetailMovieActivity activity) {this.activity=activity;
        this.collapsed = false;
        this.totalScrollRange = -1;
        }

@Override
public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset < -40) {
        int transparent = ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent);
        int colored = AppUtils.darkenColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        // verticalOffset is zero or negative, so the ratio grows as the bar collapses. For
        // example, at offset -220 the ratio is (440+220)/1320 = 0.5, an even blend.
        double current = 440.0 - verticalOffset;
        double total = 1320;
        current /= total;
        int newColor = AppUtils.blendColors(transparent, colored, (float) current);
        // setStatusBarColor exists only from Lollipop (API 21); older devices keep their status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Window window = activity.getWindow();
        window.setStatusBarColor(newColor);
        }
        } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Window window = activity.getWindow();
        int transparent = ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent);
        window.setStatusBarColor(transparent);
        }
        }

        if (totalScrollRange == -1) {
        totalScrollRange = appBarLayout.getTotalScrollRange();
        }

        // Offsets run from 0 down to -totalScrollRange, so the sum is zero exactly when the bar is
        // fully collapsed.
        if (totalScrollRange + verticalOffset == 0) {
        activity.collapsingToolbar.setTitle(activity.title);
        collapsed = true;
        } else if (collapsed) {
        // A blank title hides the title again while the bar is expanded.
        activity.collapsingToolbar.setTitle(" ");
        collapsed = false;
        }
        }
        }
