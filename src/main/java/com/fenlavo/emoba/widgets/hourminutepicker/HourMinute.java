package com.fenlavo.emoba.widgets.hourminutepicker;

/**
 * Time of day without a date: hour 0-23, minute 0-59.
 */
public class HourMinute {
    private final int hour;
    private final int minute;

    public HourMinute(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
