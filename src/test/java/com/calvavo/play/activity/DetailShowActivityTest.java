/*
 * Robolectric tests of the show detail screen over the same local server, reusing waitUntil and
 * text from the movie tests. open goes through DetailShowActivity.start from a plain host, so the
 * real launch intent is used. One test follows play into the seasons pager with id, title and
 * poster, and the other checks the placeholder for an empty overview.
 */
package com.calvavo.play.activity;

import static com.calvavo.play.activity.DetailMovieActivityTest.text;
import static com.calvavo.play.activity.DetailMovieActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvavo.play.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.PlayServer;

@RunWith(RobolectricTestRunner.class)
public class DetailShowActivityTest {

    @Before
    public void startServer() throws Exception {
        PlayServer.start(new File("stubs/data"));
    }

    static DetailShowActivity open(String id, String name) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailShowActivity.start(host, id, name);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DetailShowActivity.class, intent).setup().get();
    }

    @Test
    public void showsShowAndPlayOpensSeasons() throws Exception {
        final DetailShowActivity activity = open("1399", "Juego de tronos");
        // The play button turning visible marks that the show has loaded, so title and year are
        // checked straight away after it.
        waitUntil(() -> activity.playButton.getVisibility() == View.VISIBLE);
        assertEquals("Juego de tronos", activity.titleText.getText().toString());
        assertEquals("2011", activity.releaseText.getText().toString());
        waitUntil(() -> text(activity, R.id.overview).startsWith("Nueve familias"));

        activity.playButton.performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals("1399", pager.getStringExtra("id"));
        assertEquals("Juego de tronos", pager.getStringExtra("title"));
        assertEquals("https://image.tmdb.org/t/p/w500//p1399.jpg", pager.getStringExtra("poster"));
    }

    @Test
    public void emptyOverviewGetsThePlaceholder() throws Exception {
        // This id's stub data has an empty overview, so the screen must fall back to its
        // placeholder text.
        final DetailShowActivity activity = open("66732", "Stranger Things");
        waitUntil(() -> text(activity, R.id.overview).startsWith("No tenemos una sinopsis"));
    }
}
