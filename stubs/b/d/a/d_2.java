// Stand-in for the tap-target tip's TapTarget (KeepSafe TapTargetView; only an AndroidX build is
// served, not one for the support library), under the names its callers use: what the tip shows
// (title and description over a view or a toolbar item) and how it looks.
package b.d.a;

import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class d_2 {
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

    d_2(View view, Toolbar toolbar, int toolbarItemId, CharSequence title, CharSequence description) {
        this.view = view;
        this.toolbar = toolbar;
        this.toolbarItemId = toolbarItemId;
        this.title = title;
        this.description = description;
    }

    /** forView */
    public static d_2 a(View view, CharSequence title, CharSequence description) {
        return new d_2(view, null, 0, title, description);
    }

    /** forToolbarMenuItem */
    public static d_2 a(Toolbar toolbar, int itemId, CharSequence title, CharSequence description) {
        return new d_2(null, toolbar, itemId, title, description);
    }

    /** The view the tip points at; a toolbar item not laid out yet falls back to the toolbar. */
    View targetView() {
        if (toolbar == null) {
            return view;
        }
        View item = toolbar.findViewById(toolbarItemId);
        return item != null ? item : toolbar;
    }

    /** outerCircleColor */
    public d_2 c(int colorRes) {
        outerCircleColorRes = colorRes;
        return this;
    }

    /** outerCircleAlpha */
    public d_2 a(float alpha) {
        outerCircleAlpha = alpha;
        return this;
    }

    /** targetCircleColor (no circle is drawn here) */
    public d_2 d(int colorRes) {
        return this;
    }

    /** titleTextSize, in sp */
    public d_2 i(int sp) {
        titleTextSizeSp = sp;
        return this;
    }

    /** titleTextDimen */
    public d_2 h(int dimenRes) {
        titleTextDimenRes = dimenRes;
        return this;
    }

    /** titleTextColor */
    public d_2 g(int colorRes) {
        titleTextColorRes = colorRes;
        return this;
    }

    /** descriptionTextSize, in sp */
    public d_2 a(int sp) {
        descriptionTextSizeSp = sp;
        return this;
    }

    /** textColor (title and description) */
    public d_2 f(int colorRes) {
        textColorRes = colorRes;
        return this;
    }

    /** textTypeface */
    public d_2 a(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /** dimColor */
    public d_2 b(int colorRes) {
        dimColorRes = colorRes;
        return this;
    }

    /** drawShadow (no shadow is drawn here) */
    public d_2 b(boolean draw) {
        return this;
    }

    /** cancelable (any tap on the tip reaches the listener here) */
    public d_2 a(boolean cancelable) {
        return this;
    }

    /** tintTarget (the target is not redrawn here) */
    public d_2 c(boolean tint) {
        return this;
    }

    /** transparentTarget (the target is not redrawn here) */
    public d_2 d(boolean transparent) {
        return this;
    }

    /** targetRadius, in dp (no circle is drawn here) */
    public d_2 e(int dp) {
        return this;
    }
}
