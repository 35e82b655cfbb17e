/*
 * Checks that the three tabs switch pages and that each page's toolbar shows the expected drawn
 * texts and background colour, with only the selected tab's label in the selected colour. The
 * single test launches logged in and waits for the first toolbar. It then calls tap for Library,
 * Settings and back to Devices. tap clicks a tab, waits for its fragment and toolbar layout, and
 * reads texts through drawnTexts, which collects only texts that are shown and have been given a
 * width.
 */
package weltaro.caughtoncamera.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCDateUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private AppRun run;
    private COCActivity activity;

    @After
    public void tearDown() throws Exception {
        run.stop();
    }


    /** The shown texts under the view that are laid out with a width, in layout order. */
    private static List<String> drawnTexts(View view) {
        List<String> out = new ArrayList<>();
        // A shown TextView with no width is skipped, as is any view that is neither a TextView nor
        // a group; groups are searched depth first, so texts keep layout order.
        if (view instanceof TextView && view.isShown() && view.getWidth() > 0) {
            out.addAll(AppRun.texts(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(drawnTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the tab and checks the page, the toolbar's texts and colour, and the tab colours. */
    private void tap(int index, Class<?> page, int barColor, String... toolbarTexts) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        AppRun.until(page.getSimpleName(), () -> page.isInstance(activity.getActiveTabFragment()));

        View toolbar = activity.findViewById(R.id.toolbar);
        // Until layout has run, the bounds compared below are not real.
        AppRun.until("the toolbar laid out", () -> !toolbar.isLayoutRequested());
        assertEquals(Arrays.asList(toolbarTexts), drawnTexts(toolbar));
        // A title header, where one shows, sits between the tools.
        View header = toolbar.findViewById(R.id.customViewContainer);
        // The header's left and right edges must lie between the left tool section's right edge
        // and the right tool section's left edge.
        assertTrue(header.getRight() <= toolbar.findViewById(R.id.rightToolbar).getLeft()
                && header.getLeft() >= toolbar.findViewById(R.id.leftToolbar).getRight());
        assertEquals(activity.getResources().getColor(barColor), ((ColorDrawable) toolbar.getBackground()).getColor());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.textView);
            // The message carries the tab's label plus " colour", so a failure names the tab whose
            // colour is wrong.
            assertEquals(label.getText() + " colour", activity.getResources().getColor(i == index
                    ? R.color.coc_tab_selected : R.color.coc_tab_unselected), label.getCurrentTextColor());
        }
    }

    @Test
    public void theTabsSwitchWithTheirTitlesAndToolbarsAndTheSelectedOneIsColoured() throws Exception {
        run = new AppRun();
        activity = run.launchLoggedIn();
        assertEquals(Arrays.asList("Devices", "Library", "Settings"), AppRun.texts(activity.findViewById(R.id.tabs)));
        // Built like the Library toolbar's date: the month text from COCDateUtils, a space, then
        // the two-digit day from "dd", such as "05" on the fifth.
        String today = COCDateUtils.getMonthText(new Date()) + " " + new SimpleDateFormat("dd").format(new Date());
        View toolbar = activity.findViewById(R.id.toolbar);
        // The first toolbar shows only "Status", and the wait also requires the header's first
        // child to be shown.
        AppRun.until("the first toolbar drawn", () -> drawnTexts(toolbar).equals(Arrays.asList("Status"))
                && ((ViewGroup) toolbar.findViewById(R.id.customViewContainer)).getChildAt(0).isShown());

        // Only Library's toolbar adds the date and "Cameras" and uses colorPrimary; Settings and
        // Devices show just "Status" on colorPrimaryDark.
        tap(1, LibraryFragment.class, R.color.colorPrimary, today, "Cameras", "Status");
        tap(2, SettingsFragment.class, R.color.colorPrimaryDark, "Status");
        tap(0, DevicesFragment.class, R.color.colorPrimaryDark, "Status");
    }
}
