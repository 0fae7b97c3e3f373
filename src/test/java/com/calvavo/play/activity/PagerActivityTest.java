/*
 * Opens the season pager for a show the way the show detail's play button does, with data from the
 * local stub server over stubs/data. It checks the season tabs, the episode rows and what tapping
 * an episode launches. setUp stores the default temp path so the pager runs with the value Main
 * would leave. open builds the activity with an id, title and poster. seasonLists walks the
 * container's child fragments to get each season tab's list in order, and rowText reads the
 * episode title of a laid-out row. Waiting uses waitUntil and text from DetailMovieActivityTest.
 */
package com.calvavo.play.activity;

import static com.calvavo.play.activity.DetailMovieActivityTest.text;
import static com.calvavo.play.activity.DetailMovieActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvavo.play.R;
import com.calvavo.play.api.TmdbClients;
import com.calvavo.play.prefs.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.PlayServer;

@RunWith(RobolectricTestRunner.class)
public class PagerActivityTest {

    /**
     * Passed in as an extra and expected back unchanged in the player intent.
     */
    static final String POSTER = "https://image.tmdb.org/t/p/w500//p1399.jpg";

    @Before
    public void setUp() throws Exception {
        PlayServer.start(new File("stubs/data"));
        // As MainActivity does at start.
        new AppPreferences(RuntimeEnvironment.getApplication()).setTempDefault(TmdbClients.ssAllPath);
    }

    /** Opened with the extras DetailShowActivity's play button gives. */
    static PagerActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", "Juego de tronos");
        intent.putExtra("poster", POSTER);
        return Robolectric.buildActivity(PagerActivity.class, intent).setup().get();
    }

    /** The episode rows of each season tab, in tab order. */
    static List<RecyclerView> seasonLists(PagerActivity activity) {
        List<RecyclerView> lists = new ArrayList<>();
        // The container holds one fragment whose child fragments are the season pages; each page's
        // list is found by id, so every page's view must already exist.
        Fragment temporadas = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment fragment : temporadas.getChildFragmentManager().getFragments()) {
            lists.add(fragment.getView().findViewById(R.id.messages_list));
        }
        return lists;
    }

    static String rowText(RecyclerView list, int row) {
        // getChildAt counts only rows that are laid out, so row is a position among the shown
        // rows.
        return ((TextView) list.getChildAt(row).findViewById(R.id.title_episdode)).getText().toString();
    }

    @Test
    public void seasonTabsListEpisodesAndPlayThem() throws Exception {
        final PagerActivity activity = open("1399");
        final TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Seasons load asynchronously; the wait holds until both tabs exist and the second
        // season's single row is laid out.
        waitUntil(() -> tabs.getTabCount() == 2 && seasonLists(activity).size() == 2
                && seasonLists(activity).get(1).getChildCount() == 1);
        assertEquals("TEMPORADA 1", tabs.getTabAt(0).getText().toString());
        assertEquals("TEMPORADA 2", tabs.getTabAt(1).getText().toString());
        RecyclerView first = seasonLists(activity).get(0);
        RecyclerView second = seasonLists(activity).get(1);
        assertEquals(2, first.getChildCount());
        assertEquals("Capítulo 1", rowText(first, 0));
        assertEquals("Capítulo 2", rowText(first, 1));
        assertEquals("Capítulo 1", rowText(second, 0));

        // An episode with its own url plays at once, with the show's title and poster.
        first.getChildAt(0).performClick();
        Intent loader = shadowOf(activity).getNextStartedActivity();
        // The player is matched by class name as a string.
        assertEquals("com.calvavo.play.louder.LoaderActivity", loader.getComponent().getClassName());
        assertEquals("https://videohost.example/e/got-1x01", loader.getStringExtra("url"));
        assertEquals("Juego de tronos", loader.getStringExtra("title"));
        assertEquals(POSTER, loader.getStringExtra("poster"));

        // Several sources: the audio dialog, the checked one plays.
        first.getChildAt(1).performClick();
        // The dialog lists two sources; checking the second and confirming starts the player with
        // that source's url once the looper is idled.
        AlertDialog audio = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, audio.getListView().getCount());
        audio.getListView().setItemChecked(1, true);
        audio.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://videohost.example/e/got-1x02-sub",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // A Drive link opens in the web view dialog instead.
        second.getChildAt(0).performClick();
        // No activity is started; the latest dialog's content has a WebView as its first child,
        // and its last loaded url is the Drive preview.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(web.isShowing());
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://drive.google.com/file/d/got2x01/preview", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void missingSeasonsFileSaysNotAvailable() throws Exception {
        // An id with no seasons file on the stub server ends with the not-available message;
        // startsWith allows more text after it.
        final PagerActivity activity = open("9999");
        waitUntil(() -> text(activity, R.id.noMessagesText).startsWith("Las temporadas aun no estan disponibles."));
    }
}
