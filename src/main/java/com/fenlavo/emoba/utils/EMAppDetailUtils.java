/*
 * Reads the app's version from the package manager. It also builds a storage directory per file
 * type under external storage, creating the directory if needed.
 */
package com.fenlavo.emoba.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.fenlavo.emoba.models.FileType;

import java.io.File;

/**
 * Utility class to retrieve basic application details
 */
public class EMAppDetailUtils {
    /**
     * @param context - Application context
     * @return Formatted String containing current application build version and version code
     */
    public static String getApplicationVersion(Context context) {
        PackageInfo pInfo = null;
        PackageManager manager = context.getPackageManager();
        try {
            pInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Gives e.g. "1.2 v5" from versionName "1.2" and versionCode 5, or null when the package
        // lookup failed.
        return (pInfo != null) ? pInfo.versionName + " v" + pInfo.versionCode : null;
    }

    /**
     * Returns null when the context is null or the directory is missing and cannot be created.
     */
    public static String getBaseFileDirectory(Context mApplicationContext, FileType fileType) {
        String path = null;
        if (mApplicationContext != null) {
            // Gives e.g. "<external storage>/Android/data/<package>/logs" for FileType.Log.
            path = Environment.getExternalStorageDirectory() + "/Android/data/" +
                    mApplicationContext.getApplicationContext().getPackageName();

            switch (fileType) {
                case Log:
                    path += File.separator + "logs";
                    break;
                case Image:
                    path += File.separator + "images";
                    break;
                case Database:
                    path += File.separator + "db";
                    break;
                case Session:
                    path += File.separator + "sessions";
                    break;
                // Any other file type goes to the "files" folder.
                default:
                    path += File.separator + "files";
                    break;
            }

            File baseDir = new File(path);
            // An existing path is returned as is, without creating it again.
            if (!baseDir.exists()) {
                Log.d("ContentValues", "getBaseFileDirectory: PATH DNE");
                if (!baseDir.mkdirs()) {
                    Log.d("ContentValues", "getBaseFileDirectory: FAILED TO CREATE PATH");
                    path = null;
                }
            }
        }
        return path;
    }

}
