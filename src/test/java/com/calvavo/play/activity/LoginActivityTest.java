/*
 * Drives the login screen under Robolectric against the Firebase Auth and Realtime Database
 * instances used in the test process. It checks three cases: form validation, a rejected password
 * and a successful sign-in. Every test starts from the state built in setUp: one account exists,
 * nobody is signed in, the database root is empty, and a fresh activity has been created, started
 * and resumed. The submit helper fills both fields, clicks the button and idles the main looper,
 * so callbacks posted to the main thread run before the assertions. tearDown takes the activity
 * down its lifecycle so no instance carries into the next test.
 */
package com.calvavo.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvavo.play.model2.UserAccount;
import com.calvavo.play.utils.AppConfig;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The one account made in setUp; the success test signs in with it and expects the stored
     * record to carry it back.
     */
    private static final String EMAIL = "usuario@mail.example";
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<LoginActivity> controller;
    private LoginActivity login;

    @Before
    public void setUp() {
        // The account is created, then signOut and the null write leave every test with no current
        // user and an empty database root; idling runs the callbacks these queue before the
        // activity is built.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, "secreto1");
        FirebaseAuth.getInstance().signOut();
        FirebaseDatabase.getInstance().getReference().setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        // setup() runs create, start, postCreate, resume and visible, so the form views are
        // attached and respond to clicks.
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy are called in that order to match the system lifecycle.
        controller.pause().stop().destroy();
    }

    /**
     * The idle after the click lets errors, toasts and visibility changes posted to the main
     * thread be asserted straight away.
     */
    private void submit(String email, String password) {
        login.emailView.setText(email);
        login.passwordView.setText(password);
        login.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void formErrorsSignInNothingAndMessengerOpensTheContactPage() {
        // One error at a time, in order: empty email, malformed email, then a valid email with an
        // empty password, where the earlier email error must be gone.
        submit("", "secreto1");
        assertEquals("Ingrese su correo electrónico.", login.emailView.getError().toString());
        submit("usuario@", "secreto1");
        assertEquals("El correo electrónico no es válido.", login.emailView.getError().toString());
        submit(EMAIL, "");
        assertNull(login.emailView.getError());
        assertEquals("Ingrese su contraseña.", login.passwordView.getError().toString());

        // No invalid form reached Firebase: nobody is signed in, no toast appeared, and the form
        // is still shown with the progress view hidden.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, login.loginFormView.getVisibility());
        assertEquals(View.GONE, login.progressView.getVisibility());

        // Only the action and the secure scheme of the opened address are checked, not the address
        // itself.
        login.messengerButton.performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://"));
    }

    @Test
    public void wrongPasswordShowsToastAndTheFormAgain() {
        // Only the password differs from the account made in setUp, so the rejection comes from
        // Firebase, not the form checks; no activity is started.
        submit(EMAIL, "otra");
        assertEquals("Los datos ingresados son incorrectos.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, login.loginFormView.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rightLoginCreatesTheRecordStoresTheAdIdAndOpensMain() throws Exception {
        // Taken before the submit, so it is a lower bound for the moment the record is written.
        long before = System.currentTimeMillis();
        submit(EMAIL, "secreto1");
        Intent next = null;
        // Sign-in completes off the main thread and posts back, so this polls up to 100 idles for
        // the started activity; if none appears, next stays null and the next line throws.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Read back under users/<uid> with a one-shot listener; the one-element array gives the
        // anonymous class a slot to write, and the idle delivers onDataChange before the checks.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        final UserAccount[] record = new UserAccount[1];
        FirebaseDatabase.getInstance().getReference().child("users").child(uid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        record[0] = snapshot.getValue(UserAccount.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(record[0]);
        assertEquals(EMAIL, record[0].email);
        // dateExpire holds epoch milliseconds as text and must be eight hours after sign-in: with
        // before at 1,000,000 the lower bound is 1,000,000 + 28,800,000 = 29,800,000, while the
        // upper bound uses the current time, covering however long login took.
        long expiry = Long.parseLong(record[0].dateExpire);
        long eightHours = 8 * 3600 * 1000L;
        assertTrue(expiry >= before + eightHours && expiry <= System.currentTimeMillis() + eightHours);

        // The id is stored off the main thread, so the preference is polled with real 10 ms
        // sleeps, up to 100 tries, instead of looper idles.
        String adId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        String stored = null;
        for (int i = 0; i < 100 && stored == null; i++) {
            stored = context.getSharedPreferences(AppConfig.playAppKey, Context.MODE_PRIVATE).getString("key_device_id", null);
            Thread.sleep(10);
        }
        assertEquals(adId, stored);
    }
}
