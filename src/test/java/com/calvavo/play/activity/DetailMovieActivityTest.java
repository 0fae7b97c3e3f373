/*
 * Robolectric tests of the movie detail screen against the local server over stubs/data. open
 * starts the screen through DetailMovieActivity.start from a plain host activity, and waitUntil
 * idles the looper until asynchronous loads land. chooseSource picks a row in the source dialog
 * and returns the intent that follows. The tests cover a movie whose sources are fetched, one
 * whose sources file is missing, and a catalogue item that carries its own list.
 */
package com.calvavo.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.calvavo.play.R;
import com.calvavo.play.louder.LoaderActivity;
import com.calvavo.play.model.Season;
import com.calvavo.play.model.ShowDetail;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.PlayServer;

@RunWith(RobolectricTestRunner.class)
public class DetailMovieActivityTest {

    @Before
    public void startServer() throws Exception {
        // Started before each test so that the activity's requests have something to answer them.
        PlayServer.start(new File("stubs/data"));
    }

    /** Idles the main looper until done holds (at most ~5 s). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of 50 ms; the final assertTrue turns a timeout into a test
        // failure instead of a silent pass.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the screen the way the catalogue and search do, through DetailMovieActivity.start. */
    static DetailMovieActivity open(String id, ShowDetail item) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailMovieActivity.start(host, id, item);
        // The intent is taken from the host, so the extras under test are exactly the ones
        // DetailMovieActivity.start builds.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DetailMovieActivity.class, intent).setup().get();
    }

    /** The text of the view with that id, "" while it is not there yet. */
    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    static Intent chooseSource(Activity activity, View playButton, int position) {
        playButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row is checked first and the positive button pressed after, as a user would choose;
        // idling lets any posted activity start be recorded.
        dialog.getListView().setItemChecked(position, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsMovieTrailerPlayCountAndPlaysChosenSource() throws Exception {
        // Clearing statistics/550 makes the expected count 0 plays, whatever earlier runs left
        // behind.
        FirebaseDatabase.getInstance().getReference().child("statistics").child("550").setValue(null);
        final DetailMovieActivity activity = open("550", null);

        waitUntil(() -> "El club de la pelea".equals(activity.titleText.getText().toString()));
        assertEquals("1999", activity.releaseText.getText().toString());
        waitUntil(() -> "0 plays".equals(text(activity, R.id.play_count)));
        assertTrue(text(activity, R.id.overview).startsWith("Un empleado"));

        waitUntil(() -> activity.playIcon.getVisibility() == View.VISIBLE);
        activity.playIcon.performClick();
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals("https://www.youtube.com/watch?v=tr550es", trailer.getDataString());

        // The trailer tip shows once, a moment later; a tap dismisses it and remembers it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Advancing the looper by one second lets the delayed tip appear; it is found as the
        // second child of the content frame.
        View tip = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertTrue(tip instanceof TapTargetView);
        tip.performClick();
        assertTrue(activity.sessionManager.isOverlayTrailer());

        waitUntil(() -> activity.sources.size() == 2);
        // Row 1 is the second of the two sources, and its url, title, poster and id must all reach
        // the loader intent.
        Intent loader = chooseSource(activity, activity.playButton, 1);
        assertEquals(LoaderActivity.class.getName(), loader.getComponent().getClassName());
        assertEquals("https://videohost.example/e/fc-sub", loader.getStringExtra("url"));
        assertEquals("El club de la pelea", loader.getStringExtra("title"));
        assertEquals("https://image.tmdb.org/t/p/w500//p550.jpg", loader.getStringExtra("poster"));
        assertEquals("550", loader.getStringExtra("id"));
    }

    @Test
    public void missingSourcesFileHidesPlay() throws Exception {
        final DetailMovieActivity activity = open("603", null);
        // With no sources file, the play button ends up hidden while the title still loads.
        waitUntil(() -> activity.playButton.getVisibility() == View.GONE);
        waitUntil(() -> "Matrix".equals(activity.titleText.getText().toString()));
    }

    @Test
    public void catalogueItemBringsItsOwnSources() throws Exception {
        Season source = new Season();
        source.setName("Castellano");
        source.setUrl("https://videohost.example/e/matrix-es");
        List<Season> sources = new ArrayList<>();
        sources.add(source);
        ShowDetail item = new ShowDetail();
        item.setSources(sources);

        final DetailMovieActivity activity = open("603", item);
        // assertSame proves that the screen uses the item's own list object, not a copy or a
        // fetched list.
        assertSame(sources, activity.sources);
        waitUntil(() -> "Matrix".equals(activity.titleText.getText().toString()));
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());
        assertEquals("https://videohost.example/e/matrix-es",
                chooseSource(activity, activity.playButton, 0).getStringExtra("url"));
    }
}
