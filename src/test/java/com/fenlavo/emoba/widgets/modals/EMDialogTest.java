/*
 * Robolectric tests that build EMDialog through EMDialogBuilder for each modal type, show it,
 * drain the main looper, then inspect the dialog's views and click its buttons. The builder helper
 * wires both buttons to callbacks that store their argument in okData and cancelData, and ok
 * clicks OK, requires the dialog to close and returns what the OK callback received. Values passed
 * to EMDialog.setupStyle or the config's setupDialogStyle reach dialogs shown afterwards, so setUp
 * sets the style again before every test and the tests that change it depend on that.
 */
package com.fenlavo.emoba.widgets.modals;

import static com.fenlavo.emoba.widgets.modals.EMDialog.ModalType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.services.models.EMAppConfig;
import com.fenlavo.emoba.widgets.datetimepicker.TabbedDateTimeModel;
import com.fenlavo.emoba.widgets.datetimepicker.TimeType;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinute;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinuteModalOptions;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinutePicker;
import com.fenlavo.emoba.widgets.modals.enums.EMDialogAnimType;
import com.fenlavo.emoba.widgets.models.MultiSelectOptions;
import com.fenlavo.emoba.widgets.models.SingleSelectOptions;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EMDialogTest {

    /**
     * Three labels for the select-list tests; the checked-item assertions index positions 0, 1 and
     * 2 of this list.
     */
    private static final List<String> COLOURS = Arrays.asList("Red", "Green", "Blue");
    private AppCompatActivity activity;
    /**
     * Argument last passed to the OK callback. builder sets it to the string "not called", so a
     * test can tell an OK that never fired from one that passed null.
     */
    private Object okData;
    /**
     * Argument last passed to the cancel callback. builder does not reset it, so it carries over
     * between dialogs within one test.
     */
    private Object cancelData;

    @Before
    public void setUp() {
        // A fresh activity per test hosts every dialog.
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        // EMModal.modal is static and outlives a single test, so a new RoundedModal is assigned
        // here to give each test the same starting value.
        EMModal.modal = new EMModal.RoundedModal();
        // Sets the shared style to these arguments before each test, because values given to
        // setupStyle reach every dialog shown afterwards.
        EMDialog.setupStyle(EMDialogAnimType.Glide, -1, -1, -1, -1, -1, -1, -1, false);
    }

    /**
     * Runs five text-and-button types through one loop. All of them show the title and the OK
     * text, only Message, Call and CustomView keep a visible cancel button, and CustomView's OK
     * callback receives the Dialog while the others receive null.
     */
    @Test
    public void messageWarningErrorCallAndCustomViewShowWhatTheyAreGivenAndFireTheirButtons() {
        for (EMDialog.ModalType type : new EMDialog.ModalType[]{Message, Warning, Error, Call, CustomView}) {
            // Every type gets the custom layout, but only CustomView shows it; the other types
            // show the message text instead.
            EMDialog d = show(builder(type).setCustomLayout(android.R.layout.simple_list_item_1));
            assertTrue(d.getDialog().isShowing());
            assertEquals("Title", text(d, R.id.titleTextView));
            assertEquals("OK", text(d, R.id.okBtn));
            // Warning and Error are expected to hide the cancel button even though builder gave it
            // a label.
            boolean twoButtons = type == Message || type == Call || type == CustomView;
            assertEquals(type + " cancel", twoButtons, find(d, R.id.cancelBtn).getVisibility() == View.VISIBLE);
            if (type == CustomView) {
                assertNotNull(find(d, android.R.id.text1));
            } else {
                assertEquals("Msg", text(d, R.id.msgTextView));
            }
            // CustomView's OK hands back the Dialog itself so the caller can read the inflated
            // views; the other four types pass null.
            assertSame(type == CustomView ? d.getDialog() : null, ok(d));
        }
        // A builder without setupCancelBtn: with no cancel text the cancel button is GONE.
        EMDialog d = show(new EMDialog.EMDialogBuilder(activity, Message).setOkBtnText("OK"));
        assertEquals("no cancel text, no cancel button", View.GONE, find(d, R.id.cancelBtn).getVisibility());
        // GradientDrawable corner radii come as x,y pairs for top-left, top-right, bottom-right
        // and bottom-left, so index 6 is the bottom-left x radius; a lone OK button must round
        // that corner as well.
        assertTrue("OK rounds the bottom-left corner too", layer(d, R.id.okBtn).getCornerRadii()[6] > 0);
        d = show(builder(Message));
        // Cancel passes the Dialog to its callback, leaves okData at its "not called" marker and
        // closes the dialog.
        find(d, R.id.cancelBtn).performClick();
        assertSame(d.getDialog(), cancelData);
        assertEquals("not called", okData);
        assertFalse(d.getDialog().isShowing());
    }

    /**
     * Checks two routes to the shared style: setupStyle with explicit values, then EMAppConfig
     * JSON parsed by Gson whose dialogStyle.setupDialogStyle is called. A fresh dialog follows
     * each route, so only values already stored can show up.
     */
    @Test
    public void theGlobalStyleFromSetupStyleOrTheConfigReachesLaterDialogs() {
        // Each colour differs in its last digit so that every assertion names the argument it came
        // from: cancel background, cancel text, OK background, OK text, title text, title
        // background; true makes btnBorderTop visible.
        EMDialog.setupStyle(EMDialogAnimType.Bounce, 5, 0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004,
                0xFF000005, 0xFF000006, true);
        EMDialog d = show(builder(Message));
        // The Bounce animation type selects BounceDialogTheme as the dialog's theme.
        assertEquals(R.style.BounceDialogTheme, d.dialogThemeResId);
        assertEquals(0xFF000001, layerColor(d, R.id.cancelBtn));
        assertEquals(0xFF000002, textColor(d, R.id.cancelBtn));
        assertEquals(0xFF000003, layerColor(d, R.id.okBtn));
        assertEquals(0xFF000004, textColor(d, R.id.okBtn));
        assertEquals(0xFF000005, textColor(d, R.id.titleTextView));
        assertEquals(0xFF000006, layerColor(d, R.id.titleTextView));
        assertEquals(View.VISIBLE, find(d, R.id.btnBorderTop).getVisibility());

        // a config without an animation type, as EMAppConfig allows
        new Gson().fromJson("{dialogStyle: {titleTextColor: '#102030', titleBackgroundColor: '#405060',"
                + " rightButtonTextColor: '#708090', borderRadius: 8}}", EMAppConfig.class)
                .dialogStyle.setupDialogStyle();
        // This JSON sets only the title colours, the OK text colour and the radius. The OK
        // background falls back to primary_button_color and btnBorderTop is GONE, so nothing from
        // the earlier setupStyle call lingers.
        d = show(builder(Warning));
        assertEquals(0xFF102030, textColor(d, R.id.titleTextView));
        assertEquals(0xFF405060, layerColor(d, R.id.titleTextView));
        assertEquals(0xFF708090, textColor(d, R.id.okBtn));
        assertEquals(activity.getResources().getColor(R.color.primary_button_color), layerColor(d, R.id.okBtn));
        // borderRadius is in dp: 8 times the display density gives the pixel radius of the title's
        // top-left corner (index 0), with half a pixel allowed for rounding.
        assertEquals(8 * activity.getResources().getDisplayMetrics().density,
                layer(d, R.id.titleTextView).getCornerRadii()[0], 0.5f);
        assertEquals(View.GONE, find(d, R.id.btnBorderTop).getVisibility());

        // a title colour given alone
        new Gson().fromJson("{dialogStyle: {titleTextColor: '#102030'}}", EMAppConfig.class).dialogStyle.setupDialogStyle();
        // A config carrying only one title colour still applies that colour, for text and for
        // background alike.
        assertEquals(0xFF102030, textColor(show(builder(Warning)), R.id.titleTextView));
        new Gson().fromJson("{dialogStyle: {titleBackgroundColor: '#405060'}}", EMAppConfig.class).dialogStyle.setupDialogStyle();
        assertEquals(0xFF405060, layerColor(show(builder(Warning)), R.id.titleTextView));
    }

    /**
     * Colours set on one builder belong to that dialog. The next plain builder shows the resource
     * defaults: primary and secondary button colours, both with white text.
     */
    @Test
    public void buttonColoursSetOnOneBuilderStayWithItsDialog() {
        EMDialog first = show(builder(Message).setOkBtnColors(0xFF0000AA, 0xFF0000BB).setCancelBtnColors(0xFF0000CC, 0xFF0000DD));
        assertEquals(0xFF0000AA, layerColor(first, R.id.okBtn));
        assertEquals(0xFF0000BB, textColor(first, R.id.okBtn));
        assertEquals(0xFF0000CC, layerColor(first, R.id.cancelBtn));
        assertEquals(0xFF0000DD, textColor(first, R.id.cancelBtn));

        EMDialog later = show(builder(Message));
        int white = activity.getResources().getColor(R.color.white);
        assertEquals(activity.getResources().getColor(R.color.primary_button_color), layerColor(later, R.id.okBtn));
        assertEquals(white, textColor(later, R.id.okBtn));
        assertEquals(activity.getResources().getColor(R.color.secondary_button_color), layerColor(later, R.id.cancelBtn));
        assertEquals(white, textColor(later, R.id.cancelBtn));
    }

    /**
     * Single select opens on the preset position and hands back the tapped position. A preset of
     * -1 leaves nothing checked, and OK then yields ListView.INVALID_POSITION. Multi select hands
     * back the ListView itself, whose checked positions combine the preset with the taps.
     */
    @Test
    public void singleAndMultiSelectHandBackTheChoiceAndSurviveOkWithNothingChosen() {
        EMDialog d = show(builder(SingleSelect).setSingleSelectOptions(new SingleSelectOptions(COLOURS, 0)));
        ListView lv = find(d, R.id.listView);
        assertEquals(0, lv.getCheckedItemPosition());
        // Tapping row 2 moves the single choice from 0 to 2.
        tap(lv, 2);
        assertEquals(2, ok(d));
        d = show(builder(SingleSelect).setSingleSelectOptions(new SingleSelectOptions(COLOURS, -1)));
        assertEquals(ListView.INVALID_POSITION, ok(d));

        d = show(builder(MultiSelect).setMultiSelectOptions(new MultiSelectOptions(COLOURS, Collections.singletonList(0))));
        lv = find(d, R.id.listView);
        // Row 0 is preset and row 2 is tapped, so rows 0 and 2 read true and row 1 reads false.
        tap(lv, 2);
        SparseBooleanArray checked = ((ListView) ok(d)).getCheckedItemPositions();
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(checked.get(0), checked.get(1), checked.get(2)));
        // An empty preset list leaves zero checked items, and OK still returns the ListView.
        d = show(builder(MultiSelect).setMultiSelectOptions(new MultiSelectOptions(COLOURS, Collections.<Integer>emptyList())));
        assertEquals(0, ((ListView) ok(d)).getCheckedItemCount());
    }

    /**
     * setPresetDate takes a different argument per type: a Date for the date and time pickers,
     * HourMinuteModalOptions or HourMinute for the number pickers, a TabbedDateTimeModel for the
     * tabbed picker. OK hands back the picker view, or the model for the tabbed type.
     */
    @Test
    public void pickerTypesShowTheirPresetAndHandBackTheChoice() {
        // date(0, 0) is midnight on 9 March 2024, so the picker opens on 2024-03-09.
        EMDialog d = show(builder(DatePicker).setPresetDate(date(0, 0)));
        DatePicker dp = find(d, R.id.datePicker);
        assertEquals("2024-03-09", ymd(dp));
        dp.updateDate(2024, Calendar.MAY, 1);
        assertEquals("2024-05-01", ymd((DatePicker) ok(d)));

        // DateTimePicker without a preset still passes its DatePicker to OK.
        d = show(builder(DateTimePicker));
        ((DatePicker) find(d, R.id.datePicker)).updateDate(2025, Calendar.JANUARY, 2);
        assertEquals("2025-01-02", ymd((DatePicker) ok(d)));

        d = show(builder(TimePicker).setPresetDate(date(18, 40)));
        TimePicker tp = find(d, R.id.timePicker);
        assertEquals("18:40", tp.getCurrentHour() + ":" + tp.getCurrentMinute());
        tp.setCurrentHour(7);
        assertEquals(7, (int) ((TimePicker) ok(d)).getCurrentHour());

        // With step 15 the minute column shows labelled values: the preset 30 is read through
        // getDisplayedValues, and index 3 then means 45 (0, 15, 30, 45), giving 3:45.
        HourMinuteModalOptions options = new HourMinuteModalOptions();
        options.step = 15;
        options.maxHour = 12;
        options.presetTimes = new HourMinute(3, 30);
        d = show(builder(HourMinutePicker).setPresetDate(options));
        assertEquals("Msg", text(d, R.id.msgTextView));
        NumberPicker hours = find(d, R.id.hourPicker);
        NumberPicker minutes = find(d, R.id.minutePicker);
        assertEquals(12, hours.getMaxValue());
        assertEquals("3:30", hours.getValue() + ":" + minutes.getDisplayedValues()[minutes.getValue()]);
        minutes.setValue(3);
        assertEquals("3:45", hm(ok(d)));

        // HourPicker hides the minute column, and the result keeps minute 0.
        d = show(builder(HourPicker).setPresetDate(new HourMinute(5, 0)));
        assertEquals(View.GONE, find(d, R.id.minutePicker).getVisibility());
        hours = find(d, R.id.hourPicker);
        assertEquals(5, hours.getValue());
        hours.setValue(6);
        assertEquals("6:0", hm(ok(d)));

        // MinutePicker hides the hour column; here the minute value reads back exactly as set, 25.
        d = show(builder(MinutePicker).setPresetDate(new HourMinute(0, 20)));
        assertEquals(View.GONE, find(d, R.id.hourPicker).getVisibility());
        minutes = find(d, R.id.minutePicker);
        assertEquals(20, minutes.getValue());
        minutes.setValue(25);
        assertEquals("0:25", hm(ok(d)));

        // Times are relative to today, 22:15 yesterday to 06:45 today, with TimeType.BedTime. The
        // tabs read Sleep Time and Wake Time, and the start label uses the MMM d h:mm a format.
        Date start = daysAgo(1, 22, 15);
        TabbedDateTimeModel model = new TabbedDateTimeModel(start, daysAgo(0, 6, 45), TimeType.BedTime);
        d = show(builder(TabbedDateTimePicker).setPresetDate(model));
        TabLayout tabs = find(d, R.id.tabLayout);
        assertEquals("Sleep Time", tabs.getTabAt(0).getText().toString());
        assertEquals("Wake Time", tabs.getTabAt(1).getText().toString());
        assertEquals(new SimpleDateFormat("MMM d h:mm a").format(start), text(d, R.id.startTimeLabel));
        ((TimePicker) find(d, R.id.timePicker)).setCurrentMinute(50);
        // The time picker edits the start time: minute 50 makes OK's model read 22:50 yesterday,
        // with seconds and milliseconds zero as daysAgo builds them.
        assertEquals(daysAgo(1, 22, 50), ((TabbedDateTimeModel) ok(d)).startTime);
    }

    /**
     * Resets okData to its marker, then sets title "Title", message "Msg", OK and Cancel labels,
     * and callbacks that store their argument.
     */
    private EMDialog.EMDialogBuilder builder(EMDialog.ModalType type) {
        okData = "not called";
        return new EMDialog.EMDialogBuilder(activity, type).setTitle("Title").setMsg("Msg")
                .setupOkButton("OK", o -> okData = o).setupCancelBtn("Cancel", o -> cancelData = o);
    }

    /**
     * After show, the main looper is drained so that work posted by show runs before the test
     * reads any views.
     */
    private EMDialog show(EMDialog.EMDialogBuilder builder) {
        EMDialog d = builder.build();
        d.show();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    /**
     * Clicks OK, requires the click to close the dialog, and returns what the OK callback stored,
     * or "not called" if it never fired.
     */
    private Object ok(EMDialog d) {
        find(d, R.id.okBtn).performClick();
        assertFalse(d.getDialog().isShowing());
        return okData;
    }

    /**
     * Passes the position as both position and id; the row comes from the list's current children,
     * so only rows already laid out can be tapped this way.
     */
    private static void tap(ListView lv, int position) {
        lv.performItemClick(lv.getChildAt(position), position, position);
    }

    /**
     * Generic so callers can assign the result straight to the view type they need; findViewById
     * gives null for an id that is absent.
     */
    private static <T extends View> T find(EMDialog d, int id) {
        return d.getDialog().findViewById(id);
    }

    private static String text(EMDialog d, int id) {
        return ((TextView) find(d, id)).getText().toString();
    }

    private static int textColor(EMDialog d, int id) {
        return ((TextView) find(d, id)).getCurrentTextColor();
    }

    /**
     * Button and title backgrounds are LayerDrawables, and the layer with id background is the
     * GradientDrawable holding the fill colour and the corner radii.
     */
    private static GradientDrawable layer(EMDialog d, int id) {
        return (GradientDrawable) ((LayerDrawable) find(d, id).getBackground()).findDrawableByLayerId(R.id.background);
    }

    private static int layerColor(EMDialog d, int id) {
        // getColor returns the GradientDrawable's ColorStateList, and its default colour is the
        // fill.
        return layer(d, id).getColor().getDefaultColor();
    }

    /**
     * Clearing first zeroes seconds and milliseconds, so the Date is exactly 9 March 2024 at the
     * given time in the default time zone.
     */
    private static Date date(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 9, hour, minute);
        return c.getTime();
    }

    /**
     * Starts from now, steps back the given number of days, then pins hour and minute with zero
     * seconds and milliseconds, so two calls with the same arguments give equal Dates.
     */
    private static Date daysAgo(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static String ymd(DatePicker dp) {
        // DatePicker months are zero-based, so 1 is added before formatting with two-digit
        // padding.
        return String.format("%d-%02d-%02d", dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth());
    }

    /**
     * Casts the OK result to HourMinutePicker and formats without padding, so 6 hours and 0
     * minutes reads 6:0.
     */
    private static String hm(Object picker) {
        HourMinute t = ((HourMinutePicker) picker).getSelectedHourMinute();
        return t.getHour() + ":" + t.getMinute();
    }
}
