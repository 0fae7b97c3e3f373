/*
 * Robolectric tests of AppPreferences: setters refuse empty or null values and keep the earlier
 * one. Values written through one instance are read back through a new one, so they live in
 * storage shared by instances, not in instance fields.
 */
package com.calvavo.play.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void emptyQualityAndSupportMailAreRefused() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Setters report refusal by returning false; the later check shows a refused null leaves
        // the stored mail in place.
        assertFalse(prefs.setQuality(""));
        assertTrue(prefs.setSupportMail("mailto:soporte@mail.example"));
        assertFalse(prefs.setSupportMail(null));
        assertEquals("mailto:soporte@mail.example", prefs.getSupportMail());
    }

    @Test
    public void storedValuesAreReadBackThroughTheSameFile() {
        AppPreferences writer = new AppPreferences(RuntimeEnvironment.getApplication());
        writer.setPinCode("1234");
        writer.setTempDefault("ss/all/");
        writer.setPro(true);
        // A second instance proves the values come from storage rather than the writer's fields.
        AppPreferences reader = new AppPreferences(RuntimeEnvironment.getApplication());
        assertEquals("1234", reader.getPinCode());
        assertEquals("ss/all/", reader.getTempDefault());
        assertTrue(reader.isPro());
    }
}
