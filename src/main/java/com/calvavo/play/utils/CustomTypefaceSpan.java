/*
 * A text span that applies a typeface loaded from the asset path fonts/<fontName>. A static
 * LruCache holds up to 12 typefaces by name and is shared across all instances, so repeated spans
 * reuse one Typeface. Draw and measure apply the same typeface and subpixel flag, so measured
 * widths match the drawn text.
 */
package com.calvavo.play.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan {
        /**
         * An <code>LruCache</code> for previously loaded typefaces.
         */
        private static LruCache<String, Typeface> fontCache = new LruCache<>(12);

        private Typeface typeface;

        public CustomTypefaceSpan(Context context, String fontName) {
            typeface = fontCache.get(fontName);
            if (typeface == null) {
                // Assets are read through the application context, so the loaded font does not
                // depend on the caller's context.
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", fontName));
                // Cache the loaded Typeface
                fontCache.put(fontName, typeface);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
            // The OR keeps the paint's other flags and adds subpixel positioning.
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
