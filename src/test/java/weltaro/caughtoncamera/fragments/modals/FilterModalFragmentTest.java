/*
 * Robolectric tests of the Library tab's camera filter, reusing LibraryFragmentTest's helpers to
 * open the Library, pick a day and read the clip rows. openFilter taps the Library toolbar's left
 * tool and waits for FilterModalFragment in modalContainer, and switches maps each switch cell's
 * first text to its Switch. One test turns Back Yard off and checks that Done reloads the picked
 * day without its clips. The other checks that Cancel discards a toggle, so reopening shows the
 * switch unchanged and Done leaves today's list as it was.
 */
package weltaro.caughtoncamera.fragments.modals;

import static org.junit.Assert.assertEquals;
import static weltaro.caughtoncamera.fragments.LibraryFragmentTest.rows;
import static weltaro.caughtoncamera.fragments.LibraryFragmentTest.tool;

import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.fragments.LibraryFragmentTest;

/** The Library tab's camera filter: a switch per camera, Done and Cancel. */
@RunWith(RobolectricTestRunner.class)
public class FilterModalFragmentTest {
    private AppRun run;
    private COCActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        run = LibraryFragmentTest.openLibrary();
        activity = run.activity();
        list = LibraryFragmentTest.page(activity).findViewById(R.id.listView);
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    private View openFilter() {
        tool(activity.findViewById(R.id.toolbar), R.id.leftToolbar).performClick();
        AppRun.until("the filter", () -> run.fragmentIn(R.id.modalContainer) instanceof FilterModalFragment);
        return run.fragmentIn(R.id.modalContainer).getView();
    }

    /**
     * Cells without swToggle are skipped, so only switch cells become entries; LinkedHashMap keeps
     * list order, so the keys can be compared with the camera order.
     */
    private static Map<String, Switch> switches(View modal) {
        ListView cells = modal.findViewById(R.id.listView);
        Map<String, Switch> out = new LinkedHashMap<>();
        for (int i = 0; i < cells.getChildCount(); i++) {
            Switch toggle = cells.getChildAt(i).findViewById(R.id.swToggle);
            if (toggle != null) {
                out.put(AppRun.texts(cells.getChildAt(i)).get(0), toggle);
            }
        }
        return out;
    }

    @Test
    public void doneHidesTheCamerasClipsAndReloadsTheSelectedDay() {
        // Picks the day one back, whose clips the next wait looks for.
        LibraryFragmentTest.pickDay(activity, 1);
        AppRun.until("yesterday's clips", () -> rows(list).contains("Back Yard at 09:15 PM"));
        View modal = openFilter();
        Map<String, Switch> toggles = switches(modal);
        assertEquals(Arrays.asList("Front Door", "Back Yard", "Garage"), Arrays.asList(toggles.keySet().toArray()));
        // The click turns Back Yard's switch off; Done then applies it.
        toggles.get("Back Yard").performClick();
        tool(modal, R.id.rightToolbar).performClick();

        AppRun.until("the filter hidden", () -> run.fragmentIn(R.id.modalContainer) == null);
        // The expected rows hold only Garage and Front Door clips, with the other rows that rows()
        // reads between them; Back Yard at 09:15 PM is gone.
        AppRun.until("yesterday's clips without Back Yard", () -> rows(list).equals(
                Arrays.asList("01:00 PM", "Garage at 01:30 PM", "08:00 AM", "Front Door at 08:05 AM")));
    }

    @Test
    public void cancelUndoesTheToggles() {
        View modal = openFilter();
        switches(modal).get("Front Door").performClick();
        tool(modal, R.id.leftToolbar).performClick();
        AppRun.until("the filter hidden", () -> run.fragmentIn(R.id.modalContainer) == null);

        modal = openFilter();
        // Reopened, the filter shows Front Door on again, so Cancel kept the earlier selection and
        // dropped the edit.
        assertEquals(true, switches(modal).get("Front Door").isChecked());
        tool(modal, R.id.rightToolbar).performClick();
        AppRun.until("the filter hidden", () -> run.fragmentIn(R.id.modalContainer) == null);
        // Done with nothing changed leaves the list equal to LibraryFragmentTest.TODAY, so no
        // camera is hidden.
        assertEquals(LibraryFragmentTest.TODAY, rows(list));
    }
}
