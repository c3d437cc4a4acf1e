package com.obbero.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesUtilTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void valuesWrittenThroughOneContextAreReadThroughAnother() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PreferencesUtil writer = new PreferencesUtil(activity);
        writer.setPreferenceStringValue("TOKEN", "t-1");
        writer.setPreferenceBooleanValue("IS_LOGIN", true);
        writer.setPreferenceIntValue("42during", 90);

        PreferencesUtil reader = new PreferencesUtil(app);
        assertEquals("t-1", reader.gPrefStringValue("TOKEN"));
        assertTrue(reader.gPrefBooleanValue("IS_LOGIN", false));
        assertEquals(90, reader.gPrefIntValue("42during"));
    }

    @Test
    public void missingAndRemovedKeysReadAsDefaults() {
        PreferencesUtil ps = new PreferencesUtil(app);
        assertEquals("", ps.gPrefStringValue("FAST_COURSEID"));
        assertFalse(ps.gPrefBooleanValue("SERIES_CREATE", false));
        assertEquals(0, ps.gPrefIntValue("7during"));

        ps.setPreferenceStringValue("TOKEN", "t-2");
        ps.removeKey("TOKEN");
        assertEquals("", ps.gPrefStringValue("TOKEN"));
    }
}
