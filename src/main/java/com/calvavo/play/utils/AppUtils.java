/*
 * Stateless static helpers for colour maths, grid column counts, date and duration text, toasts,
 * and the ad dialog and store links.
 */
package com.calvavo.play.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Toast;

import com.calvavo.play.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {
    /**
     * Each RGB channel is scaled to 70% and truncated, for example 200 becomes 140. Color.rgb
     * returns an opaque colour, so any alpha in the input is dropped.
     */
    public static int darkenColor(final int color) {
        return Color.rgb((int) (Color.red(color) * 0.7), (int) ( Color.green(color) * 0.7), (int) (Color.blue(color) * 0.7));
    }

    /**
     * ratio 0 returns color1 and ratio 1 returns color2, with alpha blended as well. For example,
     * reds 100 and 200 at ratio 0.25 give 125.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        final float r = (Color.red(color2) * ratio) + (Color.red(color1) * inverseRatio);
        final float g = (Color.green(color2) * ratio) + (Color.green(color1) * inverseRatio);
        final float b = (Color.blue(color2) * ratio) + (Color.blue(color1) * inverseRatio);
        final float a = (Color.alpha(color2) * ratio) + (Color.alpha(color1) * inverseRatio);
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * The screen width is converted from pixels to dp, then the result is truncated. For example,
     * 1080 px at density 3 is 360 dp, and a 120 dp column gives 3. A screen narrower than one
     * column gives 0.
     */
    public static int calculateColumnCount(Context context, int columnWidthDp) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (screenWidthDp / columnWidthDp);
    }

    public static String formatDateTime(long date) {
        // A new formatter is made on each call and uses the default locale and time zone.
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return simpleDate.format(new Date(date));
    }

    public static void showAdDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ad);
        dialog.setCancelable(true);
        // Both buttons receive the dialog so that their listeners can dismiss it.
        dialog.findViewById(R.id.action_close).setOnClickListener(new DismissClickListener(dialog));
        dialog.findViewById(R.id.open_store).setOnClickListener(new OpenStoreClickListener(activity, dialog));
        dialog.show();
    }

    /**
     * Opens the store page of the given package in the store app, or in the browser without it.
     */
    public static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void showToast(Context ctx, String message) {
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Leftover milliseconds are dropped. For example, 3725000 ms is 3725 s and gives "1:02:05",
     * while 65000 ms gives "1:05", with no hours part.
     */
    public static String formatDuration(int millis) {
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%d:%02d", minutes, seconds);
        }
    }
}
