/*
 * The single test method drives the whole run. It finds the launcher activity through the package
 * manager, and follow chains through each activity that starts another. After each tap,
 * waitForStart picks up the next screen. find and printTexts walk the same visible view tree: find
 * stops at the first matching label, while printTexts prints every text or hint it meets.
 */
package com.calvavo.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The README's Run command (not part of the test suite): starts the server stand-in, launches the
 * app from its launcher intent as Android would, follows the activities it starts (tapping the
 * buttons named in -Dtap, in order, where they show), prints the
 * texts of the screen it rests on and writes that screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The server over stubs/data is started before any activity is built, so the first
        // screen's requests can reach it.
        server.PlayServer.start(new File("stubs/data"));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first launcher match is used; if there is no launcher activity, get(0) throws
        // IndexOutOfBoundsException.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        intent.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        Activity activity = follow(intent);
        // When the tap property is unset it gives "", which splits into a single empty label, and
        // the isEmpty check skips that label.
        for (String label : System.getProperty("tap", "").split(",")) {
            View button = label.isEmpty() ? null : find(activity.getWindow().getDecorView(), label);
            if (button != null) {
                System.out.println("tapped " + label);
                button.performClick();
                // A tap that starts no activity within the wait leaves the current screen in
                // place.
                Intent next = waitForStart(activity);
                activity = next == null ? activity : follow(next);
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getName() + ":");
        printTexts(root);
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero width or
        // height from a view that has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture " + png.getAbsolutePath());
    }

    /** Starts the activity of the intent, and each activity that it starts in turn. */
    static Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        while (intent != null) {
            System.out.println("started " + intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            intent = waitForStart(activity);
        }
        return activity;
    }

    static Intent waitForStart(Activity activity) throws Exception {
        Intent intent = null;
        // Runs up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each time so
        // posted work can start the next activity; it returns null if nothing starts.
        for (int i = 0; i < 100 && intent == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * A depth-first search that returns the first visible TextView whose text matches label,
     * ignoring case; buttons match too, since they are TextViews. A view that is invisible or gone
     * hides its whole subtree.
     */
    static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(label)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to its hint in brackets, so an empty field with the hint
            // Email prints [Email]; a view with neither text nor hint prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
