package com.fenlavo.emoba.widgets.hourminutepicker;

/**
 * Settings of the hour/minute picker modal. Null presetTimes starts the picker at 0:00.
 */
public class HourMinuteModalOptions {
    public int step = 1;
    public int maxHour = 23;
    public HourMinute presetTimes;
}
