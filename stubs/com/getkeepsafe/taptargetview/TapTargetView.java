// Stand-in for KeepSafe TapTargetView's TapTargetView (only an AndroidX build is served, not one for
// the support library): a small overlay added to the activity's content frame that shows the tip's
// title and description over the target view. A tap on it calls the listener's onTargetClick, which
// by default dismisses it.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TapTargetView extends FrameLayout {
    final TapTarget target;
    final Listener listener;
    final LinearLayout box;

    TapTargetView(Context context, TapTarget target, Listener listener) {
        super(context);
        this.target = target;
        this.listener = listener != null ? listener : new Listener();
        if (target.dimColorRes != -1) {
            int dim = ContextCompat.getColor(context, target.dimColorRes);
            setBackgroundColor((dim & 0x00FFFFFF) | 0x4D000000);
        }
        int textColor = target.textColorRes != -1 ? ContextCompat.getColor(context, target.textColorRes) : Color.WHITE;
        int titleColor = target.titleTextColorRes != -1 ? ContextCompat.getColor(context, target.titleTextColorRes) : textColor;
        int circleColor = target.outerCircleColorRes != -1 ? ContextCompat.getColor(context, target.outerCircleColorRes) : Color.BLACK;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(padding, padding, padding, padding);
        box.setBackgroundColor(((int) (target.outerCircleAlpha * 255) << 24) | (circleColor & 0x00FFFFFF));

        TextView titleView = new TextView(context);
        titleView.setText(target.title);
        titleView.setTextColor(titleColor);
        if (target.titleTextDimenRes != -1) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(target.titleTextDimenRes));
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, target.titleTextSizeSp);
        }
        TextView descriptionView = new TextView(context);
        descriptionView.setText(target.description);
        descriptionView.setTextColor(textColor);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, target.descriptionTextSizeSp);
        if (target.typeface != null) {
            titleView.setTypeface(target.typeface);
            descriptionView.setTypeface(target.typeface);
        }
        box.addView(titleView);
        box.addView(descriptionView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Every tap anywhere on the overlay counts as a target click in this stub. The library
        // tells taps on the target, on the outer circle and outside it apart, each with its own
        // listener callback.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TapTargetView.this.listener.onTargetClick(TapTargetView.this);
            }
        });
    }

    /** Adds the tip over the activity's content. */
    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        TapTargetView view = new TapTargetView(activity, target, listener);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Moves the text over the target, kept inside the overlay. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View targetView = target.targetView();
        if (targetView == null) {
            return;
        }
        int[] here = new int[2];
        int[] there = new int[2];
        getLocationInWindow(here);
        targetView.getLocationInWindow(there);
        int y = Math.min(there[1] - here[1], getHeight() - box.getHeight());
        box.setTranslationY(Math.max(0, y));
    }

    /**
     * This stub removes the view at once, ignores tappedTarget and tells no listener. The library
     * animates the dismissal and then calls the listener's onTargetDismissed.
     */
    public void dismiss(boolean tappedTarget) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public static class Listener {
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }
    }
}
