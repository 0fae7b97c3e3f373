/*
 * Helpers for drawing icons from a bundled font. The typeface is loaded once and cached in a
 * static field, dp values are converted to pixels, and icon indices become glyph strings.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class MaterialIconUtils {

    private static Typeface materialFont;

    static int convertDpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The cast truncates; 10.5 dp at density 1.5 gives 15.75, which becomes 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    static Typeface getTypeFace(Context context) {
        if (materialFont == null) {
            materialFont = Typeface.createFromAsset(context.getAssets(), "materialdesignicons-webfont.ttf");
        }
        return materialFont;
    }

    // Icon glyphs start at code point 0xF001 in the font
    public static String getIconString(int code){
        return new String(Character.toChars(code + 0xf001));
    }
}
