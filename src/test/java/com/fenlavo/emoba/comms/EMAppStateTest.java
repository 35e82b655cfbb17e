/*
 * Checks that setupTestChecker on the EMAppState singleton sets AppMode to TESTING for a class
 * name that is present, here this test's own, and back to NORMAL for one that is not.
 */
package com.fenlavo.emoba.comms;

import static org.junit.Assert.assertEquals;

import com.fenlavo.emoba.models.enums.ApplicationMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMAppStateTest {

    @Test
    public void testModeIsOnOnlyWhileTheNamedTestClassIsPresent() {
        EMAppState state = EMAppState.getInstance();
        state.setupTestChecker(EMAppStateTest.class.getName());
        assertEquals(ApplicationMode.TESTING, state.AppMode);
        state.setupTestChecker("com.example.NoSuchTest");
        assertEquals(ApplicationMode.NORMAL, state.AppMode);
    }
}
