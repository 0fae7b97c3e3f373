// Stand-in for KeepSafe TapTargetView's TapTarget (only an AndroidX build is served, not one for the
// support library): what the tip shows (title and description over a view or a toolbar item) and
// how it looks.
package com.getkeepsafe.taptargetview;

import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class TapTarget {
    final CharSequence title;
    final CharSequence description;
    final View view;
    final Toolbar toolbar;
    final int toolbarItemId;
    int outerCircleColorRes = -1;
    float outerCircleAlpha = 0.96f;
    int titleTextColorRes = -1;
    int textColorRes = -1;
    int titleTextSizeSp = 20;
    int titleTextDimenRes = -1;
    int descriptionTextSizeSp = 18;
    int dimColorRes = -1;
    Typeface typeface;

    TapTarget(View view, Toolbar toolbar, int toolbarItemId, CharSequence title, CharSequence description) {
        this.view = view;
        this.toolbar = toolbar;
        this.toolbarItemId = toolbarItemId;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(view, null, 0, title, description);
    }

    public static TapTarget forToolbarMenuItem(Toolbar toolbar, int itemId, CharSequence title,
                                               CharSequence description) {
        return new TapTarget(null, toolbar, itemId, title, description);
    }

    /** The view the tip points at; a toolbar item not laid out yet falls back to the toolbar. */
    View targetView() {
        if (toolbar == null) {
            return view;
        }
        View item = toolbar.findViewById(toolbarItemId);
        return item != null ? item : toolbar;
    }

    public TapTarget outerCircleColor(int colorRes) {
        outerCircleColorRes = colorRes;
        return this;
    }

    public TapTarget outerCircleAlpha(float alpha) {
        outerCircleAlpha = alpha;
        return this;
    }

    /** No circle is drawn here. */
    public TapTarget targetCircleColor(int colorRes) {
        return this;
    }

    /** In sp. */
    public TapTarget titleTextSize(int sp) {
        titleTextSizeSp = sp;
        return this;
    }

    public TapTarget titleTextDimen(int dimenRes) {
        titleTextDimenRes = dimenRes;
        return this;
    }

    public TapTarget titleTextColor(int colorRes) {
        titleTextColorRes = colorRes;
        return this;
    }

    /** In sp. */
    public TapTarget descriptionTextSize(int sp) {
        descriptionTextSizeSp = sp;
        return this;
    }

    /** Title and description. */
    public TapTarget textColor(int colorRes) {
        textColorRes = colorRes;
        return this;
    }

    public TapTarget textTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public TapTarget dimColor(int colorRes) {
        dimColorRes = colorRes;
        return this;
    }

    /** No shadow is drawn here. */
    public TapTarget drawShadow(boolean draw) {
        return this;
    }

    /** Any tap on the tip reaches the listener here. */
    public TapTarget cancelable(boolean cancelable) {
        return this;
    }

    /** The target is not redrawn here. */
    public TapTarget tintTarget(boolean tint) {
        return this;
    }

    /** The target is not redrawn here. */
    public TapTarget transparentTarget(boolean transparent) {
        return this;
    }

    /** In dp; no circle is drawn here. */
    public TapTarget targetRadius(int dp) {
        return this;
    }
}
