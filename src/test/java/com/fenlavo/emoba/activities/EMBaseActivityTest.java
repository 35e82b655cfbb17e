/*
 * Robolectric tests of EMBaseActivity, run through ConfigActivity, which feeds the activity an
 * AppConfig.json by serving its assets from a temporary zip. One test checks that startup lands on
 * HomeFragment with the action bar hidden. It also checks that a connectivity broadcast with no
 * network shows the offline snackbar, and that a connected Wi-Fi broadcast removes it. The other
 * test checks that recreating the activity leaves the number of registered broadcast receivers
 * unchanged.
 */
package com.fenlavo.emoba.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.fragments.base.HomeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class EMBaseActivityTest {

    /**
     * A caller's activity. Its assets hold the AppConfig.json given as the "config" extra, else the
     * test config; an empty extra leaves the app's own assets, which have none.
     */
    public static class ConfigActivity extends EMBaseActivity {
        /**
         * Reads the whole test resource in one token: the \A delimiter matches only at the start
         * of input, so next() returns everything.
         */
        public static final String CONFIG = new Scanner(ConfigActivity.class
                .getResourceAsStream("/com/fenlavo/emoba/AppConfig.json"), "UTF-8").useDelimiter("\\A").next();
        /**
         * Built on the first getAssets call and reused for the life of this activity instance.
         */
        private AssetManager assets;

        public static Intent with(String config) {
            return new Intent().putExtra("config", config);
        }

        @Override
        public void onCreate(Bundle state) {
            setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
            super.onCreate(state);
        }

        @Override
        public AssetManager getAssets() {
            // A null intent or a missing extra both lead to the bundled CONFIG below.
            String config = getIntent() == null ? null : getIntent().getStringExtra("config");
            if ("".equals(config)) return super.getAssets();
            if (assets == null) {
                try {
                    // The file is placed under assets/ inside the zip so that an AssetManager
                    // given the zip as an asset path serves it as AppConfig.json.
                    File zip = File.createTempFile("config", ".zip");
                    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                        out.putNextEntry(new ZipEntry("assets/AppConfig.json"));
                        // Encoded as UTF-8, matching the charset used when CONFIG was read.
                        out.write((config == null ? CONFIG : config).getBytes("UTF-8"));
                    }
                    assets = new AssetManager();
                    assets.addAssetPath(zip.getPath());
                } catch (Exception e) {
                    // Any I/O failure is rethrown unchecked, because getAssets cannot declare
                    // checked exceptions.
                    throw new RuntimeException(e);
                }
            }
            return assets;
        }
    }

    /**
     * Sets the shadow ConnectivityManager's active network and broadcasts CONNECTIVITY_ACTION so
     * the activity's receiver reacts. It then runs one second of main-looper time so posted or
     * delayed UI work, such as the snackbar appearing or leaving, completes before the caller
     * asserts.
     */
    private static void network(NetworkInfo info) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void itStartsOnTheConfiguredRootWithoutActionBarAndShowsASnackbarWhileOffline() {
        ConfigActivity activity = Robolectric.setupActivity(ConfigActivity.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
        assertFalse(activity.getSupportActionBar().isShowing());

        // A null NetworkInfo stands for having no active network.
        network(null);
        TextView message = (TextView) activity.findViewById(R.id.snackbar_text);
        assertEquals("Network connection unavailable", message.getText().toString());
        assertTrue(message.isShown());
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        // Once the connection returns, the snackbar view is gone from the hierarchy, not merely
        // hidden.
        assertNull(activity.findViewById(R.id.snackbar_text));
    }

    @Test
    public void aRecreatedActivityLeavesNoExtraNetworkReceiver() {
        ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class).setup();
        // Counted after the first full setup. If recreate registered a new receiver without
        // removing the old one, the count would grow by one.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        controller.recreate();
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }
}
