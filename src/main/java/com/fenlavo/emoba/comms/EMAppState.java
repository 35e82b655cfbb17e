/*
 * Keeps one shared application state object whose public AppMode field tells the rest of the code
 * whether it is running normally or under test.
 */
package com.fenlavo.emoba.comms;

import android.util.Log;

import com.fenlavo.emoba.models.enums.ApplicationMode;
import com.fenlavo.emoba.services.EMDatabase;
import com.fenlavo.emoba.utils.TestUtils;

public class EMAppState {

    private static final String TAG = EMAppState.class.getSimpleName();

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final EMAppState instance = new EMAppState();

    public ApplicationMode AppMode = ApplicationMode.NORMAL;

    public static EMAppState getInstance() {
        return instance;
    }

    /**
     * Only delegates to EMDatabase.destroy; AppMode is left as it was.
     */
    public void clearContext() {
        EMDatabase.destroy();
    }


    /**
     * Setup the test checker and gather params
     *
     * @param testClassPath Java extra data
     */
    public void setupTestChecker(String testClassPath) {
        TestUtils.setTestClassName(testClassPath);
        // The mode is worked out again on every call, after the class path is passed to TestUtils,
        // so a later call can switch it back to NORMAL.
        AppMode = TestUtils.isRunningTest() ? ApplicationMode.TESTING : ApplicationMode.NORMAL;

        Log.d(TAG, "AppMode: " + AppMode.name());
    }
}
