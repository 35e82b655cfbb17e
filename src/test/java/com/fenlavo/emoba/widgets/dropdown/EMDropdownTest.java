/*
 * Robolectric checks of EMDropdown opening over a tint and over a blur. show puts a text view
 * behind the dropdown, gives it two items and records picked items in picked. The dropdown opens
 * when its selected-item view is clicked. closeBtn covers the screen while the list is open and is
 * GONE once closed. Idling 300 ms lets each open or close finish.
 */
package com.fenlavo.emoba.widgets.dropdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavo.emoba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** EMDropdown opens its list over a tinted or blurred overlay, reports the tapped item and closes. */
@RunWith(RobolectricTestRunner.class)
public class EMDropdownTest {
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    /**
     * Items handed to the click callback, in the order they were picked.
     */
    private final List<Object> picked = new ArrayList<>();
    private EMDropdown dropdown;

    private void show(boolean blur) {
        FrameLayout screen = new FrameLayout(activity);
        TextView content = new TextView(activity);
        content.setText("Behind the list");
        screen.addView(content);
        dropdown = new EMDropdown(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemViewTextColor, "#ff123456").build());
        screen.addView(dropdown);
        activity.setContentView(screen);
        // The setters chain, each returning the dropdown. The text-colour attribute is applied to
        // every item row.
        dropdown.setItems(Arrays.asList(new DropdownItem(1, "Today"), new DropdownItem(2, "This week")))
                .setUseBlur(blur).setBackgroundViewForBlur(content).setItemClickCallback(picked::add);
        idle(0);
    }

    /**
     * idleFor moves the looper clock forward and runs every main-thread task due in that time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private LinearLayout rows() {
        return dropdown.findViewById(R.id.itemContainer);
    }

    /**
     * The close path shared by both cases. The first item is shown at the start. Clicking row 1
     * closes the list, shows that row's text and calls back once with the same DropdownItem object
     * held in dropdownItems.
     */
    private void pickSecondRow() {
        assertEquals("Today", dropdown.selectedItemTextView.getText().toString());
        rows().getChildAt(1).performClick();
        idle(300);
        assertEquals(View.GONE, dropdown.closeBtn.getVisibility());
        assertEquals("This week", dropdown.selectedItemTextView.getText().toString());
        assertEquals(1, picked.size());
        assertSame(dropdown.dropdownItems.get(1), picked.get(0));
    }

    @Test
    public void theListOpensOverATintAndReportsThePickedItem() {
        show(false);
        assertEquals(View.GONE, dropdown.closeBtn.getVisibility());
        dropdown.findViewById(R.id.selectedItemView).performClick();
        idle(300);
        assertEquals(View.VISIBLE, dropdown.closeBtn.getVisibility());
        // Without blur the open overlay is half-transparent black. The closed overlay on the later
        // line has colour 0.
        assertEquals(0x80000000, ((ColorDrawable) dropdown.closeBtn.getBackground()).getColor());
        assertEquals(2, rows().getChildCount());
        assertEquals("This week", ((TextView) rows().getChildAt(1)).getText().toString());
        assertEquals(0xff123456, ((TextView) rows().getChildAt(1)).getCurrentTextColor());

        pickSecondRow();
        assertEquals(0, ((ColorDrawable) dropdown.closeBtn.getBackground()).getColor());
        // A dropdown built in code still gets its arrow drawable.
        assertNotNull("arrow of a dropdown built in code", new EMDropdown(activity).btnDropdownArrow.getDrawable());
    }

    @Test
    public void theListOpensOverABlurOfTheScreenBehind() throws InterruptedException {
        show(true);
        dropdown.findViewById(R.id.selectedItemView).performClick();
        // The blurred image arrives only after posted work and real time have passed, so the loop
        // idles and sleeps up to 200 times until it appears. A blurred overlay has no plain colour
        // background.
        for (int i = 0; i < 200 && dropdown.blurImage.getDrawable() == null; i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertNotNull(dropdown.blurImage.getDrawable());
        assertTrue(!(dropdown.closeBtn.getBackground() instanceof ColorDrawable));

        pickSecondRow();
        // Closing drops the blurred image.
        assertNull(dropdown.blurImage.getDrawable());
    }
}
