/*
 * Base activity that sets the shared layout, loads the app config and then the first screen, and
 * reports network loss in a snackbar. onCreate registers the connectivity receiver and installs a
 * callback that shows an indefinite snackbar on disconnect and dismisses it on reconnect. Back
 * presses go through EMFragManager, with a guard flag that tells a press it passes back apart from
 * a fresh one. onDestroy unregisters the receiver and clears the shared app state context.
 */
package com.fenlavo.emoba.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.comms.EMAppState;
import com.fenlavo.emoba.delegates.EMNetworkConnectivityCallback;
import com.fenlavo.emoba.services.EMAppConfigManager;
import com.fenlavo.emoba.services.EMFragManager;
import com.fenlavo.emoba.services.EMNetworkConnectivityMonitor;

public class EMBaseActivity extends AppCompatActivity {

    //region Member Variables

    Snackbar snackbar = null;
    CoordinatorLayout coordinatorLayout;
    private final EMNetworkConnectivityMonitor networkMonitor = new EMNetworkConnectivityMonitor();
    /**
     * True only while EMFragManager.handleBackPress is running, so a nested onBackPressed call
     * from it goes to the default handling.
     */
    private boolean backHandedOn = false;

    //endregion

    //region Activity Lifecycle

    public void initializeAppConfig() {

        EMAppConfigManager.getInstance().loadAppConfig(this);

        /* Load the first screen */
        EMFragManager.get(this).loadRootFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_em);

        getSupportActionBar().hide();

        initializeNetworkMonitor();
        initializeAppConfig();

        // showSnackBar uses this layout, which is set only at the end of onCreate.
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Pairs with the registerReceiver in initializeNetworkMonitor, which onCreate runs.
        unregisterReceiver(networkMonitor);

        //Clear app state context
        EMAppState.getInstance().clearContext();
    }

    @Override
    public void onBackPressed() {

        // Back goes to EMFragManager; a press it hands back to the activity gets the default handling.
        if (backHandedOn) {
            super.onBackPressed();
            return;
        }
        backHandedOn = true;
        EMFragManager.get(this).handleBackPress();
        backHandedOn = false;
    }

    public void initializeNetworkMonitor() {

        EMNetworkConnectivityMonitor.setNetConnectivityCallback(new EMNetworkConnectivityCallback() {
            @Override
            public void onNetworkConnected() {
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                }

            }

            @Override
            public void onNetworkDisconnected() {
                snackbar = showSnackBar("Network connection unavailable", "Go to settings", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        // The request code 0 is not checked anywhere shown.
                        startActivityForResult(intent, 0);
                    }
                });
            }
        });

        // The callback is set through the class, not on this receiver, which onDestroy unregisters.
        registerReceiver(networkMonitor, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    //endregion

    //region Helpers

    public Snackbar showSnackBar(String message, String action, View.OnClickListener callback) {
        // LENGTH_INDEFINITE keeps the bar up until dismissed, as onNetworkConnected does after a
        // reconnect.
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(action, callback);

        snackbar.show();

        return snackbar;
    }

    //endregion
}
