/*
 * Robolectric tests of the account screen against Firebase auth and database. setUp signs out,
 * clears the whole database, and then signs a fixed user up and in. open writes that user's record
 * with the chosen pro flag, sets the same flag in the local preferences and builds the activity.
 * Each test then checks what the screen shows and what its controls store or start.
 */
package com.calvavo.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvavo.play.model2.UserAccount;
import com.calvavo.play.prefs.AppPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Account. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    private static final String EMAIL = "cuenta@mail.example";
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPreferences preferences = new AppPreferences(context);

    @Before
    public void setUp() {
        // Signing out and wiping the root first keeps one test's session and user record from
        // leaking into the next test.
        FirebaseAuth.getInstance().signOut();
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, "secreto1");
        FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, "secreto1");
        // Idling the main looper lets the queued sign-up and sign-in tasks finish before any test
        // reads the current user.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AccountActivity open(boolean pro) {
        UserAccount record = new UserAccount(EMAIL, String.valueOf(System.currentTimeMillis()));
        record.isPro = pro;
        FirebaseDatabase.getInstance().getReference().child("users")
                .child(BaseActivity.getCurrentUserId()).setValue(record);
        // The preferences get the same pro value as the database record, so the two never disagree
        // during a test.
        preferences.setPro(pro);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Idling after setup delivers the database read of the user record before the test
        // inspects the views.
        shadowOf(Looper.getMainLooper()).idle();
        return account;
    }

    @Test
    public void proUserSeesEmailExpiryAndSupport() {
        AccountActivity account = open(true);
        assertEquals(EMAIL, account.mEmail.getText().toString());
        assertTrue(account.mExpire.getText().toString().contains("Su suscripción expira el: "));
        assertEquals(View.GONE, account.mProgressBar.getVisibility());
        assertEquals(View.VISIBLE, account.mPro.getVisibility());
        assertEquals("Soporte", account.mPro.getText().toString());
    }

    @Test
    public void freeUserChoicesAreStoredSupportMailsAndLogoutSignsOut() {
        AccountActivity account = open(false);
        assertEquals(EMAIL, account.mEmail.getText().toString());
        assertEquals("", account.mExpire.getText().toString());

        // Poster size starts unchecked, and one click must store true. Chromecast is the checked
        // cast choice until tv is clicked.
        assertFalse(account.mSize.isChecked());
        account.mSize.performClick();
        assertTrue(preferences.getPosterSize());
        assertTrue(account.chromecastButton.isChecked());
        account.tvButton.performClick();
        assertEquals("tv", preferences.getFavoriteCast());
        account.chromecastButton.performClick();
        assertEquals("chromecast", preferences.getFavoriteCast());

        account.mPro.performClick();
        // The support button starts a chooser, so the mail intent is read from its EXTRA_INTENT.
        // It must be a SENDTO whose data begins with the support address followed by a subject.
        Intent chooser = shadowOf(account).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith(preferences.getSupportMail() + "?subject="));

        account.mLogout.performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(InitActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertTrue(account.isFinishing());
    }
}
