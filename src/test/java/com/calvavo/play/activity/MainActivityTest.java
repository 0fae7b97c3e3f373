/*
 * Exercises the main hub after sign-in: catalogue tabs, copying the user's database record into
 * local preferences, menu actions, the catalogue filter, the signed-out redirect, and the
 * remote-config dialog, sponsor banner and snowfall. Before each test, a local stub server is
 * started over stubs/data and the served remote-config file is read into memory. The database is
 * also emptied, a user is created and signed in, and the privacy step is marked accepted. Tests
 * that need remote values rewrite that file and reach Main through the splash via
 * startAfterSplash. restoreServedConfig then writes the saved bytes back, so each test begins with
 * the same served config.
 */
package com.calvavo.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.calvavo.play.R;
import com.calvavo.play.fragment.CastFragment;
import com.calvavo.play.fragment.PtFragment;
import com.calvavo.play.model2.UserAccount;
import com.calvavo.play.prefs.AppPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import server.PlayServer;

/** Main hub. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Shared with the stub server: whatever is written here is what the app fetches as remote
     * config, so any test that rewrites it relies on restoreServedConfig.
     */
    static final File REMOTE_CONFIG = new File("stubs/data/remote_config.json");

    String uid;
    byte[] servedConfig;

    @Before
    public void signIn() throws Exception {
        PlayServer.start(new File("stubs/data"));
        // Read before any test writes the file, so the exact original bytes can be put back.
        servedConfig = Files.readAllBytes(REMOTE_CONFIG.toPath());
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@mail.example", "secreto1");
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@mail.example", "secreto1");
        shadowOf(Looper.getMainLooper()).idle();
        // Records are stored under users/<uid>, the path Main reads, so tests write their records
        // with this uid.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        new AppPreferences(RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
    }

    @After
    public void restoreServedConfig() throws Exception {
        Files.write(REMOTE_CONFIG.toPath(), servedConfig);
    }

    /** The console holds these values; a free user goes through the splash (delay, ad) to Main. */
    static MainActivity startAfterSplash(String remoteConfigJson) throws Exception {
        // The config is written first, then the splash runs for exactly splashDelay of looper time
        // plus one idle for what that posts. Main is then built from the splash's own intent, so
        // any extras the splash adds reach it.
        Files.write(REMOTE_CONFIG.toPath(), remoteConfigJson.getBytes(StandardCharsets.UTF_8));
        SplashActivity splash = SplashActivityTest.startSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelay));
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return start(main);
    }

    static MainActivity start(Intent intent) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Tabs fill after asynchronous loading, so this allows up to 100 rounds of idle plus 50 ms
        // real sleep, about five seconds; Main is returned even if no tab ever appears.
        for (int i = 0; i < 100 && tabs.getTabCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return main;
    }

    @Test
    public void showsTheCatalogueSyncsTheRecordAndOpensTheMenuScreens() throws Exception {
        // Written before Main starts, so the pin code and pro flag can be checked as copied into
        // AppPreferences.
        UserAccount record = new UserAccount("ana@mail.example", "0");
        record.pinCode = "4321";
        record.isPro = true;
        FirebaseDatabase.getInstance().getReference().child("users").child(uid).setValue(record);

        MainActivity main = startAfterSplash("{}");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CastFragment);
        assertEquals("ESTRENOS", ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());
        AppPreferences prefs = new AppPreferences(main);
        assertEquals("4321", prefs.getPinCode());
        assertTrue(prefs.isPro());
        // Main sets this default temp path at start; PagerActivityTest sets the same value by
        // hand.
        assertEquals("ss/all/", prefs.getTempDefault());
        // With a record present and an empty config, no dialog opens. In
        // removedAccountAlertSignsOutAndCloses the same config with no record brings up an alert.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, main.findViewById(R.id.sponsor).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.snow).getVisibility());

        // The flag is written on click, with no looper idle needed.
        main.findViewById(R.id.only_cc).performClick();
        assertTrue(prefs.isOnlyCc());

        // RoboMenuItem feeds ids to the handler without a real menu. Search and account start
        // activities, while the pt item swaps the container fragment, which needs an idle to
        // commit.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_account));
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_pt));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PtFragment);
    }

    @Test
    public void filterNarrowsEveryTabOfTheCatalogueAndClearingBringsAllBack() throws Exception {
        MainActivity main = start(new Intent());
        MenuItem filter = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_filter);
        assertEquals("Filtrar", filter.getTitle().toString());
        // Expanding the item is what makes its SearchView available. The container's child
        // fragments are the tab pages in tab order, each with its own list.
        filter.expandActionView();
        SearchView field = (SearchView) filter.getActionView();
        List<Fragment> tabs = main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments();
        RecyclerView estrenos = tabs.get(0).getView().findViewById(R.id.messages_list);
        RecyclerView accion = tabs.get(1).getView().findViewById(R.id.messages_list);
        assertEquals(3, estrenos.getAdapter().getItemCount());

        // One query narrows both tabs together: three rows become one and the second tab empties.
        // An empty query restores three and one, so filtering works from the full lists, not from
        // the narrowed ones.
        field.setQuery("RÍO", false);
        assertEquals(1, estrenos.getAdapter().getItemCount());
        assertEquals(0, accion.getAdapter().getItemCount());
        field.setQuery("", false);
        assertEquals(3, estrenos.getAdapter().getItemCount());
        assertEquals(1, accion.getAdapter().getItemCount());
    }

    @Test
    public void signedOutMainOpensTheLoginInstead() {
        // With no current user, Main must start login and finish itself.
        FirebaseAuth.getInstance().signOut();
        // Created only: Android runs no further lifecycle step for an activity finished in onCreate.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void removedAccountAlertSignsOutAndCloses() throws Exception {
        // No record is written under users/<uid> here, so Main shows its alert; confirming it
        // signs out and finishes Main.
        MainActivity main = startAfterSplash("{}");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(main.isFinishing());
    }

    @Test
    public void remoteConfigFromTheServerShowsNewVersionOnceSponsorAndSnowfall() throws Exception {
        // A record exists, so the only dialog comes from the config: a version name, snowfall on
        // and a sponsor link.
        FirebaseDatabase.getInstance().getReference().child("users").child(uid)
                .setValue(new UserAccount("ana@mail.example", "0"));

        MainActivity main = startAfterSplash("{\"version_app\": \"1.9.4\", \"show_snowfall\": \"true\","
                + " \"sponsor_app_link\": \"https://x.example/app\"}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("La versión 1.9.4 ya está disponible.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming stores the seen flag; snowfall is checked once the dialog has closed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new AppPreferences(main).isNewVersionSeen());
        assertEquals(View.VISIBLE, main.findViewById(R.id.snow).getVisibility());

        // The open button launches the configured sponsor link unchanged, and dismiss hides the
        // banner.
        main.findViewById(R.id.sponsor_open).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("https://x.example/app", open.getDataString());
        main.findViewById(R.id.sponsor_dismiss).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.sponsor).getVisibility());

        // Recorded dialogs are cleared and a second Main is started with the same config; the seen
        // flag stored above keeps the version dialog from showing again.
        ShadowDialog.reset();
        start(new Intent());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
