package com.fenlavo.emoba.services;

import android.support.v4.app.FragmentActivity;

import com.fenlavo.emoba.services.models.EMAppConfig;
import com.fenlavo.emoba.utils.EMPrefs;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Objects;

/**
 * Manages the navigation mapping of the app that is from <code>/assets/AppConfig.json</code> config file
 */
public class EMAppConfigManager{
    // PRIVATE VARS ============================================================================== //
    private static EMAppConfigManager instance = null;
    private EMAppConfig appConfig;

    // PUBLIC GETTERS ============================================================================ //
    /**
     * Static getter of the singleton instance of this class
     *
     * @return singleton instance of {@link EMAppConfigManager}
     */
    public static EMAppConfigManager getInstance() {
        // Lazy creation: the first call builds the instance, and every later call returns that
        // same object.
        if (instance == null) {
            instance = new EMAppConfigManager();
        }
        return instance;
    }

    /**
     * Getter of <code>appConfig</code>
     *
     * @return <code>appConfig</code>
     */
    public EMAppConfig getAppConfig() {
        // Null until loadAppConfig has succeeded once.
        return appConfig;
    }

    // PUBLIC METHODS ============================================================================ //
    /**
     * Public method to load <code>/asset/AppConfig.json</code> to <code>appConfig</code>
     *
     * @param activity {@link FragmentActivity}
     * @return {@link #appConfig}
     */
    public EMAppConfig loadAppConfig(FragmentActivity activity) {
        // Only IOException is caught, for example a missing asset. It returns null and leaves any
        // earlier appConfig in place. Gson parse exceptions reach the caller.
        InputStream is = null;
        try {
            String navigationMapFile = "AppConfig.json";
            is = activity.getAssets().open(navigationMapFile);
            BufferedReader br = new BufferedReader(new InputStreamReader(is, Charset.defaultCharset()));
            appConfig = new Gson().fromJson(br, EMAppConfig.class);
            // initialize runs before dbName, the navigation config and preferencesKey are read
            // below.
            appConfig.initialize();

            // An absent or empty dbName keeps EMDatabase's current name.
            if ((appConfig.dbName != null) && !Objects.equals(appConfig.dbName, "")) {
                EMDatabase.get(activity).setDatabaseName(appConfig.dbName);
            }

            EMFragManager.get(activity).loadNavigationConfig(appConfig);
            EMPrefs.get(activity).prefKey = appConfig.preferencesKey;

            return appConfig;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closes the asset stream on both the success and the failure path.
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
