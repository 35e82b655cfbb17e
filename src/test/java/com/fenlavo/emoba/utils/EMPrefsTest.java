/*
 * Checks that the preferences wrapper opens the file named by prefKey as it stands when
 * getPreferences is called, so a key set after get() still takes effect.
 */
package com.fenlavo.emoba.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EMPrefsTest {

    @Test
    public void theKeySetAfterGetNamesThePreferencesFile() {
        Context context = RuntimeEnvironment.getApplication();
        EMPrefs prefs = EMPrefs.get(context);
        prefs.prefKey = "camera_prefs";
        // commit writes synchronously, so reading the named file straight afterwards sees the
        // value.
        prefs.getPreferences().edit().putString("site", "home").commit();
        assertEquals("home", context.getSharedPreferences("camera_prefs", Context.MODE_PRIVATE).getString("site", null));
    }
}
