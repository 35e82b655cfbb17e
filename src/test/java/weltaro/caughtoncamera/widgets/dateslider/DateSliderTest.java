/*
 * Robolectric test of the Library tab's date slider. cells binds a fresh view holder for each
 * adapter position, so it covers days scrolled off screen too, and cell turns each one into its
 * day number plus markers. The test waits for the clip markers, compares the whole range with a
 * list built from today's date, checks the background colour, then picks the day three back and
 * waits until its on-screen cell is selected and centred.
 */
package weltaro.caughtoncamera.widgets.dateslider;

import static org.junit.Assert.assertEquals;
import static weltaro.caughtoncamera.fragments.LibraryFragmentTest.dayOfMonth;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.fragments.LibraryFragmentTest;

/** The Library tab's date slider against the stand-in's calendar. */
@RunWith(RobolectricTestRunner.class)
public class DateSliderTest {
    private AppRun run;

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    /** A cell's day of month, "*" when it has clips, "@" when selected. */
    private static String cell(View v) {
        return ((TextView) v.findViewById(R.id.tvDOM)).getText()
                + (v.findViewById(R.id.indicator).getVisibility() == View.VISIBLE ? "*" : "")
                + (v.findViewById(R.id.activeIndicator).getVisibility() == View.VISIBLE ? "@" : "");
    }

    /** Every day of the slider, each bound into a cell of its own. */
    @SuppressWarnings("unchecked")
    private static List<String> cells(RecyclerView slider) {
        RecyclerView.Adapter adapter = slider.getAdapter();
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are created and bound through the adapter directly, so these views are never
            // attached to the slider.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(slider, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            cells.add(cell(holder.itemView));
        }
        return cells;
    }

    @Test
    public void theMonthsDaysMarkThoseWithClipsAndAPickedDayIsSelectedAndCentred() throws Exception {
        run = LibraryFragmentTest.openLibrary();
        RecyclerView slider = LibraryFragmentTest.page(run.activity()).findViewById(R.id.recyclerView);
        // Clip days load asynchronously; until any cell has a "*" the comparison would fail.
        AppRun.until("the calendar", () -> cells(slider).toString().contains("*"));
        // One month up to five days ahead; the stand-in has clips 0, 1, 3 and 6 days back.
        List<String> expected = new ArrayList<>();
        LocalDate today = LocalDate.now();
        // The cell count equals the length of the month before today plus five, and the last cell
        // is today plus four, since isBefore excludes the end.
        for (LocalDate day = today.plusDays(5).minusMonths(1); day.isBefore(today.plusDays(5)); day = day.plusDays(1)) {
            // Days back from today: 0 is the selected day, 1, 3 and 6 have clips, and future days
            // are negative and unmarked.
            long ago = today.toEpochDay() - day.toEpochDay();
            // %02d pads single digits, so 7 is expected as 07.
            expected.add(String.format("%02d", day.getDayOfMonth()) + (ago == 0 ? "@" : ago == 1 || ago == 3 || ago == 6 ? "*" : ""));
        }
        assertEquals(expected, cells(slider));
        // The layout's background, under the white day numbers.
        assertEquals(AppRun.context().getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) slider.getBackground()).getColor());

        LibraryFragmentTest.pickDay(run.activity(), 3);
        // Only the selected on-screen cell is checked; left plus right equal to the slider width
        // means equal margins, e.g. a cell from 180 to 220 in a 400-wide slider.
        AppRun.until("the day selected and centred", () -> {
            for (int i = 0; i < slider.getChildCount(); i++) {
                View v = slider.getChildAt(i);
                if (cell(v).endsWith("@")) {
                    return cell(v).equals(dayOfMonth(3) + "@") && v.getLeft() + v.getRight() == slider.getWidth();
                }
            }
            // No selected cell on screen yet, so the wait continues.
            return false;
        });
    }
}
