/*
 * Wraps a DateTimePicker with two tabs and two labels to edit the start and end times of a
 * TabbedDateTimeModel. Selecting a tab sets tabItemType and loads that tab's time into the picker.
 * Picker changes are written to startTime or endTime, refresh the matching label and then go to
 * the SleepTimePickerListener, whose returned model replaces the current one when compareTo
 * reports a difference. The model is expected to be set through setDateTimeModel before the picker
 * reports changes, since the change listener writes into it directly.
 */
package com.fenlavo.emoba.widgets.datetimepicker;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMDateUtils;
import com.fenlavo.emoba.widgets.controls.EMTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TabbedDateTimePicker extends LinearLayout {

    private static final String TAG = TabbedDateTimePicker.class.getSimpleName();
    @BindView(R.id.dateTimePicker)
    DateTimePicker dateTimePicker;
    @BindView(R.id.startTimeLabel)
    EMTextView startTimeLabel;
    @BindView(R.id.endTimeLabel)
    EMTextView endTimeLabel;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private SleepTimePickerListener sleepTimePickerListener;


    /**
     * Tracks the selected tab. The change listener writes to the field this names, and the picker
     * shows that field's time.
     */
    private TimeType tabItemType = TimeType.BedTime;
    /**
     * Default tab texts used when init adds the tabs; the setters below replace them later.
     */
    private String startLabel = "Start Time";
    private String endLabel = "End Time";

    private TabbedDateTimeModel tabbedDateTimeModel;

    public TabbedDateTimePicker(Context context) {
        super(context);
        init();
    }

    public TabbedDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabbedDateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_tabbed_date_time_picker, this);
        // Binding fills the four @BindView fields from the inflated layout, and every step below
        // relies on them.
        ButterKnife.bind(this);

        //Create list of day of year numbers to show for the picker's values
        dateTimePicker.setDayPickerValues(generateDayPickerValues());

        dateTimePicker.setDateTimePickerListener(new DateTimePickerListener() {
            @Override
            public void dateTimeChanged(Date dateTime) {

                // Only the field for the active tab is written, so the other time keeps its value.
                switch (tabItemType) {
                    case BedTime:
                        tabbedDateTimeModel.startTime = dateTime;
                        updateStartTimeLabel(dateTime);
                        break;
                    case WakeTime:
                        tabbedDateTimeModel.endTime = dateTime;
                        updateEndTimeLabel(dateTime);
                        break;
                }

                if(sleepTimePickerListener != null) {
                    // The returned model must be non-null, because compareTo is called on it;
                    // compareTo returns 0 only when both times and activeType match.
                    TabbedDateTimeModel returnModel = sleepTimePickerListener.dateTimeChanged(dateTime, tabItemType);
                    //Only update the view if it is different than what this model contains
                    if(returnModel.compareTo(tabbedDateTimeModel) != 0) {
                        tabbedDateTimeModel = returnModel;
                        // Redraws the picker and both labels from the returned model, so they show
                        // whatever the listener changed.
                        updateDateTimePicker();
                    }
                }
            }
        });

        // At construction tabbedDateTimeModel is still null, so this draws nothing; the picker is
        // filled once setDateTimeModel runs.
        updateDateTimePicker();
        // Highlights the start label to match the default BedTime tab.
        startTimeLabel.setTextColor(getContext().getResources().getColor(R.color.colorAccent));

        // Tab 0 maps to BedTime and tab 1 to WakeTime in the switch below.
        tabLayout.addTab(tabLayout.newTab().setText(startLabel));
        tabLayout.addTab(tabLayout.newTab().setText(endLabel));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // setTime with softset true keeps the time picker's onTimeChanged from
                        // notifying, so switching tabs does not write the loaded time back into
                        // the model.
                        tabItemType = TimeType.BedTime;

                        //Update the visual elements
                        dateTimePicker.setTime(tabbedDateTimeModel.startTime, true);

                        //Update labels
                        startTimeLabel.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                        endTimeLabel.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));

                        //show date picker for start time
                        dateTimePicker.setDatePickerVisible(true);
                        break;
                    case 1:
                        // With the day picker hidden, wake-time edits use the day of year that
                        // setTime took from endTime.
                        tabItemType = TimeType.WakeTime;

                        //Update the visual elements
                        dateTimePicker.setTime(tabbedDateTimeModel.endTime, true);

                        //Update labels
                        startTimeLabel.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                        endTimeLabel.setTextColor(getContext().getResources().getColor(R.color.colorAccent));

                        //hide date picker for end time
                        dateTimePicker.setDatePickerVisible(false);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //nothing
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //nothing
            }
        });
    }

    /**
     * Shows the time for the currently selected tab.
     */
    private void updateDateTimePicker() {
        // Shows startTime while the BedTime tab is active and endTime otherwise.
        if (tabbedDateTimeModel != null) {
            //Show relevant time and day for current active tab
            Date date = tabItemType == TimeType.BedTime ? tabbedDateTimeModel.startTime : tabbedDateTimeModel.endTime;

            //This is a full date, so pass the time and the associated date (Dates can be in the past):
            dateTimePicker.setTime(date, false);

            //Update both time label values
            updateStartTimeLabel(tabbedDateTimeModel.startTime);
            updateEndTimeLabel(tabbedDateTimeModel.endTime);
        }
    }

    /**
     * Create a list of the doy values to show for the date picker
     */
    private List<Integer> generateDayPickerValues() {
        // Six day-of-year numbers, today first, then the five days before. For example, on January
        // 2 the list is 2, 1, 365, 364, 363, 362, or 366 onward if the prior year was a leap year.
        List<Integer> list = new ArrayList<>();
        //Add today
        Calendar cToday = EMDateUtils.dateToCalendar(new Date());
        list.add(cToday.get(Calendar.DAY_OF_YEAR));

        //Get preceding days back to 5 days
        Date date = cToday.getTime();
        for(int i = 0; i < 5; i++) {
            // Stepping back by whole dates lets the list cross into the prior year without
            // arithmetic on day numbers.
            date = EMDateUtils.dateBySubtractingDays(date, 1);
            cToday.setTime(date);
            list.add(cToday.get(Calendar.DAY_OF_YEAR));
        }

        return list;
    }

    public void updateStartTimeLabel(Date startTime) {
        // With this pattern the label reads like "Apr 9 7:30 PM" in an English locale.
        startTimeLabel.setText(EMDateUtils.formattedStringFromDate(startTime, "MMM d h:mm a"));
    }

    public void updateEndTimeLabel(Date endTime) {
        endTimeLabel.setText(EMDateUtils.formattedStringFromDate(endTime, "MMM d h:mm a"));
    }

    public void setStartLabel(String startLabel) {
        this.startLabel = startLabel;
        // Tab 0 is the start tab added in init; both the field and the visible text change.
        tabLayout.getTabAt(0).setText(startLabel);
    }

    public void setEndLabel(String endLabel) {
        this.endLabel = endLabel;
        tabLayout.getTabAt(1).setText(endLabel);
    }

    public TabbedDateTimeModel getDateTimeModel() {
        return tabbedDateTimeModel;
    }

    public void setDateTimeModel(TabbedDateTimeModel tabbedDateTimeModel) {
        // startTime is loaded first, with notifications held back; selecting the wake tab below
        // then fires onTabSelected, which reloads endTime instead.
        this.tabbedDateTimeModel = tabbedDateTimeModel;

        if (dateTimePicker != null)
            dateTimePicker.setTime(tabbedDateTimeModel.startTime, true);

        if (startTimeLabel != null && endTimeLabel != null) {
            updateStartTimeLabel(tabbedDateTimeModel.startTime);
            updateEndTimeLabel(tabbedDateTimeModel.endTime);
        }

        // If tab 0 is already selected, select only reselects it, and onTabSelected, which does
        // nothing on reselect, does not run; so the startTime loaded above stays.
        switch (tabbedDateTimeModel.activeType) {
            case BedTime:
                TabLayout.Tab startTab = tabLayout.getTabAt(0);
                if (startTab != null)
                    startTab.select();
                // The day picker is shown explicitly here too, since reselecting tab 0 does not
                // pass through onTabSelected.
                dateTimePicker.setDatePickerVisible(true);
                break;
            case WakeTime:
                TabLayout.Tab endTab = tabLayout.getTabAt(1);
                if (endTab != null)
                    endTab.select();
                // Hides the day picker as onTabSelected does for tab 1, so the end time keeps the
                // day it already holds.
                dateTimePicker.setDatePickerVisible(false);
                break;
        }
    }

    /**
     * Without a listener, edits only update the model and the labels.
     */
    public void setSleepTimePickerListener(SleepTimePickerListener sleepTimePickerListener) {
        this.sleepTimePickerListener = sleepTimePickerListener;
    }
}
