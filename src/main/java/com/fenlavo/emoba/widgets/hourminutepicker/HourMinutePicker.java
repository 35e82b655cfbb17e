/*
 * Two NumberPicker wheels inflated from a layout: the hour wheel shows 0 up to a settable maximum,
 * and the minute wheel shows zero-padded labels at a chosen step. Wheel indexes and minutes are
 * converted through minuteStep in both directions, so setMinuteStep keeps the current minute and
 * getSelectedHourMinute reports minutes rather than indexes.
 */
package com.fenlavo.emoba.widgets.hourminutepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fenlavo.emoba.R;

import java.util.Locale;

/**
 * Hour and minute wheels. Hours run from 0 to maxHour; minutes run in steps of minuteStep below
 * 60, so wheel index i shows minute i * minuteStep.
 */
public class HourMinutePicker extends LinearLayout {
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private int minuteStep = 1;

    public HourMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.widget_hour_minute_picker, this);
        hourPicker = (NumberPicker) findViewById(R.id.hourPicker);
        minutePicker = (NumberPicker) findViewById(R.id.minutePicker);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        setMinuteStep(1);
    }

    public void setMinuteStep(int step) {
        // The minute under the old step, read before the step changes so it can be reselected
        // afterwards.
        int minute = minutePicker.getValue() * minuteStep;
        minuteStep = step;
        // 59 / step + 1 labels cover every multiple below 60; step 15 gives 4 labels: 00, 15, 30,
        // 45.
        String[] values = new String[(59 / step) + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(Locale.US, "%02d", i * step);
        }
        // The displayed values must be cleared before the range shrinks below their count.
        minutePicker.setDisplayedValues(null);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(values.length - 1);
        minutePicker.setDisplayedValues(values);
        updateMinute(minute);
    }

    public void setMaxHour(int maxHour) {
        hourPicker.setMaxValue(maxHour);
    }

    public void updateHour(int hour) {
        hourPicker.setValue(hour);
    }

    /**
     * Selects the step nearest to the minute.
     */
    public void updateMinute(int minute) {
        // Rounds to the nearest step, then clamps to the last index; with step 15, minute 20
        // becomes index 1 (15), and 55 rounds to 4 but is clamped to index 3 (45).
        minutePicker.setValue(Math.min(Math.round(minute / (float) minuteStep), minutePicker.getMaxValue()));
    }

    public void setHourPickerVisible(boolean visible) {
        hourPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMinutePickerVisible(boolean visible) {
        minutePicker.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public HourMinute getSelectedHourMinute() {
        return new HourMinute(hourPicker.getValue(), minutePicker.getValue() * minuteStep);
    }
}
