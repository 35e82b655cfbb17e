/*
 * Drives SBaseArrayAdapter.getView over support-form cell models and checks both directions: each
 * row shows its model, and edits made in the row (typing, toggling, clicking, choosing in a
 * dropdown dialog) are written back to that model. The second test hands rows from one position to
 * another, as a ListView recycles them. It checks that a rebound row then writes only into the
 * model it now shows and keeps no stale text, hint or selection. Because the adapter holds the
 * test's own models list, adding to that list changes what getView binds.
 */
package com.fenlavo.emoba.widgets.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.cells.support.DropdownMultiSFCM;
import com.fenlavo.emoba.widgets.adapters.cells.support.DropdownSingleSFCM;
import com.fenlavo.emoba.widgets.adapters.cells.support.LinkedSFCM;
import com.fenlavo.emoba.widgets.adapters.cells.support.SwitchSFCM;
import com.fenlavo.emoba.widgets.adapters.cells.support.TextAreaSFCM;
import com.fenlavo.emoba.widgets.adapters.cells.support.TextFieldSFCM;
import com.fenlavo.emoba.widgets.adapters.cells.support.TextItemModel;
import com.fenlavo.emoba.widgets.adapters.cells.support.TitleSFCM;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.dropdownpicker.DropdownPickerItem;
import com.fenlavo.emoba.widgets.dropdownpicker.EMDropdownPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The support-form cells in an SBaseArrayAdapter: each row shows its model and edits reach it. */
@RunWith(RobolectricTestRunner.class)
public class SBaseArrayAdapterTest {
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    private final ListView list = new ListView(activity);
    private final List<SListItemModel> models = new ArrayList<>();
    /**
     * The adapter is built over the models list itself, so the tests fill the list after
     * construction and positions follow its order.
     */
    private final SBaseArrayAdapter adapter = new SBaseArrayAdapter(null, activity, models);
    /**
     * Every dropdown is backed by these same two items, so selections are checked by identity
     * against this list.
     */
    private final List<DropdownPickerItem> cameras = Arrays.asList(new DropdownPickerItem("Front Door"),
            new DropdownPickerItem("Garage"));

