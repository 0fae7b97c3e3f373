/*
 * Robolectric tests walk the launch path. The launcher intent opens InitActivity, which hands off
 * to SplashActivity. The splash then shows the consent view, or waits out a delay and loads an
 * interstitial before MainActivity, or opens MainActivity at once for a pro user. Each test starts
 * from the same state: a PlayServer serving stubs/data, Firebase signed out and its database
 * emptied. Tests write preferences such as privacy consent and the pro flag before calling
 * startSplash, because the splash acts on them once the remote-config fetch answers.
 */
package com.calvavo.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvavo.play.prefs.AppPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import server.PlayServer;

/** Launch and splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        PlayServer.start(new File("stubs/data"));
        FirebaseAuth.getInstance().signOut();
        // Writing null at the root reference clears every stored record, so users and records from
        // an earlier test cannot steer this one.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        // Runs the Firebase callbacks queued by the sign-out and the clear before any test body
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn(String email) {
        // The account is created first so the sign-in that follows has a user to match on an
        // emptied database. The idle lets both tasks' listeners run before the test goes on.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secreto1");
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secreto1");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the splash and idles until the remote-config fetch, on its own thread, has been answered. */
    static SplashActivity startSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Stops at the first sign that the splash has decided: the consent view is shown, an
        // activity was started, or navigateRunnable is posted on mHandler. The loop runs at most
        // 100 rounds of 50 ms, about 5 seconds, and does not fail by itself when time runs out.
        for (int i = 0; i < 100 && splash.consentView.getVisibility() != View.VISIBLE
                && shadowOf(splash).peekNextStartedActivity() == null
                && !splash.mHandler.hasCallbacks(splash.navigateRunnable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping hands time to the fetch thread, whose answer the next idle then delivers on
            // the main looper.
            Thread.sleep(50);
        }
        return splash;
    }

    @Test
    public void launcherIntentOpensInitThenSplash() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(InitActivity.class.getName(), launch.getComponent().getClassName());
        // Builds the activity from the class named in the launch intent, so the test checks the
        // component the manifest really launches and not a hard-coded one.
        InitActivity init = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(InitActivity.class), launch)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(init).getNextStartedActivity().getComponent().getClassName());
        assertTrue(init.isFinishing());
    }

    @Test
    public void unavailableServicesShowTheContainerCancelClosesUpdateOpensTheStore() {
        // Created only: the stand-in's successful availability check stays queued on the looper.
        InitActivity init = Robolectric.buildActivity(InitActivity.class).create().get();
        // Feeds the completion listener a failed task directly. This stands for the availability
        // check failing without waiting on the real check.
        new InitCompleteListener(init).onComplete(
                com.google.android.gms.tasks.Tasks.<Void>forException(new Exception("no services")));
        assertEquals(View.VISIBLE, init._containerService.getVisibility());

        init._update.performClick();
        // The update button opens the store page of the services package, but the activity stays
        // open; only cancel finishes it.
        assertEquals("market://details?id=com.google.android.gms",
                shadowOf(init).getNextStartedActivity().getDataString());
        assertFalse(init.isFinishing());
        init._cancel.performClick();
        assertTrue(init.isFinishing());
    }

    @Test
    public void failedFetchOffersRetryWhichRestartsTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // The failure listener is called directly with an exception, as a failed remote-config
        // fetch would call it.
        new SplashFetchFailureListener(splash).onFailure(new Exception("offline"));
        assertEquals(View.VISIBLE, splash.retryButton.getVisibility());

        splash.retryButton.performClick();
        // Retry starts a fresh SplashActivity and finishes this one, so there is never more than
        // one splash on the stack.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunAsksConsentProceedStoresItAndOpensLoginExitCloses() throws Exception {
        // With privacy not yet accepted, the splash stops at the consent view and starts nothing.
        SplashActivity splash = startSplash();
        assertEquals(View.VISIBLE, splash.consentView.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.proceedButton.performClick();
        assertTrue(new AppPreferences(context).isPrivacyAccepted());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Clears the stored consent so that a second splash asks again; its exit button must
        // finish without opening any screen.
        new AppPreferences(context).setPrivacyAccepted(false);
        SplashActivity second = startSplash();
        second.exitButton.performClick();
        assertTrue(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void signedInFreeUserSeesTheAdAfterTheDelayThenMain() throws Exception {
        new AppPreferences(context).setPrivacyAccepted(true);
        signIn("libre@mail.example");
        SplashActivity splash = startSplash();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Before the delay has passed, neither navigation nor the interstitial has happened.
        assertNull(splash.interstitialAd);

        // Advances the clock by splashDelay so that the posted navigateRunnable fires. The plain
        // idle after it runs whatever that runnable posts in turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelay));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(splash.interstitialAd);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proUserGoesToMainAtOnce() throws Exception {
        AppPreferences settings = new AppPreferences(context);
        settings.setPrivacyAccepted(true);
        signIn("pro@mail.example");
        // The record's isPro reaches the preferences through MainActivity's sync on an earlier run.
        settings.setPro(true);
        SplashActivity splash = startSplash();
        // A pro user skips both the delay and the ad, so MainActivity is already started when
        // startSplash returns.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(splash.interstitialAd);
    }
}
