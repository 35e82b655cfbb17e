/*
 * Hands out one lazily created shared formatter that uses the static format. Every constructor
 * call overwrites that static format, so all instances format with the most recently set pattern.
 */
package com.fenlavo.emoba.utils;

import java.util.Date;

public class EMDateFormatter {
    public static EMDateFormatter instance = null;
    public static String format = "";

    public static EMDateFormatter get() {
        if (instance == null) {
            instance = new EMDateFormatter(format);
        }
        return instance;
    }

    public EMDateFormatter(String mFormat) {
        format = mFormat;
    }

    public String getString(Date mDate) {
        return EMDateUtils.formattedStringFromDate(mDate, format);
    }

    public Date getDate(String mDate) {
        return EMDateUtils.dateFromString(mDate, format);
    }
}
