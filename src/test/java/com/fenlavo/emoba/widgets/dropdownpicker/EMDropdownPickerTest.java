/*
 * Robolectric checks of EMDropdownPicker built through EMDPBuilder in single and multi selection
 * modes. show fills in the label, placeholder, modal title and items, attaches the picker,
 * confirms the placeholder is shown and clicks to open the modal. choose works on the newest
 * dialog: it checks the title, clicks the given rows, presses OK and expects the dialog to close.
 * Listeners add every reported item to picked.
 */
package com.fenlavo.emoba.widgets.dropdownpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.dropdownpicker.EMDropdownPicker.SelectionMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** EMDropdownPicker built by EMDPBuilder: opens the select modal and shows the choice. */
@RunWith(RobolectricTestRunner.class)
public class EMDropdownPickerTest {
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    /**
     * Three items whose instances are compared by identity with what the picker reports.
     */
    private final List<DropdownPickerItem> items = Arrays.asList(new DropdownPickerItem("Front Door"),
            new DropdownPickerItem("Back Yard"), new DropdownPickerItem("Garage"));
    private final List<Object> picked = new ArrayList<>();

    private EMDropdownPicker show(EMDropdownPicker.EMDPBuilder builder) {
        EMDropdownPicker picker = builder.setLabelText("Camera").setSelectionText("Choose a camera")
                .setModalTitleText("Cameras").setItemList(items).build();
        activity.setContentView(picker);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.txtLabel).getVisibility());
        assertEquals("Choose a camera", shown(picker));
        picker.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static String shown(EMDropdownPicker picker) {
        return ((TextView) picker.findViewById(R.id.selectionText)).getText().toString();
    }

    /**
     * Each click passes the row's position as its id. The list is returned so the checked position
     * can still be read after the dialog closes.
     */
    private static ListView choose(int... rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Cameras", ((TextView) dialog.findViewById(R.id.titleTextView)).getText().toString());
        ListView list = dialog.findViewById(R.id.listView);
        for (int row : rows) {
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        }
        dialog.findViewById(R.id.okBtn).performClick();
        assertFalse(dialog.isShowing());
        return list;
    }

    @Test
    public void aSingleChoiceComesBackAndShows() {
        EMDropdownPicker picker = show(new EMDropdownPicker.EMDPBuilder(activity, SelectionMode.Single)
                .setOnItemSelectionListener(picked::add));
        // In single mode, OK with nothing clicked settles on row 0, and the listener reports that
        // item.
        assertEquals(0, choose().getCheckedItemPosition());
        assertEquals("Front Door", shown(picker));

        picker.performClick();
        choose(2);
        assertEquals("Garage", shown(picker));
        assertSame(items.get(2), picker.getSelectedItem());
        // The listener fires on every OK with a selection: first item 0, then item 2.
        assertEquals(Arrays.asList(items.get(0), items.get(2)), picked);

        // "Attic" is not in the list, and the choice made before it survives.
        picker.setSelectedItemIdxByLabel("Attic");
        picker.performClick();
        choose();
        assertEquals("OK with no row checked keeps the choice", "Garage", shown(picker));

        // Selecting by label and by value both update the text at once, without the dialog; here
        // the value given is the item's label text.
        picker.setSelectedItemByLabel("Back Yard");
        assertEquals("Back Yard", shown(picker));
        assertSame(items.get(1), picker.getSelectedItem());
        picker.setSelectedItemByValue("Front Door");
        assertEquals("Front Door", shown(picker));
        picker.performClick();
        // Reopening after selecting by value checks the matching row, 0.
        assertEquals(0, choose().getCheckedItemPosition());
    }

    @Test
    public void aMultipleChoiceComesBackAndShows() {
        EMDropdownPicker picker = show(new EMDropdownPicker.EMDPBuilder(activity, SelectionMode.Multi)
                .setOnItemMultiSelectionListener(chosen -> picked.addAll(chosen)));
        // Chosen items are joined with ", " and reported as one list equal to getSelectedItems.
        choose(0, 2);
        assertEquals("Front Door, Garage", shown(picker));
        assertEquals(Arrays.asList(items.get(0), items.get(2)), picked);
        assertEquals(picked, picker.getSelectedItems());

        picker.performClick();
        // The reopened dialog keeps rows 0 and 2 checked and row 1 is added. The text follows list
        // order, not click order.
        choose(1);
        assertEquals("a reopened picker keeps the earlier choice", "Front Door, Back Yard, Garage", shown(picker));
    }
}
