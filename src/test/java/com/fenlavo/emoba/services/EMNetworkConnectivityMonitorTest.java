/*
 * Robolectric tests that drive the connectivity monitor by replacing the shadow
 * ConnectivityManager's active network and broadcasting CONNECTIVITY_ACTION. They then check the
 * static availability flag, the order of events reaching the static callback, and that an activity
 * holds a receiver only between setup and destroy. The callback is static state shared by every
 * test, which is why tearDown clears it.
 */
package com.fenlavo.emoba.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fenlavo.emoba.activities.EMBaseActivityTest.ConfigActivity;
import com.fenlavo.emoba.delegates.EMNetworkConnectivityCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class EMNetworkConnectivityMonitorTest {

    /**
     * cm comes from the same application context the monitor is handed, so changes made through
     * shadowOf(cm) are what isNetworkAvailable(context) sees.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    @After
    public void tearDown() {
        // Clearing the static callback stops one test's listener from getting broadcasts sent by
        // later tests.
        EMNetworkConnectivityMonitor.setNetConnectivityCallback(null);
    }

    /**
     * The order matters: the network is set before the broadcast so the receiver reads the new
     * state. The main looper is then idled so receivers have run before the caller asserts.
     * Passing null models having no active network.
     */
    private void setNetwork(NetworkInfo info) {
        shadowOf(cm).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The detailed state and the coarse state are both set from connected so the two agree. The
     * subtype is 0 and the network is marked available.
     */
    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void theManifestReceiverReportsAvailabilityAndCallsBackOnConnectAndDisconnect() {
        final List<String> events = new ArrayList<>();
        EMNetworkConnectivityMonitor.setNetConnectivityCallback(new EMNetworkConnectivityCallback() {
            @Override public void onNetworkConnected() { events.add("connected"); }
            @Override public void onNetworkDisconnected() { events.add("disconnected"); }
        });

        // The Wi-Fi connect should give true from both checks and record the first "connected"
        // event.
        setNetwork(network(ConnectivityManager.TYPE_WIFI, true));
        assertTrue(EMNetworkConnectivityMonitor.isNetworkAvailable(context));
        assertTrue(EMNetworkConnectivityMonitor.hasNetworkConnection);

        // Having no active network should give false and record a "disconnected" event.
        setNetwork(null);
        assertFalse(EMNetworkConnectivityMonitor.isNetworkAvailable(context));
        assertFalse(EMNetworkConnectivityMonitor.hasNetworkConnection);

        setNetwork(network(ConnectivityManager.TYPE_MOBILE, true));
        // There is one event per broadcast, in order. The switch to mobile counts as a new
        // connect.
        assertEquals("[connected, disconnected, connected]", events.toString());
    }

    @Test
    public void aKnownButDisconnectedNetworkIsNotAvailable() {
        // No broadcast is sent here, so only isNetworkAvailable is exercised. A network that is
        // present but disconnected must still count as unavailable.
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, false));
        assertFalse(EMNetworkConnectivityMonitor.isNetworkAvailable(context));
    }

    @Test
    public void anEMBaseActivityListensWhileItLivesOnly() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Receivers are counted before setup because other receivers for this action may already
        // exist. The activity should add exactly one and remove it on destroy.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).size();
        ActivityController<ConfigActivity> activity = Robolectric.buildActivity(ConfigActivity.class).setup();
        assertEquals(before + 1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).size());
        activity.pause().stop().destroy();
        assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).size());
    }
}