    /**
     * Binds the position into recycled, or into a new row when recycled is null, the way a
     * ListView asks for views.
     */
    private View row(int position, View recycled) {
        return adapter.getView(position, recycled, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the row's dropdown dialog, runs the pending main-looper work so the dialog is shown,
     * clicks each given option in order and confirms with OK; given no options, it confirms
     * whatever the dialog already has checked.
     */
    private static void choose(View pickerRow, int... rows) {
        pickerRow.findViewById(R.id.ddPicker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = dialog.findViewById(R.id.listView);
        for (int r : rows) {
            // The option view comes from the dialog's own adapter, so the click goes through the
            // list's item-click path with position r.
            options.performItemClick(options.getAdapter().getView(r, null, options), r, r);
        }
        dialog.findViewById(R.id.okBtn).performClick();
    }

    @Test
    public void eachCellShowsItsModelAndTheUsersEditsReachIt() {
        // EditTextOptionsBuilder is an inner class, so it has to be created from an EMEditText
        // instance.
        EMEditText.EditTextOptionsBuilder options = new EMEditText(activity).new EditTextOptionsBuilder();
        options.setFieldName("Your name");
        List<Object> links = new ArrayList<>();
        TextFieldSFCM name = new TextFieldSFCM("Name", "Ann", options);
        TextAreaSFCM notes = new TextAreaSFCM("Notes", "Describe it", null);
        SwitchSFCM alerts = new SwitchSFCM("Alerts", true);
        LinkedSFCM about = new LinkedSFCM("About", links::add);
        DropdownSingleSFCM camera = new DropdownSingleSFCM(new EMDropdownPicker.EMDPBuilder(activity)
                .setSelectionText("Pick one").setItemList(cameras));
        DropdownMultiSFCM watched = new DropdownMultiSFCM(new EMDropdownPicker.EMDPBuilder(activity)
                .setSelectionText("Pick some").setItemList(cameras));
        // Positions are 0 title, 1 text field, 2 text area, 3 switch, 4 link, 5 single dropdown, 6
        // multi dropdown and 7 text item.
        models.addAll(Arrays.asList(new TitleSFCM("Support"), name, notes, alerts, about, camera, watched,
                new TextItemModel("Version 1.0")));
        List<View> rows = new ArrayList<>();
        // Every row is created fresh with nothing recycled, so this test checks binding alone.
        for (int i = 0; i < models.size(); i++) {
            rows.add(row(i, null));
        }

        assertEquals("Support", text(rows.get(0), R.id.txtTitle));
        assertEquals("Name", text(rows.get(1), R.id.txtTitle));
        EMEditText nameField = rows.get(1).findViewById(R.id.etValue);
        assertEquals("Ann", nameField.getText().toString());
        assertEquals("Your name", nameField.getFriendlyFieldName());
        // Setting the text is enough to update the model; no further event is needed.
        nameField.setText("Bob");
        assertEquals("Bob", name.getValue());

        EMEditText notesField = rows.get(2).findViewById(R.id.etaValue);
        assertEquals("Describe it", notesField.getHint().toString());
        notesField.setText("Lens is fogged");
        // A new row bound to position 2 shows the entered text, so the text reached the model.
        assertEquals("Lens is fogged", text(row(2, null), R.id.etaValue));

        SwitchCompat alertSwitch = rows.get(3).findViewById(R.id.swSwitch);
        assertTrue(alertSwitch.isChecked());
        alertSwitch.performClick();
        // The click turns the switch off and writes false back to the model.
        assertFalse(alerts.isSwitchOn());

        assertEquals("About", text(rows.get(4), R.id.txtTitle));
        rows.get(4).performClick();
        // Clicking the link row passes its own model to the callback given at construction.
        assertEquals(Arrays.asList(about), links);

        choose(rows.get(5), 1);
        assertSame(cameras.get(1), camera.getSelectedItem());
        // The choice appears in the row at once, and binding the same row to the same position
        // again still shows it.
        assertEquals("Garage", text(rows.get(5), R.id.selectionText));
        assertEquals("a rebound row shows its choice", "Garage", text(row(5, rows.get(5)), R.id.selectionText));
        choose(rows.get(6), 0, 1);
        assertEquals(cameras, watched.getSelectedItems());
        // Multiple selections are shown in list order, joined with a comma and a space.
        assertEquals("Front Door, Garage", text(rows.get(6), R.id.selectionText));
        assertEquals("Front Door, Garage", text(row(6, rows.get(6)), R.id.selectionText));
        // Confirming with nothing clicked keeps both items, so the dialog opens with the model's
        // current selection checked.
        choose(rows.get(6));
        assertEquals(cameras, watched.getSelectedItems());

        assertEquals("Version 1.0", text(rows.get(7), R.id.itemLabel));
    }

    @Test
    public void aRecycledRowWritesOnlyIntoTheModelItNowShows() {
        // The A models have an empty or null title (the switches aside) and the B models have one,
        // so a row first bound to A must show its title again once it is bound to B.
        TextFieldSFCM nameA = new TextFieldSFCM("", null, "Ann");
        TextFieldSFCM nameB = new TextFieldSFCM("Name", null, "Bea");
        TextAreaSFCM notesA = new TextAreaSFCM(null, "first");
        TextAreaSFCM notesB = new TextAreaSFCM("Notes", "second");
        SwitchSFCM alertsA = new SwitchSFCM("Alerts", true);
        SwitchSFCM alertsB = new SwitchSFCM("Alerts", false);
        DropdownMultiSFCM watchedA = new DropdownMultiSFCM(new EMDropdownPicker.EMDPBuilder(activity).setItemList(cameras));
        DropdownMultiSFCM watchedB = new DropdownMultiSFCM(new EMDropdownPicker.EMDPBuilder(activity).setItemList(cameras));
        DropdownSingleSFCM cameraA = new DropdownSingleSFCM(new EMDropdownPicker.EMDPBuilder(activity)
                .setSelectionText("Pick one").setItemList(cameras));
        DropdownSingleSFCM cameraB = new DropdownSingleSFCM(new EMDropdownPicker.EMDPBuilder(activity)
                .setSelectionText("Pick one").setItemList(cameras));
        models.addAll(Arrays.asList(nameA, nameB, notesA, notesB, alertsA, alertsB, watchedA, watchedB,
                cameraA, cameraB));

        // One picker row serves watchedA and then watchedB: the choice made before the rebind
        // stays with A, and the one made after goes only to B.
        View picker = row(6, null);
        choose(picker, 0);
        row(7, picker);
        choose(picker, 1);
        assertEquals(cameras.subList(0, 1), watchedA.getSelectedItems());
        assertEquals(cameras.subList(1, 2), watchedB.getSelectedItems());
        // The single-choice row set to Garage for cameraA, once rebound to cameraB, shows
        // cameraB's own selection text rather than Garage.
        View single = row(8, null);
        choose(single, 1);
        row(9, single);
        assertEquals("Pick one", text(single, R.id.selectionText));
        // OK untouched takes what a fresh picker has checked, not the other row's choice.
        choose(single);
        // cameraB ends on Front Door and cameraA still holds Garage from before the rebind.
        assertSame(cameras.get(0), cameraB.getSelectedItem());
        assertSame(cameras.get(1), cameraA.getSelectedItem());
        // The pairs are (0,1), (2,3) and (4,5): each row is bound to the A model, rebound to B,
        // then edited, and the edit must reach B only.
        for (int a = 0; a < 6; a += 2) {
            View row = row(a, null);
            row(a + 1, row);
            assertEquals(View.VISIBLE, row.findViewById(R.id.txtTitle).getVisibility());
            if (a == 0) {
                ((TextView) row.findViewById(R.id.etValue)).setText("Bea Smith");
            } else if (a == 2) {
                ((TextView) row.findViewById(R.id.etaValue)).setText("second, edited");
            } else {
                // The click turns alertsB on from false, while alertsA, which was already on, is
                // left on.
                row.findViewById(R.id.swSwitch).performClick();
            }
        }

        // The A values are as built and the B values carry the edits, so no edit leaked back
        // through the recycled row.
        assertEquals("Ann", nameA.getValue());
        assertEquals("Bea Smith", nameB.getValue());
        assertEquals("first", text(row(2, null), R.id.etaValue));
        assertEquals("second, edited", text(row(3, null), R.id.etaValue));
        assertTrue(alertsA.isSwitchOn());
        assertTrue(alertsB.isSwitchOn());

        models.addAll(Arrays.asList(new TextFieldSFCM("Nickname"), new TextAreaSFCM("More"),
                new TextAreaSFCM("Notes", "Describe it", null)));
        // a model with no value or placeholder keeps none of what the row showed before
        assertEquals("", text(row(10, row(0, null)), R.id.etValue));
        // The row holds notesB's text, is then given the hint Describe it by position 12, and is
        // finally bound to More; both the text and the hint must be cleared, with the hint back to
        // null.
        TextView more = row(11, row(12, row(3, null))).findViewById(R.id.etaValue);
        assertEquals("", more.getText().toString());
        assertNull(more.getHint());
    }
}
