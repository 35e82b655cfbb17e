/*
 * Receives an edited time and its tab, and returns the model the widget should show.
 */
package com.fenlavo.emoba.widgets.datetimepicker;

import java.util.Date;

public interface SleepTimePickerListener {
    TabbedDateTimeModel dateTimeChanged(Date dateTime, TimeType timeType);
}
