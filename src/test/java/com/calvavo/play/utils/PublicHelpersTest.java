/*
 * Robolectric checks of three helpers. The icon index maps to a glyph. The focus moves of a
 * three-column grid are worked out on nine items. A SnowView draw queues its next frame.
 */
package com.calvavo.play.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvavo.play.adapter.MovieAdapter;
import com.calvavo.play.anim.SnowView;
import com.calvavo.play.model.ShowDetail;

import net.steamcrafted.materialiconlib.MaterialIconUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The icon-font helper, the grid's focus moves and the snowfall's redraw loop. */
@RunWith(RobolectricTestRunner.class)
public class PublicHelpersTest {

    @Test
    public void iconGlyphsStartAtF001() {
        // The glyph is 0xF001 plus the index, so index 2 gives U+F003.
        assertEquals("\uf003", MaterialIconUtils.getIconString(2));
    }

    @Test
    public void gridFocusStaysOnItsLineSideways() {
        // Nine items in three columns make three full rows. Position 5 ends the middle row, so
        // right stays at 5, left gives 4 and down adds a row to reach 8. Position 3 starts its
        // row, so left stays at 3.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(RuntimeEnvironment.getApplication(), 3);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(layoutManager);
        list.setAdapter(new MovieAdapter(new ArrayList<>(Collections.nCopies(9, new ShowDetail())), RuntimeEnvironment.getApplication(), null));
        assertEquals(5, layoutManager.getNextPosition(5, View.FOCUS_RIGHT));
        assertEquals(4, layoutManager.getNextPosition(5, View.FOCUS_LEFT));
        assertEquals(3, layoutManager.getNextPosition(3, View.FOCUS_LEFT));
        assertEquals(8, layoutManager.getNextPosition(5, View.FOCUS_DOWN));
    }

    @Test
    public void snowViewDrawsAndAsksForTheNextFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SnowView snow = new SnowView(activity);
        activity.setContentView(snow);
        // Draining the queue lets the view get laid out, so its width and height are non-zero for
        // the bitmap.
        shadowOf(Looper.getMainLooper()).idle();

        // A single draw must post the next frame 8 ms after the current clock time.
        snow.draw(new Canvas(Bitmap.createBitmap(snow.getWidth(), snow.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(SystemClock.uptimeMillis() + 8,
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }
}
