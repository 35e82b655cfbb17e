/*
 * Tests the Library tab after login: per-day clip lists grouped under hour headers, picking other
 * days, reuse of a cached day, a day's answer arriving after the screen is destroyed, header taps,
 * and the Status tool. Its static helpers are shared with LibraryDetailFragmentTest. openLibrary
 * launches, clicks the Library tab and waits until the list's first texts equal TODAY. page, rows,
 * pickDay and tool then locate views through HomeFragment, the adapter, the day slider and the
 * toolbar sections.
 */
package weltaro.caughtoncamera.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCDateUtils;
import weltaro.caughtoncamera.fragments.modals.ArmStatusModalFragment;

/** The Library tab after a login: the day's clips, other days, the cache and the Status tool. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {
    /**
     * Expected first texts of today's list: each hour header followed by its clips, with the later
     * hour first and newer clips first within an hour, as 12:45 precedes 12:20.
     */
    public static final List<String> TODAY = Arrays.asList("02:00 AM", "Front Door at 02:10 AM", "12:00 AM",
            "Back Yard at 12:45 AM", "Front Door at 12:20 AM");
    private AppRun run;
    private COCActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        run = openLibrary();
        activity = run.activity();
        list = page(activity).findViewById(R.id.listView);
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    /** Logs in, taps the Library tab and waits for today's clips. */
    public static AppRun openLibrary() throws Exception {
        AppRun run = new AppRun();
        COCActivity activity = run.launchLoggedIn();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        AppRun.until("the Library tab", () -> activity.getActiveTabFragment() instanceof LibraryFragment);
        ListView list = page(activity).findViewById(R.id.listView);
        // Waits for equality with TODAY, not merely a non-empty list, so every test starts from
        // today's full answer.
        AppRun.until("today's clips", () -> rows(list).equals(TODAY));
        return run;
    }

    /** The active tab's view, found through Home as the busy indicator may cover it. */
    public static View page(COCActivity activity) {
        // Throws AssertionError when no HomeFragment is among the activity's fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return ((HomeFragment) fragment).getActiveTabFragment().getView();
            }
        }
        throw new AssertionError("no Home screen");
    }

    /** The first text of each row: the hour of a header, "<camera> at <time>" of a clip. */
    public static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh view for every adapter position, so
            // rows scrolled off screen are read too; get(0) is each row's first text.
            out.add(AppRun.texts(list.getAdapter().getView(i, null, list)).get(0));
        }
        return out;
    }

    public static String dayOfMonth(int daysAgo) {
        // 86400000 ms is one day; because the literal is a long, daysAgo times it cannot overflow
        // int, so daysAgo 2 subtracts 172800000 ms.
        return COCDateUtils.getDayOfMonthText(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /** Taps the slider's cell of the day that many days before today. */
    public static void pickDay(COCActivity activity, int daysAgo) {
        RecyclerView slider = page(activity).findViewById(R.id.recyclerView);
        // A one-element array lets the lambda store the found cell, since captured locals must be
        // effectively final.
        View[] cell = new View[1];
        AppRun.until("the slider's " + dayOfMonth(daysAgo), () -> {
            for (int i = 0; i < slider.getChildCount(); i++) {
                // Text index 1 of a slider cell is its day of month; when several cells match, the
                // last one found is kept.
                if (AppRun.texts(slider.getChildAt(i)).get(1).equals(dayOfMonth(daysAgo))) {
                    cell[0] = slider.getChildAt(i);
                }
            }
            return cell[0] != null;
        });
        cell[0].performClick();
    }

    public static View tool(View root, int toolbarId) {
        // Returns the first child of the given toolbar section, which is where the tests find the
        // back and Status tools.
        return ((ViewGroup) root.findViewById(toolbarId)).getChildAt(0);
    }

    @Test
    public void theDaysClipsShowUnderHourHeadersAndAnotherDayShowsItsOwn() {
        // Waits for the first clip's thumbnail so the row is fully bound before its three texts
        // are compared.
        AppRun.until("the first row's thumbnail", () -> list.getChildCount() > 1
                && ((ImageView) list.getChildAt(1).findViewById(R.id.ivCameraVideoPreview)).getDrawable() != null);
        assertEquals(Arrays.asList("Front Door at 02:10 AM", "Motion detected", "Duration: 0:30"),
                AppRun.texts(list.getChildAt(1)));

        pickDay(activity, 1);
        // Yesterday has three hours with one clip each, listed latest hour first.
        AppRun.until("yesterday's clips", () -> rows(list).equals(Arrays.asList("09:00 PM", "Back Yard at 09:15 PM",
                "01:00 PM", "Garage at 01:30 PM", "08:00 AM", "Front Door at 08:05 AM")));
        // After picking a day, the toolbar's first text becomes that day's month text plus its day
        // of month.
        assertEquals(COCDateUtils.getMonthText(new Date(System.currentTimeMillis() - 86400000L)) + " " + dayOfMonth(1),
                AppRun.texts(activity.findViewById(R.id.toolbar)).get(0));

        pickDay(activity, 2);
        // Two days back has no clips, so the list is empty and its empty view shows.
        AppRun.until("an empty list", () -> list.getCount() == 0);
        assertTrue(((View) list.getParent()).findViewById(R.id.txtEmptyView).isShown());
    }

    @Test
    public void todaysListIsFoundAgainInTheCache() {
        pickDay(activity, 1);
        AppRun.until("yesterday's clips", () -> rows(list).contains("Garage at 01:30 PM"));
        // Returning to today must be served from the cache, so the list already equals TODAY right
        // after the tap.
        pickDay(activity, 0);
        // Before the looper runs again, so before the stand-in can answer.
        assertEquals(TODAY, rows(list));
    }

    @Test
    public void aDayAnsweredAfterTheScreenIsGoneIsLeftAlone() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // While the stand-in is held, the day's fetch cannot answer.
            synchronized (run.server) {
                pickDay(activity, 1);
                // The activity is destroyed while yesterday's fetch is held, so the answer arrives
                // after the screen is gone.
                run.controller.pause().stop().destroy();
                run.controller = null;
            }
            // Three hours of one clip each.
            AppRun.until("yesterday's clips", () -> list.getAdapter().getCount() == 6);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        // Any error routed to RxJava's handler during the late answer would appear here.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aTapOnAnHourHeaderOpensNothing() {
        // Position 0 is an hour header, so the click must leave detailsContainer empty.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppRun.until("the tap handled", () -> true);
        assertNull(run.fragmentIn(R.id.detailsContainer));
    }

    @Test
    public void theStatusToolOpensArmStatus() {
        // The first child of the right toolbar section is the Status tool.
        tool(activity.findViewById(R.id.toolbar), R.id.rightToolbar).performClick();
        AppRun.until("Arm Status", () -> run.fragmentIn(R.id.modalContainer) instanceof ArmStatusModalFragment);
        assertNotNull(run.fragmentIn(R.id.modalContainer).getView());
        // The modal must have a view and show the "Arm Status" text.
        assertTrue(AppRun.texts(run.fragmentIn(R.id.modalContainer).getView()).contains("Arm Status"));
    }
}
