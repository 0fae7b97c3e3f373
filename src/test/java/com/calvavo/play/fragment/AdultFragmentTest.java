/*
 * Tests the PIN lock of the adult grid. The fragment opens with the empty layout and the lock text
 * shown and the grid hidden, while its adapter still loads items from the stub server behind the
 * lock. The test stores a PIN in preferences, hosts the fragment with CastFragmentTest's helpers
 * and enters PINs through the dialog; only the stored PIN swaps the lock for the grid.
 */
package com.calvavo.play.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calvavo.play.R;
import com.calvavo.play.prefs.AppPreferences;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PlayServer;

@RunWith(RobolectricTestRunner.class)
public class AdultFragmentTest {

    static void typePin(AdultFragment fragment, String pin) {
        // Tapping the lock text opens the PIN dialog, which is then the latest dialog shown.
        fragment.emptyLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputLayout input = dialog.findViewById(R.id.editText);
        input.getEditText().setText(pin);
        // Confirms with the positive button; the idle runs the check and any toast or view change
        // it posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsLockedAndOnlyTheStoredPinUnlocksTheGrid() throws Exception {
        // The grid's item request needs the stub server even while the lock is shown.
        PlayServer.start(new File("stubs/data"));
        // Sets "4321" as the stored PIN, the only value that unlocks below.
        new AppPreferences(RuntimeEnvironment.getApplication()).setPinCode("4321");
        final AdultFragment fragment = new AdultFragment();
        CastFragmentTest.host(fragment);

        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
        assertEquals("Este contenido esta bloqueado.\nIngresar PIN de seguridad.\n\nPulsa aquí para ingresar PIN.",
                fragment.emptyText.getText().toString());
        // The grid loads movies/xxx/items.json behind the lock.
        CastFragmentTest.waitFor(() -> fragment.adapter.getItemCount() == 2);
        assertEquals(2, fragment.adapter.getItemCount());

        // A wrong PIN only toasts; both visibilities stay as they were.
        typePin(fragment, "1234");
        assertEquals("PIN incorrecto.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());

        typePin(fragment, "4321");
        assertEquals(View.GONE, fragment.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
    }
}
