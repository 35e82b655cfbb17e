package com.fenlavo.emoba.widgets.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMDateUtils;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinute;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Pairs a day picker with a time picker. Day picker values are indexes into doyList, while
 * selectedDay holds the day of year, not the index.
 */
public class DateTimePicker extends LinearLayout {

    private static final String TAG = DateTimePicker.class.getSimpleName();
    @BindView(R.id.dayPicker)
    NumberPicker dayPicker;
    @BindView(R.id.timePicker)
    TimePicker timePicker;
    private Integer selectedDay = null;
    private HourMinute selectedHourMinute;
    private DateTimePickerListener dateTimePickerListener;
    private List<Integer> doyList = new ArrayList<>();

    /**
     * While true, onTimeChanged callbacks do not notify the listener.
     */
    private boolean softset = false;
    private boolean datePickerVisible;

    public DateTimePicker(Context context) {
        super(context);
        init();
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_date_time_picker, this);
        ButterKnife.bind(this);
        //Disable keyboard input for day picker
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        if (selectedHourMinute != null) {
            timePicker.setCurrentHour(selectedHourMinute.getHour());
            timePicker.setCurrentMinute(selectedHourMinute.getMinute());
        }

        //Set listeners
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
        {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal)
            {
                // newVal runs from 0 to doyList.size() - 1, so it maps directly to a day of year.
                selectedDay = doyList.get(newVal);
                Date time = EMDateUtils.dateFromHourMinute(selectedHourMinute);


                Date selectedDate = EMDateUtils.mergeTimeAndDOY(inYearOfDay(time, selectedDay), selectedDay);
                if(dateTimePickerListener != null)
                    dateTimePickerListener.dateTimeChanged(selectedDate);
            }
        });


        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute)
            {
                // Time changes pushed in through setTime(..., true) arrive here with softset set
                // and are not reported.
                if(!softset) {
                    selectedHourMinute = new HourMinute(timePicker.getCurrentHour(), timePicker.getCurrentMinute());

                    Date today = new Date();
                    Date day = EMDateUtils.getDateFromDayOfYear(inYearOfDay(today, selectedDay), selectedDay);

                    Date selectedDate = EMDateUtils.getDateFromTimePicker(day, timePicker);
                    if (dateTimePickerListener != null)
                        dateTimePickerListener.dateTimeChanged(selectedDate);
                }
            }
        });
    }

    /**
     * The day list runs back from today, so a day of year after date's own lies in the year before
     * (on January 2, day 365 is last December 31).
     */
    private static Date inYearOfDay(Date date, int dayOfYear) {
        Calendar c = EMDateUtils.dateToCalendar(date);
        if (dayOfYear > c.get(Calendar.DAY_OF_YEAR)) {
            c.add(Calendar.YEAR, -1);
        }
        return c.getTime();
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
    }

    public HourMinute getSelectedHourMinute() {
        return selectedHourMinute;
    }

    public void setSelectedHourMinute(HourMinute hourMinute) {
        selectedHourMinute = hourMinute;
    }

    public void updateHourMinute(HourMinute hourMinute) {
        timePicker.setCurrentHour(hourMinute.getHour());
        timePicker.setCurrentMinute(hourMinute.getMinute());
        setSelectedHourMinute(hourMinute);
    }

    public void setTimePickerVisible(boolean isVisible) {
        timePicker.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setDayPickerVisible(boolean isVisible) {
        dayPicker.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setDateTimePickerListener(DateTimePickerListener dateTimePickerListener) {
        this.dateTimePickerListener = dateTimePickerListener;
    }

    /**
     * Convert list of day of year int values to ones that are colloquially friendly for the user
     * Then populate the picker and store the mappings from new value to day of year
     */
    public void setDayPickerValues(List<Integer> dayOfYearList) {
        //Setup the mapping of picker values (index) to day of year
        doyList.clear();

        //Create array of friendly values to show
        String[] values = new String[dayOfYearList.size()];
        int len = dayOfYearList.size();

        //Loop through this list to create values for each day to show
        for (int i = 0; i < len; ++i) {
            //Get the day value
            Integer dayOfYear = dayOfYearList.get(i);

            //Generate date from this doy
            Calendar c = EMDateUtils.dateToCalendar(inYearOfDay(EMDateUtils.getCalendarNoTime().getTime(), dayOfYear));
            // DAY_OF_YEAR is applied within the year inYearOfDay picks. With "MMM E d" the text reads
            // like "Apr Tue 9" in an English locale.
            c.set(Calendar.DAY_OF_YEAR, dayOfYear);

            //Create the friendly day string
            String dayText = EMDateUtils.formattedStringFromDate(c.getTime(), "MMM E d");
            // doyList keeps the order of dayOfYearList, so picker index i maps back to entry i.
            // For [100, 99, 98], index 1 is day 99.
            doyList.add(dayOfYear);

            values[i] = dayText;
        }

        //Set the min and max values for the picker, after dropping the old values so a longer
        //list is not read through the shorter one
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(dayOfYearList.size() - 1);

        //Set the list of values to show
        dayPicker.setDisplayedValues(values);
        // With wrapping off, the wheel stops at the first and last entries instead of looping
        // around.
        dayPicker.setWrapSelectorWheel(false);
    }

    /**
     * Stores the day and time even when the pickers are not bound, then pushes them into the
     * pickers.
     */
    public void setTime(Date time, boolean softset) {
        Calendar c = EMDateUtils.dateToCalendar(time);
        setSelectedDay(c.get(Calendar.DAY_OF_YEAR));
        setSelectedHourMinute(new HourMinute(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));

        if(timePicker != null && dayPicker != null) {
            // Set before the picker calls, so the time callbacks they trigger skip the listener
            // when softset is true.
            this.softset = softset;

            timePicker.setCurrentHour(selectedHourMinute.getHour());
            timePicker.setCurrentMinute(selectedHourMinute.getMinute());
            this.softset = false;
            // A day missing from doyList gives -1. With wrapping off, the picker clamps that to
            // index 0.
            dayPicker.setValue(doyList.indexOf(selectedDay));

        }

    }

    public void setDatePickerVisible(boolean datePickerVisible) {
        this.datePickerVisible = datePickerVisible;
        dayPicker.setVisibility(datePickerVisible ? View.VISIBLE : View.GONE);
    }
}
