/*
 * Checks how COCActivity reacts to connectivity changes. The tests set the active network through
 * Robolectric's ConnectivityManager shadow and send the system connectivity broadcast, then check
 * the latest dialog and what its button starts. Each test builds its own AppRun; tearDown calls
 * run.stop(), so a test has to assign run first.
 */
package weltaro.caughtoncamera.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;

@RunWith(RobolectricTestRunner.class)
public class COCActivityNetworkTest {

    private AppRun run;
    /**
     * Taken from the application context, so the active network set on its shadow is what callers
     * of this service on that context get.
     */
    private final ConnectivityManager cm =
            (ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE);

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    /** The system's connectivity broadcast after the active network changed. */
    private void network(boolean connected) {
        // A null active network means no connection; connected builds a Wi-Fi network in the
        // CONNECTED state.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Changing the shadow sends nothing by itself; this broadcast is what registered receivers
        // get.
        AppRun.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued receiver work, so the dialog has been shown or dismissed when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless the most recent dialog is showing and its message starts with the offline text.
     * Returns the dialog so the caller can check its dismissal or press its button.
     */
    private static Dialog offlineDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.msgTextView)).getText().toString()
                .startsWith("Network connection unavailable"));
        return dialog;
    }

    @Test
    public void losingTheNetworkShowsTheOfflineDialogAndRegainingItDismissesIt() throws Exception {
        run = new AppRun();
        run.launch();
        network(false);
        Dialog dialog = offlineDialog();
        network(true);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aResumeWhileOfflineShowsTheDialogWhoseButtonOpensTheSettings() throws Exception {
        run = new AppRun();
        COCActivity activity = run.launch();
        // The network is cut while paused and no broadcast is sent, so only the resume can show
        // the dialog.
        run.controller.pause();
        shadowOf(cm).setActiveNetworkInfo(null);
        run.controller.resume();

        offlineDialog().findViewById(R.id.okBtn).performClick();
        // The shadow records the started intent instead of opening anything, so its action can be
        // checked.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
