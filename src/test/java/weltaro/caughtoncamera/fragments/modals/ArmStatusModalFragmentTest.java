/*
 * Robolectric tests that open the arm status modal from the Devices tab's toolbar and check each
 * camera row's switch and label against run.server's armed state. setUp logs in, waits for the
 * Devices tab, taps the toolbar's first right-hand tool and waits until the modal in
 * modalContainer lists three rows, so every test starts with the list bound. row finds a list row
 * by its device name, and status, toggle and motionAlpha read that row's label, its switch or the
 * Devices grid's indicator. Results arrive asynchronously, so checks poll with AppRun.until rather
 * than asserting at once.
 */
package weltaro.caughtoncamera.fragments.modals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.fragments.DevicesFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ArmStatusModalFragmentTest {
    private AppRun run;
    private COCActivity activity;
    private ArmStatusModalFragment modal;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        activity = run.launchLoggedIn();
        AppRun.until("the Devices tab", () -> activity.getActiveTabFragment() instanceof DevicesFragment);
        // The toolbar's status tool.
        ((ViewGroup) activity.findViewById(R.id.toolbar).findViewById(R.id.rightToolbar)).getChildAt(0).performClick();
        // The list fills asynchronously; waiting for three children lets row() find every camera.
        AppRun.until("the arm status list", () -> run.fragmentIn(R.id.modalContainer) instanceof ArmStatusModalFragment
                && ((ArmStatusModalFragment) run.fragmentIn(R.id.modalContainer)).listView.getChildCount() == 3);
        modal = (ArmStatusModalFragment) run.fragmentIn(R.id.modalContainer);
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void aToggleArmsTheCameraOnTheServerTheListShowsItAndCloseReturns() {
        View bar = modal.getView().findViewById(R.id.toolbar);
        // The close tool's left edge must be at or past the title's right edge, so the two do not
        // overlap.
        assertTrue("the close tool clears the title", bar.findViewById(R.id.rightToolbar).getLeft()
                >= bar.findViewById(R.id.txtTitle).getRight());
        assertEquals("Unarmed", status("Back Yard"));
        toggle("Back Yard").performClick();
        // The server state for cam-2, the row's label and the switch are polled together, since
        // each may change at a different moment after the click.
        AppRun.until("the camera armed", () -> run.server.armedState("cam-2").equals("armed")
                && status("Back Yard").equals("Armed") && toggle("Back Yard").isChecked());
        // Front Door was already armed and is not changed by toggling another camera.
        assertEquals("Armed", status("Front Door"));

        ((ViewGroup) modal.getView().findViewById(R.id.rightToolbar)).getChildAt(0).performClick();
        // Closing removes the modal from modalContainer, which leaves the Devices grid visible.
        AppRun.until("the Devices tab", () -> run.fragmentIn(R.id.modalContainer) == null);
        assertTrue(activity.findViewById(R.id.gridView).isShown());
        // Back Yard's motion indicator, full once armed.
        AppRun.until("the Devices list armed", () -> motionAlpha("Back Yard") == 1f);
    }

    @Test
    public void anAnswerAfterTheModalClosedDoesNotCrashAndTheDevicesListShowsIt() {
        // The stand-in answers under its own lock, so holding it holds the answer until the modal is gone.
        synchronized (run.server) {
            toggle("Back Yard").performClick();
            ((ViewGroup) modal.getView().findViewById(R.id.rightToolbar)).getChildAt(0).performClick();
            // getFragmentManager is null once the fragment is removed, so the modal is fully gone
            // before the lock is released.
            AppRun.until("the modal gone", () -> modal.getFragmentManager() == null);
        }
        // The answer arrives with no modal left to update, and the Devices grid must still show
        // the camera armed.
        AppRun.until("the Devices list armed", () -> run.server.armedState("cam-2").equals("armed")
                && motionAlpha("Back Yard") == 1f);
    }

    @Test
    public void aFailedToggleShowsTheErrorDialogAndTheCamerasState() {
        // Set before the click, so the toggle's request fails with status 500.
        run.server.failApiWith = 500;
        toggle("Front Door").performClick();
        AppRun.until("the error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Status Change Failed",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleTextView)).getText().toString());
        // cam-1 is the Front Door camera; the failure leaves it armed on the server.
        assertEquals("armed", run.server.armedState("cam-1"));
        // Waits out the pending layout, so the rows read next show the state after the failure:
        // the label is Armed and the switch, turned off by the click, is on again.
        AppRun.until("the list", () -> !modal.listView.isLayoutRequested());
        assertEquals("Armed", status("Front Door"));
        assertTrue(toggle("Front Door").isChecked());
    }

    /**
     * Searches only the list's current child views by txtDeviceName and throws AssertionError with
     * the name when none matches.
     */
    private View row(String name) {
        ListView list = modal.listView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txtDeviceName)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The same search over the Devices tab's gridView; it returns the motion indicator's alpha,
     * which the tests expect to reach 1 once the camera is armed.
     */
    private float motionAlpha(String name) {
        ViewGroup grid = activity.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txtDeviceName)).getText().toString())) {
                return row.findViewById(R.id.ivMotionIndicator).getAlpha();
            }
        }
        throw new AssertionError("no row " + name);
    }

    private String status(String name) {
        return ((TextView) row(name).findViewById(R.id.txtArmStatus)).getText().toString();
    }

    private Switch toggle(String name) {
        return row(name).findViewById(R.id.swArmToggle);
    }
}
