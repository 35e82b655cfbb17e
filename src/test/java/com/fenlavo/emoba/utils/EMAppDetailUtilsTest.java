/*
 * Checks, with the Robolectric test application as context, that the version string and the log
 * directory path are derived from the package, and that the log directory exists on disk once it
 * has been asked for.
 */
package com.fenlavo.emoba.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.fenlavo.emoba.models.FileType;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EMAppDetailUtilsTest {

    @Test
    public void theVersionAndTheFileDirectoriesComeFromThePackage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("1.1 v3", EMAppDetailUtils.getApplicationVersion(context));
        // The expected path is external storage, then /Android/data/, the package name and /logs;
        // the isDirectory check requires the folder to exist after the lookup, not merely to be
        // named.
        String logs = EMAppDetailUtils.getBaseFileDirectory(context, FileType.Log);
        assertEquals(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/logs", logs);
        assertTrue(new File(logs).isDirectory());
    }
}
