/*
 * Tracks whether the device has a usable network, both by reacting to connectivity broadcasts and
 * by checks made on request. onReceive reads the active network from ConnectivityManager, tells
 * the single static callback whether it is connected, and then stores the outcome in the static
 * hasNetworkConnection flag. isNetworkAvailable is a stateless check that any class can call.
 */
package com.fenlavo.emoba.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fenlavo.emoba.delegates.EMNetworkConnectivityCallback;

public class EMNetworkConnectivityMonitor extends BroadcastReceiver {

    /**
     * Only one listener is held: setNetConnectivityCallback replaces any earlier one, and null
     * turns notifications off.
     */
    private static EMNetworkConnectivityCallback netConnectivityCallback = null;

    /**
     * Null until the first broadcast has been handled; after that it holds true or false.
     */
    public static Boolean hasNetworkConnection;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only wifi and mobile count as connected here, so a connected network of any other type
        // falls into the last branch, while isNetworkAvailable would report it as available.
        if(activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI){
            // connected to wifi
            Log.i("onReceive", "EMNetworkConnectivityMonitor: wifi");

            if (netConnectivityCallback != null) {
                // The callback runs before the flag below is updated, so inside it
                // hasNetworkConnection still holds the previous value.
                netConnectivityCallback.onNetworkConnected();
            }
            hasNetworkConnection = true;
        } else if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
            // connected to mobile network
            Log.i("onReceive", "EMNetworkConnectivityMonitor: moible");
            if (netConnectivityCallback != null) {
                netConnectivityCallback.onNetworkConnected();
            }
            hasNetworkConnection = true;
        } else {
            // not connected to the internet
            Log.i("onReceive", "EMNetworkConnectivityMonitor: none");
            if (netConnectivityCallback != null) {
                netConnectivityCallback.onNetworkDisconnected();
            }
            hasNetworkConnection = false;
        }
    }

    /**
     * Accepts a connected network of any type, unlike onReceive, and returns false when there is
     * no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static EMNetworkConnectivityCallback getNetConnectivityCallback() {
        return netConnectivityCallback;
    }

    public static void setNetConnectivityCallback(EMNetworkConnectivityCallback callback) {
        netConnectivityCallback = callback;
    }
}
