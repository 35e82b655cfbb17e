/*
 * Robolectric tests for EMModal's static helpers: the showModal family that returns a
 * RoundedModal, the plain Dialog and AlertDialog helpers, and the multi-select picker with a
 * select-all row. Every callback appends to the shared calls list, so the assertions read results
 * in the order they fired, and the list is cleared between groups. click drains the main looper
 * before clicking and requires the dialog to close afterwards.
 */
package com.fenlavo.emoba.widgets.modals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.models.CheckableItem;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinute;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinutePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EMModalTest {

    private AppCompatActivity activity;
    /**
     * Callback results in firing order; JUnit creates a new instance per test, so each test starts
     * with an empty list.
     */
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        // EMModal.modal is static, so a new RoundedModal is assigned before each test.
        EMModal.modal = new EMModal.RoundedModal();
    }

    /**
     * The labelled Message modal passes null to cancel, and the overload without labels and with a
     * null cancel callback still fires OK with null. The date, time and date-time modals pass
     * their picker views, which are read after all three have closed.
     */
    @Test
    public void roundedModalsShowWhatTheyAreGivenAndHandBackTheChoice() {
        EMModal.RoundedModal m = EMModal.showModal(activity, EMModal.ModalType.Message, "Title", "Msg", "Yes", "No",
                o -> calls.add("ok " + o), o -> calls.add("cancel " + o));
        assertEquals(Arrays.asList("Title", "Msg", "Yes", "No"), Arrays.asList(text(m, R.id.titleTextView),
                text(m, R.id.msgTextView), text(m, R.id.okBtn), text(m, R.id.cancelBtn)));
        click(m, R.id.cancelBtn);
        m = EMModal.showModal(activity, EMModal.ModalType.Message, "Title", "Msg", o -> calls.add("ok " + o), null);
        click(m, R.id.okBtn);
        assertEquals(Arrays.<Object>asList("cancel null", "ok null"), calls);

        calls.clear();
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 9, 18, 40);
        // calls::add receives the DatePicker itself, so its state can still be read after the
        // dialog closes.
        m = EMModal.showDateModal(activity, c.getTime(), calls::add);
        DatePicker dp = find(m, R.id.datePicker);
        assertEquals("2024-3-9", dp.getYear() + "-" + (dp.getMonth() + 1) + "-" + dp.getDayOfMonth());
        dp.updateDate(2024, Calendar.MAY, 1);
        click(m, R.id.okBtn);

        m = EMModal.showTimeModal(activity, c.getTime(), calls::add);
        TimePicker tp = find(m, R.id.timePicker);
        assertEquals("18:40", tp.getCurrentHour() + ":" + tp.getCurrentMinute());
        tp.setCurrentHour(7);
        click(m, R.id.okBtn);

        // DateTimePicker reached through the generic showModal with an empty message; its OK
        // passes the DatePicker.
        m = EMModal.showModal(activity, EMModal.ModalType.DateTimePicker, "When", "", calls::add, null);
        ((DatePicker) find(m, R.id.datePicker)).updateDate(2025, Calendar.JANUARY, 2);
        click(m, R.id.okBtn);
        // Indices 0 to 2 are the date, time and date-time results, in the order their OK buttons
        // were clicked.
        assertEquals(1, ((DatePicker) calls.get(0)).getDayOfMonth());
        assertEquals(7, (int) ((TimePicker) calls.get(1)).getCurrentHour());
        assertEquals(2, ((DatePicker) calls.get(2)).getDayOfMonth());

        calls.clear();
        // Expected results for each round: round 0 uses both columns, round 1 only hours, round 2
        // only minutes. From preset 5:20 the visible columns are set to 6 and 25, and a hidden
        // column reads 0 rather than its preset, hence 6:0 and 0:25.
        String[] chosen = {"6:25", "6:0", "0:25"};
        for (int i = 0; i < 3; i++) {
            HourMinute preset = new HourMinute(5, 20);
            m = i == 0 ? EMModal.showHourMinuteModal(activity, "Time", "Pick", preset, calls::add, true)
                    : i == 1 ? EMModal.showHourModal(activity, "Hours", "Pick", preset, calls::add, true)
                    : EMModal.showMinuteModal(activity, "Minutes", "", preset, calls::add, true);
            NumberPicker hours = find(m, R.id.hourPicker);
            NumberPicker minutes = find(m, R.id.minutePicker);
            // Round 2 hides the hour column and round 1 hides the minute column.
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, hours.getVisibility());
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, minutes.getVisibility());
            if (i != 2) {
                assertEquals(5, hours.getValue());
                hours.setValue(6);
            }
            if (i != 1) {
                assertEquals(20, minutes.getValue());
                minutes.setValue(25);
            }
            click(m, R.id.okBtn);
            HourMinute t = ((HourMinutePicker) calls.get(i)).getSelectedHourMinute();
            assertEquals(chosen[i], t.getHour() + ":" + t.getMinute());
        }

        calls.clear();
        // The custom modal inflates the given layout in place of the pickers, shows only the Done
        // button and passes its Dialog to the callback.
        m = EMModal.showCustomModal(activity, android.R.layout.simple_list_item_1, "Custom", "", "Done", c.getTime(), calls::add);
        assertNotNull(find(m, android.R.id.text1));
        assertNull(find(m, R.id.timePicker));
        assertEquals("one button", View.GONE, find(m, R.id.cancelBtn).getVisibility());
        click(m, R.id.okBtn);
        assertSame(m.getDialog(), calls.get(0));

        // Confirming starts an ACTION_DIAL intent for tel: plus the number, which Robolectric
        // records instead of launching.
        m = EMModal.showCallConfirmationModal(activity, "5551234", "Call us?");
        assertEquals("Call us?", text(m, R.id.titleTextView));
        click(m, R.id.okBtn);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());
    }

    /**
     * These helpers return a Dialog or AlertDialog directly. The date dialog passes a Date built
     * from the picker, and the state picker writes the tapped name into the EditText, passes the
     * name to the callback and closes.
     */
    @Test
    public void plainDialogsShowTheirContentAndHandBackTheChoice() {
        Dialog msg = EMModal.showMsgDialog(activity, "About", "Some text", o -> calls.add("ok"));
        assertEquals("Some text", ((TextView) msg.findViewById(R.id.contentTextView)).getText().toString());
        assertEquals(View.GONE, msg.findViewById(R.id.cancelBtn).getVisibility());
        msg.findViewById(R.id.okBtn).performClick();
        assertEquals("ok", calls.remove(0));
        assertFalse(msg.isShowing());

        Dialog date = EMModal.showDateDialog(activity, calls::add);
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(2024, Calendar.MAY, 1);
        date.findViewById(R.id.okBtn).performClick();
        Calendar c = Calendar.getInstance();
        c.setTime((Date) calls.remove(0));
        // Calendar.MONTH is zero-based, so May reads as 4 here.
        assertEquals("2024-4-1", c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH));
        assertFalse(date.isShowing());

        EditText field = new EditText(activity);
        AlertDialog states = EMModal.showStatePicker(activity, EMModal.StatePickerType.StatesAndProvinces, "State",
                field, calls::add, "Texas");
        ListView lv = states.getListView();
        // The list opens with the preset name Texas as its checked row.
        assertEquals("Texas", lv.getItemAtPosition(lv.getCheckedItemPosition()));
        // Manitoba's row is found from its index in the states_and_provinces array, so the test
        // follows the resource's order.
        int manitoba = Arrays.asList(activity.getResources().getStringArray(R.array.states_and_provinces)).indexOf("Manitoba");
        lv.performItemClick(null, manitoba, manitoba);
        assertEquals("Manitoba", field.getText().toString());
        assertEquals("Manitoba", calls.remove(0));
        assertFalse(states.isShowing());

        AlertDialog alert = EMModal.showAlert(activity, "Oops", "Try again");
        assertEquals("Try again", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(alert.isShowing());
    }

    /**
     * A Select All row comes ahead of the items; it is unticked while some item is unchecked and
     * ticked when all three are. The positive button writes the choices back into the same
     * CheckableItem objects and passes that list itself to the callback.
     */
    @Test
    public void multiSelectWithSelectAllOpensWithTheGivenChecksAndHandsBackTheChoice() {
        ArrayList<CheckableItem> items = new ArrayList<>(Arrays.asList(new CheckableItem("Front", true),
                new CheckableItem("Back", false), new CheckableItem("Garage", false)));
        AlertDialog d = EMModal.showMultiSelectPicker(activity, items, "Cameras", true, calls::add);
        idle();
        ListView lv = d.findViewById(R.id.listView);
        assertEquals(Arrays.asList("Select All", "Front", "Back", "Garage"), labels(lv));
        assertEquals(Arrays.asList(false, true, false, false), checks(lv));

        // Row 2 is Back, one below the Select All row.
        box(lv, 2).performClick();
        idle();
        assertEquals(Arrays.asList(false, true, true, false), checks(lv));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Reading the original items shows that the dialog wrote the choices into them: Front
        // stays true, Back becomes true, Garage stays false.
        List<Boolean> chosen = new ArrayList<>();
        for (CheckableItem item : items) {
            chosen.add(item.isChecked);
        }
        assertSame(items, calls.get(0));
        assertEquals(Arrays.asList(true, true, false), chosen);

        // With Garage set as well, all three items are checked, so reopening shows Select All
        // ticked too.
        items.get(2).isChecked = true;
        lv = EMModal.showMultiSelectPicker(activity, items, "Cameras", true, calls::add).findViewById(R.id.listView);
        idle();
        assertEquals(Arrays.asList("Select All", "Front", "Back", "Garage"), labels(lv));
        assertEquals(Arrays.asList(true, true, true, true), checks(lv));
    }

    /**
     * Each row holds a CheckBox with id checkBox whose text is the label; only rows laid out as
     * children can be reached, and all four are here.
     */
    private static CheckBox box(ListView lv, int row) {
        return lv.getChildAt(row).findViewById(R.id.checkBox);
    }

    private static List<String> labels(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            out.add(box(lv, i).getText().toString());
        }
        return out;
    }

    private static List<Boolean> checks(ListView lv) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            out.add(box(lv, i).isChecked());
        }
        return out;
    }

    /**
     * Runs everything queued on the main looper so that posted view updates are applied before the
     * next read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the looper first so the modal's views are ready before the click, then requires the
     * click to close the dialog.
     */
    private static void click(EMModal.RoundedModal m, int id) {
        idle();
        m.getDialog().findViewById(id).performClick();
        assertFalse(m.getDialog().isShowing());
    }

    private static <T extends View> T find(EMModal.RoundedModal m, int id) {
        return m.getDialog().findViewById(id);
    }

    private static String text(EMModal.RoundedModal m, int id) {
        return ((TextView) m.getDialog().findViewById(id)).getText().toString();
    }
}
