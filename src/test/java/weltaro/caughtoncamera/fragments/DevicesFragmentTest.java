/*
 * Exercises the Devices tab of a logged-in app under Robolectric. It checks each camera row's
 * texts, indicators and preview, live play inside the row, full screen, dispatch, and how streams
 * react to lifecycle and tab changes. setUp launches through AppRun and waits until the grid holds
 * three rows. Each test then finds rows by their shown name through row(). startLive taps a row's
 * live button and waits until a COCMediaController in that row's video container is showing. Tests
 * that must keep an answer from arriving act inside synchronized (run.server).
 */
package weltaro.caughtoncamera.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.ijkplayer.widget.media.COCMediaController;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class DevicesFragmentTest {
    private AppRun run;
    private COCActivity activity;
    private DevicesFragment devices;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        activity = run.launchLoggedIn();
        // Both conditions are needed: row() searches only the grid's current children, so all
        // three rows must be attached before any test looks one up.
        AppRun.until("the three cameras", () -> activity.getActiveTabFragment() instanceof DevicesFragment
                && ((DevicesFragment) activity.getActiveTabFragment()).gridView.getChildCount() == 3);
        devices = (DevicesFragment) activity.getActiveTabFragment();
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void eachCameraShowsItsNameStatusAgeBatteryIndicatorsAndPreview() {
        // A row counts as loaded once its camera image view holds a BitmapDrawable; the loop
        // returns false at the first row still without one, so the wait ends only when all three
        // previews are in.
        AppRun.until("the previews", () -> {
            for (String name : new String[] {"Front Door", "Back Yard", "Garage"}) {
                if (!(((ImageView) row(name).findViewById(R.id.ivCameraImage)).getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
            }
            return true;
        });
        // The last two arguments are exact alpha values for the sound and motion indicators. 1 is
        // fully drawn and 0.35 is dimmed, as Back Yard expects for both.
        assertRow("Front Door", "2m ago", R.drawable.battery100_indicator, 1f, 1f);
        assertRow("Back Yard", "45m ago", R.drawable.battery50_indicator, 0.35f, 0.35f);
        assertRow("Garage", "5h ago", R.drawable.battery_warning_indicator, 1f, 1f);
    }

    @Test
    public void liveAsksForTheStreamPlaysItInTheRowAndItsControllerStopsAndPlays() {
        COCMediaController controller = startLive("Front Door");
        View row = row("Front Door");
        // Once live, the row's still preview is GONE, dispatch becomes enabled and the
        // controller's time text reads "Live" rather than a position.
        assertEquals(View.GONE, row.findViewById(R.id.previewContainer).getVisibility());
        assertTrue(row.findViewById(R.id.btnDispatch).isEnabled());
        assertEquals("Live", ((TextView) controller.findViewById(R.id.time_current)).getText().toString());
        TextView pause = controller.findViewById(R.id.pause);
        // The stand-in's clip ends at once; while the stand-in is held, a replay cannot end.
        AppRun.until("the clip to end", () -> pause.getText().toString().equals("Play"));
        // The first click replays and relabels the button "Stop"; the second click stops it. Only
        // after the block releases run.server can the row fall back to its preview with dispatch
        // disabled again.
        synchronized (run.server) {
            pause.performClick();
            assertEquals("Stop", pause.getText().toString());
            pause.performClick();
        }
        AppRun.until("the preview", () -> row("Front Door").findViewById(R.id.previewContainer).isShown());
        assertFalse(row("Front Door").findViewById(R.id.btnDispatch).isEnabled());
    }

    @Test
    public void aFailedStreamRequestShowsTheErrorAndTheLoadingEyeGoes() {
        // From here the server answers API calls with status 500, so the live request fails; the
        // test waits for an error dialog and for the loading eye's alpha to reach 0.
        run.server.failApiWith = 500;
        row("Front Door").findViewById(R.id.btnLivePlay).performClick();
        AppRun.until("the error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppRun.until("the eye gone", () -> row("Front Door").findViewById(R.id.eyeAnimContainer).getAlpha() == 0f);
    }

    @Test
    public void aStreamAnsweredAfterTheScreenIsGoneStartsNothing() {
        // Errors RxJava would send to its global handler are collected here instead of thrown, so
        // a late answer reaching the destroyed screen shows up as a list entry.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // While the stand-in is held, the stream request cannot answer.
            synchronized (run.server) {
                row("Front Door").findViewById(R.id.btnLivePlay).performClick();
                // The activity is paused, stopped and destroyed while the stream request is still
                // pending, so its answer arrives with no screen to deliver to.
                run.controller.pause().stop().destroy();
                run.controller = null;
            }
            // Gives the answer up to 2000 ms to cause trouble: the wait ends early if a crash is
            // recorded, otherwise once the deadline passes, and then no crash may be present.
            long end = System.currentTimeMillis() + 2000;
            AppRun.until("the answer's time", () -> !crashes.isEmpty() || System.currentTimeMillis() > end);
        } finally {
            // Resetting to null restores RxJava's default handling even when the wait fails, so
            // later tests do not silently swallow errors.
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void streamsStopWhenTheActivityStopsOrTheTabIsLeftAndPlayAgainOnReturn() {
        startLive("Front Door");
        // Stopping the activity must end the stream, seen when the row's preview becomes visible
        // again; restart, start and resume then bring the screen back.
        run.controller.pause().stop();
        AppRun.until("the stream to stop", () -> row("Front Door").findViewById(R.id.previewContainer).getVisibility() == View.VISIBLE);
        run.controller.restart().start().resume();
        // Waits for layout to settle so row() finds the rebuilt grid children before Back Yard is
        // started.
        AppRun.until("the screen", () -> !devices.gridView.isLayoutRequested());
        startLive("Back Yard");
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Leaving for tab 1 must stop Back Yard's stream. Returning to tab 0 and starting it again
        // checks that play still works after the return.
        tabs.getTabAt(1).select();
        AppRun.until("the stream to stop", () -> row("Back Yard").findViewById(R.id.previewContainer).getVisibility() == View.VISIBLE);
        tabs.getTabAt(0).select();
        startLive("Back Yard");
    }

    @Test
    public void fullScreenMovesTheVideoToTheHostAndBackReturnsItToItsRowPlaying() {
        COCMediaController controller = startLive("Front Door");
        // The same container object is kept so its parent can be compared after it is moved.
        View container = row("Front Door").findViewById(R.id.videoContainer);
        controller.findViewById(R.id.fullscreen).performClick();
        // Full screen counts only when the modal's root view is the container's parent, meaning
        // the row's own video view was moved there and not rebuilt.
        AppRun.until("full screen", () -> run.fragmentIn(R.id.modalContainer) instanceof FSVideoViewFragment
                && run.fragmentIn(R.id.modalContainer).getView() == container.getParent());

        activity.onBackPressed();
        // Back must remove the modal and re-parent the same container into the row's
        // videoFrameContainer.
        AppRun.until("the video back in its row", () -> run.fragmentIn(R.id.modalContainer) == null
                && container.getParent() == row("Front Door").findViewById(R.id.videoFrameContainer));
        assertTrue(container.isShown());
        assertFalse(row("Front Door").findViewById(R.id.previewContainer).isShown());
        // The toggle's label reverts to "Full screen" after returning.
        assertEquals("Full screen", ((TextView) controller.findViewById(R.id.fullscreen)).getText().toString());
    }

    @Test
    public void dispatchIsRecordedByTheServerAndConfirmed() {
        startLive("Front Door");
        row("Front Door").findViewById(R.id.btnDispatch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        // dispatches() lists the camera ids the server recorded; exactly one "cam-1" is expected,
        // together with the completion dialog's title.
        AppRun.until("the dispatch", () -> run.server.dispatches().equals(Collections.singletonList("cam-1"))
                && title(ShadowDialog.getLatestDialog()).equals("Dispatch Complete"));
    }

    @Test
    public void aFailedDispatchShowsTheFailureDialog() {
        startLive("Front Door");
        // The failure is set only after startLive, so the stream request still succeeds and only
        // the dispatch call gets the 500.
        run.server.failApiWith = 500;
        row("Front Door").findViewById(R.id.btnDispatch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        AppRun.until("the failure", () -> title(ShadowDialog.getLatestDialog()).equals("Dispatch Failed"));
        // A failed dispatch must leave nothing recorded on the server.
        assertTrue(run.server.dispatches().isEmpty());
    }

    private COCMediaController startLive(String name) {
        row(name).findViewById(R.id.btnLivePlay).performClick();
        AppRun.until("the stream to load", () -> controller(row(name)) != null && controller(row(name)).isShowing());
        return controller(row(name));
    }

    /**
     * Returns the first COCMediaController child of the row's videoContainer, or null while none
     * is attached; startLive's wait treats null as not loaded yet.
     */
    private static COCMediaController controller(View row) {
        ViewGroup container = row.findViewById(R.id.videoContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof COCMediaController) {
                return (COCMediaController) container.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Matches the shown device name against each attached grid child; an unknown name fails the
     * test with an AssertionError naming it.
     */
    private View row(String name) {
        for (int i = 0; i < devices.gridView.getChildCount(); i++) {
            View row = devices.gridView.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txtDeviceName)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Returns an empty string for no dialog or a hidden one, so waits that compare titles keep
     * polling instead of throwing.
     */
    private static String title(Dialog dialog) {
        return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(R.id.titleTextView)).getText().toString();
    }

    /**
     * The battery drawable is compared by the resource id Robolectric records for it. Alphas are
     * compared with zero tolerance, and the Wi-Fi indicator must be fully opaque on every row.
     */
    private void assertRow(String name, String timeAgo, int battery, float mic, float motion) {
        View row = row(name);
        assertEquals(timeAgo, ((TextView) row.findViewById(R.id.txtTimeAgo)).getText().toString());
        assertEquals(battery, shadowOf(((ImageView) row.findViewById(R.id.ivBatteryIndicator)).getDrawable()).getCreatedFromResId());
        assertEquals(1f, row.findViewById(R.id.ivWifiIndicator).getAlpha(), 0);
        assertEquals(mic, row.findViewById(R.id.ivSoundIndicator).getAlpha(), 0);
        assertEquals(motion, row.findViewById(R.id.ivMotionIndicator).getAlpha(), 0);
    }
}
