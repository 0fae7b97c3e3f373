package com.calvavo.play.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes of the system bars, read from the system dimens; 0 where the system has none.
 */
public class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarWidth(Context context) {
        return getSystemDimen(context, "navigation_bar_width");
    }

    static int getSystemDimen(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
