/*
 * Callback that DateTimePicker calls with the combined date and time after a user change.
 */
package com.fenlavo.emoba.widgets.datetimepicker;

import java.util.Date;

public interface DateTimePickerListener {
    void dateTimeChanged(Date dateTime);
}
