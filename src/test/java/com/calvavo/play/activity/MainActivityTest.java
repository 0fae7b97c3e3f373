package com.calvavo.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calvavo.play.R;
import com.calvavo.play.fragment.CastFragment;
import com.calvavo.play.fragment.PtFragment;
import com.calvavo.play.model2.UserAccount;
import com.calvavo.play.prefs.AppPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import server.PlayServer;

/** J4 main hub. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    String uid;

    @Before
    public void signIn() throws Exception {
        PlayServer.start(new File("stubs/data"));
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@mail.example", "secreto1");
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@mail.example", "secreto1");
        shadowOf(Looper.getMainLooper()).idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        remoteConfig("", "", "");
    }

    static void remoteConfig(String version, String snowfall, String sponsorLink) {
        Map<String, Object> values = new HashMap<>();
        values.put("version_app", version);
        values.put("show_snowfall", snowfall);
        values.put("sponsor_app_link", sponsorLink);
        FirebaseRemoteConfig.getInstance().setDefaults(values);
    }

    static MainActivity start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < 100 && tabs.getTabCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return main;
    }

    @Test
    public void showsTheCatalogueSyncsTheRecordAndOpensTheMenuScreens() throws Exception {
        UserAccount record = new UserAccount("ana@mail.example", "0");
        record.pinCode = "4321";
        record.isPro = true;
        FirebaseDatabase.getInstance().getReference().child("users").child(uid).setValue(record);

        MainActivity main = start();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CastFragment);
        assertEquals("ESTRENOS", ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());
        AppPreferences prefs = new AppPreferences(main);
        assertEquals("4321", prefs.getPinCode());
        assertTrue(prefs.isPro());
        assertEquals("ss/all/", prefs.getTempDefault());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, main.findViewById(R.id.sponsor).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.snow).getVisibility());

        main.findViewById(R.id.only_cc).performClick();
        assertTrue(prefs.isOnlyCc());

        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_account));
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_pt));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PtFragment);
    }

    @Test
    public void removedAccountAlertSignsOutAndCloses() throws Exception {
        MainActivity main = start();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(main.isFinishing());
    }

    @Test
    public void remoteConfigShowsNewVersionOnceSponsorAndSnowfall() throws Exception {
        FirebaseDatabase.getInstance().getReference().child("users").child(uid)
                .setValue(new UserAccount("ana@mail.example", "0"));
        remoteConfig("1.9.0", "true", "https://sponsor.example/app");

        MainActivity main = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new AppPreferences(main).isNewVersionSeen());
        assertEquals(View.VISIBLE, main.findViewById(R.id.snow).getVisibility());

        main.findViewById(R.id.sponsor_open).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("https://sponsor.example/app", open.getDataString());
        main.findViewById(R.id.sponsor_dismiss).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.sponsor).getVisibility());

        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
