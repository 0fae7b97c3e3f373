/*
 * Checks that HandlerMovie passes its title, poster and url extras unchanged to LoaderActivity and
 * then finishes itself, leaving the loader in its place.
 */
package com.calvavo.play.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calvavo.play.louder.LoaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class HandlerMovieTest {

    @Test
    public void handsTitlePosterAndUrlToTheLoaderAndFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandlerMovie.class)
                .putExtra("title", "Mi Película").putExtra("poster", "http://img.example/p.jpg").putExtra("url", "https://vidoza.net/x");
        // setup runs the full create-start-resume cycle; the idle lets anything it posts run
        // before the started intent is read.
        HandlerMovie movie = Robolectric.buildActivity(HandlerMovie.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(movie).getNextStartedActivity();
        assertEquals(LoaderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Mi Película", next.getStringExtra("title"));
        assertEquals("http://img.example/p.jpg", next.getStringExtra("poster"));
        assertEquals("https://vidoza.net/x", next.getStringExtra("url"));
        // The handler only passes data along: it is already finishing once the loader is started.
        assertTrue(movie.isFinishing());
    }
}
