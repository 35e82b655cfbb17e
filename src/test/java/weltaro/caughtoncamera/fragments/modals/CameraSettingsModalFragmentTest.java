/*
 * Robolectric tests of the camera settings modal, opened from a camera's gear in the Devices grid.
 * setUp waits for three grid rows, taps the second row's gear, checks that the name field shows
 * Back Yard and types Patio, so the two tests differ only in which toolbar tool closes the modal.
 * Save must rename cam-2 both on run.server and in the grid, and Cancel must leave both unchanged.
 * names reads the grid's row labels in order for the comparisons.
 */
package weltaro.caughtoncamera.fragments.modals;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.fragments.DevicesFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CameraSettingsModalFragmentTest {
    private AppRun run;
    private GridView grid;
    private CameraSettingsModalFragment modal;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        COCActivity activity = run.launchLoggedIn();
        // The grid fills asynchronously; three children must exist before getChildAt(1) is used.
        AppRun.until("the three cameras", () -> activity.getActiveTabFragment() instanceof DevicesFragment
                && ((DevicesFragment) activity.getActiveTabFragment()).gridView.getChildCount() == 3);
        grid = ((DevicesFragment) activity.getActiveTabFragment()).gridView;
        // The gear of the second camera's row.
        grid.getChildAt(1).findViewById(R.id.ivCameraSettingsIcon).performClick();
        AppRun.until("the camera settings", () -> run.fragmentIn(R.id.modalContainer) instanceof CameraSettingsModalFragment);
        modal = (CameraSettingsModalFragment) run.fragmentIn(R.id.modalContainer);
        assertEquals("Back Yard", modal.etCameraName.getText().toString());
        // The edit is made before either tool is pressed, so Cancel has something to discard.
        modal.etCameraName.setText("Patio");
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void saveRenamesTheCameraOnTheServerAndInItsRow() {
        tool(R.id.rightToolbar).performClick();
        // Waits for the modal to close, the server to hold the new name and the grid to finish its
        // layout together, so names() reads the rebound rows.
        AppRun.until("the new name", () -> run.fragmentIn(R.id.modalContainer) == null
                && run.server.deviceName("cam-2").equals("Patio") && !grid.isLayoutRequested());
        assertEquals("[Front Door, Patio, Garage]", names().toString());
    }

    @Test
    public void cancelLeavesTheName() {
        tool(R.id.leftToolbar).performClick();
        // Waiting for !grid.isLayoutRequested() lets names() read the rows as last laid out.
        AppRun.until("the Devices tab", () -> run.fragmentIn(R.id.modalContainer) == null && !grid.isLayoutRequested());
        assertEquals("[Front Door, Back Yard, Garage]", names().toString());
        assertEquals("Back Yard", run.server.deviceName("cam-2"));
    }

    /**
     * Returns the first child of the given toolbar: these tests use rightToolbar's tool to save
     * and leftToolbar's to cancel.
     */
    private View tool(int toolbar) {
        return ((ViewGroup) modal.getView().findViewById(toolbar)).getChildAt(0);
    }

    /**
     * Lists the labels in grid order, which the tests expect to be Front Door, Back Yard, Garage.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtDeviceName)).getText().toString());
        }
        return names;
    }
}
