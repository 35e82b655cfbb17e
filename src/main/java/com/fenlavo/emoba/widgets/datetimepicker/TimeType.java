package com.fenlavo.emoba.widgets.datetimepicker;

//A way to determine which type of time is currently being changed
public enum TimeType {
    BedTime("Bed Time"), WakeTime("Wake Time");
    /**
     * Holds display text. Enum.name() still returns the constant name, such as "BedTime".
     */
    public String name;
    TimeType(String name) { this.name = name; }
}
