/*
 * Robolectric test of AppUtils.showAdDialog on a bare Activity. The close button dismisses the
 * dialog. The store button starts a VIEW intent for the store page of the app's own package, then
 * dismisses it too.
 */
package com.calvavo.play.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.calvavo.play.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ad dialog. */
@RunWith(RobolectricTestRunner.class)
public class AdDialogTest {

    @Test
    public void closeDismissesAndStoreOpensTheStoreThenDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The close button must dismiss the dialog without starting anything.
        AppUtils.showAdDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.action_close).performClick();
        assertFalse(dialog.isShowing());

        // Each call shows a new dialog, so the latest one is looked up again.
        AppUtils.showAdDialog(activity);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.open_store).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the running app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
    }
}
