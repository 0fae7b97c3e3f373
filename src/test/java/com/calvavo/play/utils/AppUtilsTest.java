/*
 * Robolectric tests of AppUtils' colour, duration and grid-column helpers, each checked with
 * worked numbers.
 */
package com.calvavo.play.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void colourRules() {
        // Each channel is scaled by 0.7 (200 to 140, 100 to 70), and the input alpha of 10 comes
        // out fully opaque.
        assertEquals(Color.rgb(140, 70, 0), AppUtils.darkenColor(Color.argb(10, 200, 100, 0)));
        // The ratio weights the first colour: red is 0.75 × 0 + 0.25 × 200 = 50 and green is 0.75
        // × 200 = 150.
        assertEquals(Color.argb(255, 50, 150, 0),
                AppUtils.blendColors(Color.rgb(0, 200, 0), Color.rgb(200, 0, 0), 0.25f));
    }

    @Test
    public void durationsShowHoursOnlyWhenThereAreSome() {
        // 3,725,000 ms is 1 h 2 min 5 s; 65,000 ms has no hours, so only minutes and seconds show.
        assertEquals("1:02:05", AppUtils.formatDuration(3725000));
        assertEquals("1:05", AppUtils.formatDuration(65000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void columnCountTruncates() {
        // 360 dp of width over 130 dp columns is 2.77, truncated to 2.
        assertEquals(2, AppUtils.calculateColumnCount(RuntimeEnvironment.getApplication(), 130));
    }
}
