/*
 * Robolectric checks of three pickers: a day wheel plus TimePicker, a tabbed picker for a start
 * and an end time, and an hour and minute wheel pair. Listeners append formatted strings to calls
 * in the order they fire. Expected strings come from daysAgo through the same minute-precision
 * format, so results do not depend on today's date.
 */
package com.fenlavo.emoba.widgets.datetimepicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinute;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinutePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateTimePickerTest {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Holds each listener report in firing order; the tabbed case clears it after setup.
     */
    private final List<String> calls = new ArrayList<>();
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    @Test
    public void dateTimePickerReportsTheChosenDayAndTime() {
        DateTimePicker picker = new DateTimePicker(activity);
        // The day wheel takes day-of-year numbers for today and the two days before. Index 1 is
        // then shown as yesterday in "MMM E d" form.
        picker.setDayPickerValues(Arrays.asList(doy(0), doy(1), doy(2)));
        picker.setDateTimePickerListener(date -> calls.add(format.format(date)));
        // Setting the time records nothing. The first entry in calls comes from the day change
        // below.
        picker.setTime(daysAgo(0, 8, 0), true);
        NumberPicker days = picker.findViewById(R.id.dayPicker);
        assertEquals(new SimpleDateFormat("MMM E d").format(daysAgo(1, 0, 0)), days.getDisplayedValues()[1]);

        days.setValue(1);
        // NumberPicker.setValue does not notify its listener, so the listener is called through
        // the shadow, as a user's turn would call it.
        shadowOf(days).getOnValueChangeListener().onValueChange(days, 0, 1);
        TimePicker time = picker.findViewById(R.id.timePicker);
        // Each time change reports the full date on the chosen day: yesterday at 7:00, then at
        // 7:30.
        time.setCurrentHour(7);
        time.setCurrentMinute(30);
        assertEquals(Arrays.asList(at(1, 8, 0), at(1, 7, 0), at(1, 7, 30)), calls);
        // Hour and minute come back as plain ints, so 7:30 has no leading zero.
        assertEquals("7:30", picker.getSelectedHourMinute().getHour() + ":" + picker.getSelectedHourMinute().getMinute());
    }

    @Test
    public void tabbedPickerReportsEachTabsTimeAndKeepsItInItsField() {
        TabbedDateTimePicker picker = new TabbedDateTimePicker(activity);
        // Starts yesterday at 22:15, ends today at 6:45, with the bed-time tab active. The
        // listener hands back the picker's own model.
        TabbedDateTimeModel model = new TabbedDateTimeModel(daysAgo(1, 22, 15), daysAgo(0, 6, 45), TimeType.BedTime);
        picker.setSleepTimePickerListener((date, type) -> {
            calls.add(type + " " + format.format(date));
            return picker.getDateTimeModel();
        });
        picker.setDateTimeModel(model);
        calls.clear();
        TimePicker time = picker.findViewById(R.id.timePicker);

        // Minute 5 on the bed-time tab makes the start 22:05. Selecting tab 1 loads the wake time
        // 6:45 into the same TimePicker, and hour 7 then makes the end 7:45.
        time.setCurrentMinute(5);
        ((TabLayout) picker.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals("6:45", time.getCurrentHour() + ":" + time.getCurrentMinute());
        time.setCurrentHour(7);
        assertEquals(Arrays.asList("BedTime " + at(1, 22, 5), "WakeTime " + at(0, 7, 45)), calls);
        // The model passed in is updated in place, since its own fields hold both new times.
        assertEquals(at(1, 22, 5), format.format(model.startTime));
        assertEquals(at(0, 7, 45), format.format(model.endTime));
        assertEquals(new SimpleDateFormat("MMM d h:mm a").format(model.endTime),
                ((TextView) picker.findViewById(R.id.endTimeLabel)).getText().toString());

        // a listener that moves the start time: the wake tab still shows and keeps the wake time
        picker.setSleepTimePickerListener((date, type) ->
                new TabbedDateTimeModel(daysAgo(1, 21, 0), picker.getDateTimeModel().endTime, TimeType.BedTime));
        time.setCurrentMinute(50);
        assertEquals("7:50", time.getCurrentHour() + ":" + time.getCurrentMinute());
        assertEquals(at(0, 7, 50), format.format(picker.getDateTimeModel().endTime));
        assertEquals(at(1, 21, 0), format.format(picker.getDateTimeModel().startTime));
    }

    @Test
    public void hourMinutePickerHandsBackTheTurnedWheelsInSteps() {
        HourMinutePicker picker = new HourMinutePicker(activity, null);
        // A 15-minute step gives four minute entries. updateMinute(20) shows 15, the step at or
        // below 20.
        picker.setMinuteStep(15);
        picker.setMaxHour(12);
        picker.updateHour(3);
        picker.updateMinute(20);
        NumberPicker hours = picker.findViewById(R.id.hourPicker);
        NumberPicker minutes = picker.findViewById(R.id.minutePicker);
        assertArrayEquals(new String[]{"00", "15", "30", "45"}, minutes.getDisplayedValues());
        assertEquals(12, hours.getMaxValue());
        assertEquals("3:15", hm(picker.getSelectedHourMinute()));

        // Minute wheel values are indexes into the steps, so 3 means 45. The selection is read
        // straight from the wheels.
        hours.setValue(11);
        minutes.setValue(3);
        assertEquals("11:45", hm(picker.getSelectedHourMinute()));
    }

    private static String hm(HourMinute t) {
        return t.getHour() + ":" + t.getMinute();
    }

    /**
     * Day of the year for the date the given number of days back; near New Year this is a day
     * number from the previous year.
     */
    private static int doy(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return c.get(Calendar.DAY_OF_YEAR);
    }

    private String at(int daysAgo, int hour, int minute) {
        return format.format(daysAgo(daysAgo, hour, minute));
    }

    private static Date daysAgo(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        // Calendar.set leaves milliseconds untouched, so they are cleared separately and equal
        // inputs give equal Dates.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
