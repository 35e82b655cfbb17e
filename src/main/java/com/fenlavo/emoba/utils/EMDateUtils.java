/*
 * Converts between Date, Calendar and formatted strings, and does date arithmetic, in the device's
 * default time zone unless a UTC flag or an explicit zone is passed. Formatting and parsing go
 * through formattedStringFromDate and dateFromString, which build a new SimpleDateFormat on every
 * call, so no formatter state is shared between calls or threads. The arithmetic helpers wrap
 * Calendar.add. Truncation to a day, hour or minute is done either by setting Calendar fields or
 * by formatting and then re-parsing with a coarser pattern. The week helpers start from the
 * Sunday-to-Saturday range built by getWeekRange and expand it day by day, and the relative-text
 * helpers turn minute or day differences into display strings.
 */
package com.fenlavo.emoba.utils;

import android.util.Log;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.fenlavo.emoba.widgets.hourminutepicker.HourMinute;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * A set of convenience methods for converting date strings to java dates and vice versa.
 */
public class EMDateUtils {
    /**
     * Log tag used by getHoursSinceNow and getTimeSinceNow.
     */
    public static final String TAG = EMDateUtils.class.getSimpleName();

    public enum DateRange {
        Week("week"),
        Day("day");

        /**
         * Lower-case label held by each constant, for example "week" for Week.
         */
        public String description;
        DateRange(String description) {
            this.description = description;
        }
    }

    /**
     * Builds one entry per ID from TimeZone.getAvailableIDs, in that order, each formatted by
     * getStringForTimeZone as "ID - display name".
     */
    public static String[] getTimeZonesList(){
        ArrayList<String> timeZoneArrayList = new ArrayList<String>();

        String[] timezones = TimeZone.getAvailableIDs();

        for(String tzId : timezones){
            TimeZone tz = TimeZone.getTimeZone(tzId);
            String name = getStringForTimeZone(tz);

            timeZoneArrayList.add(name);
        }

        return timeZoneArrayList.toArray(new String[timeZoneArrayList.size()]);
    }

    /**
     * Minutes between the given date and midnight, January 1st 2016 (local time).
     */
    public static long getIndexFromEpoch(Date targetDate) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 2016);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);

        return getMinutesSinceDate(targetDate, c.getTime());
    }

    /**
     * Integer division truncates toward zero before the sign is dropped, so 90 seconds apart gives
     * 1, and the result is the same whichever date is earlier.
     */
    public static long getMinutesSinceDate(Date targetDate, Date timeSinceDate) {
        long diffMinutes = (targetDate.getTime() - timeSinceDate.getTime()) / 1000 / 60;

        return Math.abs(diffMinutes);
    }

    /**
     * "DDD" is the day of the year padded to three digits in the default zone, so February 1 2016
     * gives "2016-032".
     */
    public static String getYearDayOfYear(Date date) {
        return formattedStringFromDate(date, "yyyy-DDD");
    }

    /**
     * Parses and formats in the same zone (UTC when useUTC is set), so "2016-032" is February 1.
     */
    public static String timestampFromYearDayOfYear(String yearDayOfYear, String outFormat, boolean useUTC) {
        Date date = dateFromString(yearDayOfYear, "yyyy-DDD", useUTC);

        return formattedStringFromDate(date, outFormat, useUTC);
    }


    /**
     * The display name is the zone's long name in the default locale, so the result reads like
     * "Europe/Berlin - " followed by that name.
     */
    private static String getStringForTimeZone(TimeZone tz) {
        String name = tz.getDisplayName();
        String abbreviation = tz.getID();

        return (abbreviation != null ? abbreviation + " - " : "") + name;
    }

    /**
     * Pair of bounds built by getWeekRange. Both bounds keep the time of day of the date that was
     * passed there.
     */
    public static class DateRangeForWeek {
        public Date startDate;
        public Date endDate;

        public DateRangeForWeek(Date startDate, Date endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        /**
         * Returns the start, the five following days and the end. For a six-day span, as
         * getWeekRange builds, that is seven consecutive days.
         */
        public ArrayList<Date> getDates() {
            ArrayList<Date> dates = new ArrayList<Date>();

            dates.add(startDate);
            int length = 5;
            for(int i = 1 ; i <= length; i++) {
                dates.add(dateByAddingDays(startDate, i));
            }
            dates.add(endDate);

            return dates;
        }

        /**
         * Each bound shows as "Today" when it falls on the current day, otherwise in the "MMM dd"
         * form, for example "Mar 07 - Mar 13".
         */
        public String getDisplayText() {
            return getDateMonthDayFormatShort(startDate) + " - " + getDateMonthDayFormatShort(endDate);
        }
    }

    /**
     * Local time with no zone designator, for example "2016-03-07T14:05:09".
     */
    public static String formattedStringFromDate(Date date) {
        return formattedStringFromDate(date, "yyyy-MM-dd'T'HH:mm:ss");
    }

    /**
     * 12-hour clock with a two-digit hour and the default locale's AM/PM marker, for example
     * "09:05 AM - 05:30 PM".
     */
    public static String getFormattedTime(Date startDate, Date endDate) {
        String startTime = formattedStringFromDate(startDate, "hh:mm a");
        String endTime = formattedStringFromDate(endDate, "hh:mm a");

        return startTime + " - " + endTime;
    }

    public static String formattedStringFromDate(Date date, String outFormat) {
        return formattedStringFromDate(date, outFormat, false);
    }

    /**
     * A null date gives null without touching the pattern. Otherwise the date is formatted in UTC
     * or in the default zone.
     */
    public static String formattedStringFromDate(Date date, String outFormat, boolean useUTC) {
        String formattedDate;

        if(date == null) {
            formattedDate = null;
        } else {
            SimpleDateFormat outFormatter = new SimpleDateFormat(outFormat);
            if(useUTC) {
                outFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            } else {
                outFormatter.setTimeZone(TimeZone.getDefault());
            }

            formattedDate = outFormatter.format(date);

            // For a numeric offset pattern without fractional seconds, a result containing "0000"
            // gets a colon inserted two characters from the end, so "+0000" becomes "+00:00". The
            // first substring keeps everything except the last two digits and the second keeps
            // those two.
            if(outFormat.contains("Z") && !outFormat.contains(".") && formattedDate.contains("0000")) {
                formattedDate = formattedDate.substring(0, formattedDate.length() - 2) + ":" + formattedDate.substring(formattedDate.length() - 3 + 1);
            }
        }

        return formattedDate;
    }

    /**
     * Three-digit day of the year in the default zone, for example "007" for January 7.
     */
    public static String getDayOfYearForDate(Date date) {
        return formattedStringFromDate(date, "DDD");
    }

    /**
     * Builds a relative label such as "Yesterday at 4:05 PM", "3 days ago at 9:00 AM" or "In 2
     * days at 8:30 AM". The time part always uses English AM/PM markers.
     */
    public static String daysSinceDate(Date date) {
        String datePart = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        String timePart = dateFormat.format(date);

        Date currentDate = new Date();

        // Both sides are truncated to local midnight first, so the time of day does not affect the
        // day count.
        long diff = getDateNoTime(currentDate).getTime() - getDateNoTime(date).getTime();

        // Calendar days between the local midnights; rounding absorbs a daylight saving hour.
        int daysAgo = (int) Math.round(diff / (1000.0 * 60 * 60 * 24));

        // A result of 0 matches no branch of the following chain, so "Today at " is kept.
        if(daysAgo == 0) {
            datePart = "Today at ";
        }
        if(daysAgo == 1) {
            datePart = "Yesterday at ";
        } else if(daysAgo == -1) { // comparing future dates
            datePart = "Tomorrow at ";
        } else if(daysAgo > 0) {
            datePart = daysAgo + " days ago at ";
        } else if(daysAgo < 0) { // how many days in the future
            datePart = "In " + (-daysAgo) + " days at ";
        }

        return datePart + timePart;
    }



    /**
     * Returns the Sunday-to-Saturday week that contains currDate, found by subtracting the day's
     * offset from Sunday and adding the offset to Saturday. For a Wednesday, the start is three
     * days back and the end is three days ahead. The initial same-day range is what is returned if
     * no case matches.
     */
    public static DateRangeForWeek getWeekRange(Date currDate) {
        DateRangeForWeek dateRangeForWeek;

        Calendar c = Calendar.getInstance();
        c.setTime(currDate);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

        dateRangeForWeek = new DateRangeForWeek(currDate, currDate);

        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                Date endDate = EMDateUtils.dateByAddingDays(currDate, 6);

                dateRangeForWeek = new DateRangeForWeek(currDate, endDate);

                break;
            case Calendar.MONDAY:
                Date startDate = EMDateUtils.dateBySubtractingDays(currDate, 1);
                endDate = EMDateUtils.dateByAddingDays(currDate, 5);

                dateRangeForWeek = new DateRangeForWeek(startDate, endDate);

                break;
            case Calendar.TUESDAY:
                startDate = EMDateUtils.dateBySubtractingDays(currDate, 2);
                endDate = EMDateUtils.dateByAddingDays(currDate, 4);

                dateRangeForWeek = new DateRangeForWeek(startDate, endDate);

                break;
            case Calendar.WEDNESDAY:
                startDate = EMDateUtils.dateBySubtractingDays(currDate, 3);
                endDate = EMDateUtils.dateByAddingDays(currDate, 3);

                dateRangeForWeek = new DateRangeForWeek(startDate, endDate);

                break;
            case Calendar.THURSDAY:
                startDate = EMDateUtils.dateBySubtractingDays(currDate, 4);
                endDate = EMDateUtils.dateByAddingDays(currDate, 2);

                dateRangeForWeek = new DateRangeForWeek(startDate, endDate);

                break;
            case Calendar.FRIDAY:
                startDate = EMDateUtils.dateBySubtractingDays(currDate, 5);
                endDate = EMDateUtils.dateByAddingDays(currDate, 1);

                dateRangeForWeek = new DateRangeForWeek(startDate, endDate);

                break;
            case Calendar.SATURDAY:
                startDate = EMDateUtils.dateBySubtractingDays(currDate, 6);

                dateRangeForWeek = new DateRangeForWeek(startDate, currDate);

                break;
        }

        return dateRangeForWeek;
    }

    /**
     * Full month name in the default locale plus a two-digit day, for example "March 07".
     */
    public static String getDateMonthDayFormat(Date date) {
        return formattedStringFromDate(date, "MMMM dd");
    }

    /**
     * Used for both bounds of DateRangeForWeek.getDisplayText.
     */
    public static String getDateMonthDayFormatShort(Date date) {
        String dateString;

        if(isToday(date)) {
            dateString = "Today";
        } else {
            dateString = formattedStringFromDate(date, "MMM dd");
        }

        return dateString;
    }

    /**
     * Compares year and day of the year in the default zone. The same Calendar first reads the
     * current values, and only afterwards is it moved to the given date.
     */
    private static boolean isToday(Date date) {
        Calendar c = Calendar.getInstance();
        int currYear = c.get(Calendar.YEAR);
        int currDayOfYear = c.get(Calendar.DAY_OF_YEAR);

        c.setTime(date);

        int year = c.get(Calendar.YEAR);
        int dayOfYear = c.get(Calendar.DAY_OF_YEAR);

        return (currDayOfYear == dayOfYear) && (year == currYear);
    }


    /**
     * Output is year-month-day, for example "2016-03-07".
     */
    public static String getISODate(Date currDate) {
        return formattedStringFromDate(currDate, "yyyy-MM-dd");
    }

    /**
     * Moves one calendar day forward with Calendar.add and returns that day as "yyyy-MM-dd".
     */
    public static String getIOSDateAddDay(Date currDate) {
        currDate = dateByAddingDays(currDate, 1);

        return getISODate(currDate);
    }

    /**
     * The same as getIOSDateAddDay, but one day back.
     */
    public static String getIOSDateSubtractDay(Date currDate) {
        currDate = dateBySubtractingDays(currDate, 1);

        return getISODate(currDate);
    }

    /**
     * Get a diff between two dates
     * @param time1 - the oldest date
     * @param time2 - the newest date
     * @return the diff value
     */
    public static String getTimeDifference(Date time1, Date time2) {
        long duration  = time2.getTime() - time1.getTime();

        long diffSeconds = duration / 1000 % 60;
        long diffMinutes = duration / (60 * 1000) % 60;
        long diffHours = duration / (60 * 60 * 1000);

        return "" + diffHours + "hrs " + diffMinutes + "min" + (diffMinutes > 1 ? "s" : "");
    }

    /**
     * Whole minutes between the two dates, with the seconds truncated, so 150 seconds gives 2.0.
     * Java division truncates toward zero, so a time1 later than time2 gives a negative count.
     */
    public static double getTimeDifferenceInMins(Date time1, Date time2) {
        long duration  = time2.getTime() - time1.getTime();

        long diffSeconds = duration / 1000 % 60;
        long diffMinutes = duration / (60 * 1000) % 60;
        long diffHours = duration / (60 * 60 * 1000);

        return diffHours * 60 + diffMinutes;
    }

    /**
     * Recombines hours, minute remainder and second remainder into whole seconds, which equals the
     * duration truncated to seconds, for example 3,725,400 ms gives 3725.0.
     */
    public static double getTimeDifferenceInSeconds(Date time1, Date time2) {
        long duration  = time2.getTime() - time1.getTime();

        long diffSeconds = duration / 1000 % 60;
        long diffMinutes = duration / (60 * 1000) % 60;
        long diffHours = duration / (60 * 60 * 1000);

        return (diffHours * 60 * 60) + (diffMinutes * 60) + diffSeconds;
    }

    /**
     * The double is autoboxed to a Double and passed to timeDifferenceFromMinutes.
     */
    public static String hourMinTextFromMinutes(double minutes) {
        return timeDifferenceFromMinutes(minutes);
    }

    /**
     * Minutes are zero-padded to two digits, so 65.0 gives "1:05". A null argument throws on
     * unboxing.
     */
    public static String durationTextFromMinutes(Double minutes) {
        double hours = (int)(minutes / 60);
        double mins = minutes % 60;

        return (int) hours + ":" + String.format(Locale.ENGLISH, "%02d", (int) mins);
    }

    /**
     * With at least one whole hour, both parts are shown, so 125.0 gives "2 hrs 5 min". Otherwise
     * the total is truncated, so 45.5 gives "45 min". A negative total also takes the second
     * branch, so -30.0 gives "-30 min".
     */
    public static String timeDifferenceFromMinutes(Double minutes) {
        String diffText = "";

        double hours  = (int)(minutes / 60);
        double mins = minutes % 60;

        if(hours > 0) {
            diffText = (int) hours + " hrs " + (int) mins + " min";
        } else {
            diffText = minutes.intValue() + " min";
        }

        return diffText;
    }

    /**
     * TimeUnit conversion truncates toward zero, so 90 seconds gives 1. The result is negative
     * when endDate is earlier.
     */
    public static long getTimeDifferenceMins(Date startDate, Date endDate) {
        long diff = endDate.getTime() - startDate.getTime();

        diff = TimeUnit.MILLISECONDS.toMinutes(diff);

        return diff;
    }

    /**
     * Truncates the millisecond difference toward zero, so 1,999 ms gives 1.
     */
    public static long getTimeDifferenceSeconds(Date startDate, Date endDate) {
        long diff = endDate.getTime() - startDate.getTime();

        diff = TimeUnit.MILLISECONDS.toSeconds(diff);

        return diff;
    }

    /**
     * A simple utility method to return the day of the week for a given date
     * @param date a given date object
     * @return the day of the week for the date object
     */
    public static String getDayOfWeek(Date date) {
        // Short form, for example "Tues" or "Thurs", or "Today" for the current day.
        return getDayOfWeek(date, false, false);
    }

    /**
     * "Today" takes precedence over any name, and longName takes precedence over allCaps. Short
     * names are three letters except "Tues" and "Thurs", while the all-caps forms are always three
     * letters.
     */
    public static String getDayOfWeek(Date date, boolean longName, boolean allCaps) {
        String dayOfWeekString;

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

        dayOfWeekString = "";

        if(isToday(date)) {
            dayOfWeekString = "Today";
        } else {
            switch(dayOfWeek) {
                case Calendar.SUNDAY:
                    if(longName){
                        dayOfWeekString = "Sunday";
                    }else if(allCaps) {
                        dayOfWeekString = "SUN";
                    } else {
                        dayOfWeekString = "Sun";
                    }
                    break;
                case Calendar.MONDAY:
                    if(longName){
                        dayOfWeekString = "Monday";
                    }else if(allCaps) {
                        dayOfWeekString = "MON";
                    } else {
                        dayOfWeekString = "Mon";
                    }
                    break;
                case Calendar.TUESDAY:
                    if(longName){
                        dayOfWeekString = "Tuesday";
                    }else if(allCaps) {
                        dayOfWeekString = "TUE";
                    } else {
                        dayOfWeekString = "Tues";
                    }
                    break;
                case Calendar.WEDNESDAY:
                    if(longName){
                        dayOfWeekString = "Wednesday";
                    }else if(allCaps) {
                        dayOfWeekString = "WED";
                    } else {
                        dayOfWeekString = "Wed";
                    }
                    break;
                case Calendar.THURSDAY:
                    if(longName){
                        dayOfWeekString = "Thursday";
                    }else if(allCaps) {
                        dayOfWeekString = "THU";
                    } else {
                        dayOfWeekString = "Thurs";
                    }
                    break;
                case Calendar.FRIDAY:
                    if(longName){
                        dayOfWeekString = "Friday";
                    }else if(allCaps) {
                        dayOfWeekString = "FRI";
                    } else {
                        dayOfWeekString = "Fri";
                    }
                    break;
                case Calendar.SATURDAY:
                    if(longName){
                        dayOfWeekString = "Saturday";
                    }else if(allCaps) {
                        dayOfWeekString = "SAT";
                    } else {
                        dayOfWeekString = "Sat";
                    }
                    break;
            }
        }


        return dayOfWeekString;
    }

    /**
     * Returns the current date offset by the given hours and minutes.
     * @param hours
     * @param mins
     * @return
     */
    public static Date dateByAddingTime(int hours, int mins) {
        Calendar date = Calendar.getInstance();
        long t= date.getTimeInMillis();
        return (new Date(t + (hours * 3600000L) + (mins * 60000L)));
    }

    /**
     * Calendar.add on HOUR_OF_DAY adds elapsed hours and rolls the day as needed, for example
     * 23:00 plus 2 gives 01:00 the next day.
     */
    public static Date dateByAddingHours(Date date, int hours) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.HOUR_OF_DAY, hours);

        return c.getTime();
    }

    public static Date dateBySubtractingDays(Date date, int numDays) {
        return dateByAddOrSubDays(date, -numDays);
    }

    public static Date dateByAddingDays(Date date, int numDays) {
        return dateByAddOrSubDays(date, numDays);
    }

    /**
     * Calendar.add on DAY_OF_MONTH carries into months and years, so January 31 plus 1 gives
     * February 1. A negative count moves back, and the local time of day is kept.
     */
    public static Date dateByAddOrSubDays(Date date, int numDays) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, numDays);
        return cal.getTime();
    }

    public static Date calendarToDate(Calendar calendar) {
        return calendar.getTime();
    }

    /**
     * Seven consecutive days, from the Sunday start of the week containing currDate through its
     * Saturday end, each keeping currDate's time of day.
     */
    public static List<Date> getCurrWeekDates(Date currDate) {
        List<Date> currWeek = new ArrayList<>();

        DateRangeForWeek range = EMDateUtils.getWeekRange(currDate);

        currWeek.add(range.startDate);

        currWeek.add(dateByAddingDays(range.startDate, 1));
        currWeek.add(dateByAddingDays(range.startDate, 2));
        currWeek.add(dateByAddingDays(range.startDate, 3));
        currWeek.add(dateByAddingDays(range.startDate, 4));
        currWeek.add(dateByAddingDays(range.startDate, 5));

        currWeek.add(range.endDate);

        return currWeek;
    }

    /**
     * Parses in the default zone without rewriting the offset.
     */
    public static Date dateFromString(String dateString, String format) {
        return dateFromString(dateString, format, false, false);
    }


    public static Date dateFromString(String dateString, String format, boolean useUTC) {
        return dateFromString(dateString, format, useUTC, false);
    }

    /**
     * Null or empty input gives null. A strict parse failure is printed and then retried with the
     * fallback patterns, which return null if none of them match.
     */
    public static Date dateFromString(String dateStringParam, String format, boolean useUTC, boolean convertToUTC) {
        String dateString = dateStringParam;
        Date date = null;

        if(dateString != null && !dateString.equals("")) {


            // SimpleDateFormat's Z expects an offset like "+0100". With exactly three colons, as
            // in "2016-03-07T10:00:00+01:00", the last colon is removed to give "...+0100".
            if(convertToUTC) {
                int numColons = dateString.length() - dateString.replaceAll(":", "").length();
                if(format.contains("Z") && numColons == 3) {
                    dateString = dateString.substring(0, dateString.lastIndexOf(":")) + dateString.substring(dateString.lastIndexOf(":") + 1);
                }
            }

            SimpleDateFormat inFormatter = new SimpleDateFormat(format);
            if(useUTC) {
                inFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            } else {
                inFormatter.setTimeZone(TimeZone.getDefault());
            }

            try {
                date = inFormatter.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();

                // The fallback patterns are tried in this order, in the same zone as above. Their
                // quoted 'Z' is matched as text, not read as an offset.
                List<String> dateFormats = new ArrayList<>();

                dateFormats.add("yyyy-MM-dd'T'HH:mm:ss'.000Z'");
                dateFormats.add("yyyy-MM-dd'T'HH:mm:ss'Z'");
                dateFormats.add("yyyy-MM-dd'T'HH:mm:'00Z'");

                date = attemptGracefulDateParse(dateString, dateFormats, 0, useUTC);
            }
        }

        return date;
    }

    /**
     * Tries the pattern at idx and recurses to idx + 1 on failure, so the patterns are tried in
     * list order and the first match wins. It returns null once the list is exhausted. idx must be
     * a valid index of dateFormats.
     */
    public static Date attemptGracefulDateParse(String dateString, List<String> dateFormats, int idx, boolean useUTC) {
        Date date;

        SimpleDateFormat inFormatter = new SimpleDateFormat(dateFormats.get(idx));
        // Without UTC, no zone is set, so the formatter keeps SimpleDateFormat's default zone.
        if(useUTC) {
            inFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        try {
            date = inFormatter.parse(dateString);
        } catch (ParseException e) {
            if(dateFormats.size() > idx + 1) {
                date = attemptGracefulDateParse(dateString, dateFormats, idx + 1, useUTC);
            } else {
                date = null;
            }
        }

        return date;
    }

    /**
     * Parses in the given zone. Null or empty input gives null, and a parse failure is printed and
     * also gives null.
     */
    public static Date dateFromStringWithTimezone(String dateString, String format, TimeZone timezone) {
        Date date = null;

        if(dateString != null && !dateString.equals("")) {
            SimpleDateFormat inFormatter = new SimpleDateFormat(format);
            inFormatter.setTimeZone(timezone);

            try {
                date = inFormatter.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;
    }

    /**
     * Converts the Long with intValue and delegates to the int overload.
     */
    public static Date dateByAddingSeconds(Date date, Long seconds) {
        return dateByAddingSeconds(date, seconds.intValue());
    }

    public static Date dateByAddingSeconds(Date date, int seconds) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.SECOND, seconds);

        return c.getTime();
    }


    /**
     * The date's local wall-clock time is read back as UTC, so the result is the date moved by the
     * default zone's offset (milliseconds dropped).
     */
    public static Date dateFromUTC(Date date) {
        TimeZone tz = TimeZone.getTimeZone("UTC");

        String dateStringInTZ = formattedStringFromDate(date, "yyyy-MM-dd'T'HH:mm:ss'Z'");

        return dateFromStringWithTimezone(dateStringInTZ, "yyyy-MM-dd'T'HH:mm:ss'Z'", tz);
    }

    /**
     * Subtracts by adding the negated count through Calendar.add, so the day rolls back when
     * needed.
     */
    public static Date dateBySubtractingHours(Date date, int hours) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.HOUR_OF_DAY, hours * -1);

        return c.getTime();
    }

    /**
     * Calendar.add on MINUTE carries into hours and days, so 23:50 plus 20 gives 00:10 the next
     * day.
     */
    public static Date dateByAddingMinutes(Date date, int mins) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MINUTE, mins);

        return c.getTime();
    }

    /**
     * Calendar.add on MONTH clamps the day to the target month's length, so January 31 plus 1
     * gives the last day of February.
     */
    public static Date dateByAddingMonths(Date date, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, months);

        return c.getTime();
    }

    /**
     * Only the hour and minute come from dateUseHM. The seconds and milliseconds stay those of
     * dateUseDMY.
     */
    public static Date dateByMergingDates(Date dateUseDMY, Date dateUseHM) {
        Calendar cDMY = Calendar.getInstance();
        cDMY.setTime(dateUseDMY);

        Calendar cHM = Calendar.getInstance();
        cHM.setTime(dateUseHM);

        cDMY.set(Calendar.HOUR_OF_DAY, cHM.get(Calendar.HOUR_OF_DAY));
        cDMY.set(Calendar.MINUTE, cHM.get(Calendar.MINUTE));

        return cDMY.getTime();
    }

    /**
     * The day of the month of dateToCheck is written into startDate and endDate, so the callers'
     * objects are changed. Their month and year stay as they were. The check is inclusive at both
     * ends.
     */
    public static boolean dateBetweenDates(Date dateToCheck, Date startDate, Date endDate) {
        startDate.setDate(dateToCheck.getDate());
        endDate.setDate(dateToCheck.getDate());

        return !(dateToCheck.before(startDate) || dateToCheck.after(endDate));
    }

    /**
     * Week numbers come from Calendar.WEEK_OF_YEAR under the default locale's week rules, and the
     * week and the year must both match.
     */
    public static boolean isDateInWeek(Date targetDate, Date dateFromWeekSearching) {
        boolean inWeek = false;

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(dateFromWeekSearching);
        int week = currentCalendar.get(Calendar.WEEK_OF_YEAR);
        int year = currentCalendar.get(Calendar.YEAR);
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(targetDate);
        int targetWeek = targetCalendar.get(Calendar.WEEK_OF_YEAR);
        int targetYear = targetCalendar.get(Calendar.YEAR);

        if(week == targetWeek && year == targetYear) {
            inWeek = true;
        }

        return inWeek;
    }

    public static boolean isDateInCurrentWeek(Date targetDate) {
        Date currentDate = new Date();
        return isDateInWeek(targetDate, currentDate);

    }

    /**
     * Uses the week containing the date seven days before now.
     */
    public static boolean isDateInLastWeek(Date targetDate) {
        Date lastWeek = dateBySubtractingDays(new Date(), 7);
        return isDateInWeek(targetDate, lastWeek);
    }

    /**
     * DatePicker months are zero-based like Calendar's, so they pass through unchanged. The time
     * of day is the current time, because only the date fields are set.
     */
    public static Date getDateFromDatePicker(DatePicker datePicker){
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year =  datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        return calendar.getTime();
    }

    /**
     * A null date falls back to now. The seconds and milliseconds stay from that base, and only
     * the hour and minute are replaced.
     */
    public static Date getDateFromTimePicker(Date date, TimePicker timePicker){
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();

        Calendar calendar = Calendar.getInstance();
        if(date != null) {
            calendar.setTime(date);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        return calendar.getTime();
    }

    public static Date getDateFromTimePicker(TimePicker timePicker){
        return getDateFromTimePicker(null, timePicker);
    }

    /**
     * Offset of the default zone at the current instant, in minutes. It follows daylight saving,
     * for example +60 in winter and +120 in summer in Europe/Berlin.
     */
    public static long getMinuteOffsetFromLocalToUTC() {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar cal = Calendar.getInstance();
        int timezoneOffsetFromUniversal = timeZone.getOffset(cal.getTimeInMillis());
        timezoneOffsetFromUniversal = timezoneOffsetFromUniversal / 60000;

        return timezoneOffsetFromUniversal;
    }

    /**
     * Formatting and re-parsing at minute precision in the default zone drops the seconds and
     * milliseconds, so 10:15:42.300 becomes 10:15:00.000. A parse failure is printed and gives
     * null.
     */
    public static Date getDateNoSeconds(Date date) {
        Date result;

        if(date == null) {
            result = null;
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy'T'HH:mm");

            result = null;
            try {
                result = formatter.parse(formatter.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /*
    BASED ON DIFFERENCE IN MINUTES - FOR HIGHER/LOWER DETAIL CHANGE TO SUITABLE FRACTION OF MINUTES
    * */
    public static double getHoursSinceNow(Date date) {
        double hours;

        double minutes = getTimeDifferenceInMins(date, new Date());

        Log.d(TAG, "getHoursSinceNow:" + minutes/60);

        hours = minutes / 60;

        return hours;
    }

    public static double getMinutesSinceNow(Date date) {
        return EMDateUtils.getTimeDifferenceInMins(date, new Date());
    }

    /**
     * Above 60 minutes, the text shows truncated hours, so 150 gives "2h". Otherwise it shows
     * minutes, so exactly 60 gives "60m".
     */
    public static String getTimeSinceNow(Date date) {
        String timeString;

        double minutes = getMinutesSinceNow(date);

        Log.d(TAG, "getTimeSinceNow: min " + minutes);

        if(minutes > 60) {
            timeString = (int)(minutes / 60) + "h";
        } else {
            timeString = (int)minutes + "m";
        }

        return timeString;
    }

    /**
     * Returns local midnights from startDate's day up to but not including endDate's day, so March
     * 1 to March 4 gives March 1, 2 and 3, and the same day gives an empty list.
     */
    public static List<Date> getDatesForRange(Date startDate, Date endDate) {
        List<Date> dates = new ArrayList<>();

        Date dateNoTime = getDateNoTime(startDate);
        Date endDateNoTime = getDateNoTime(endDate);

        while(dateNoTime.getTime() != endDateNoTime.getTime()) {
            dates.add(dateNoTime);

            dateNoTime = EMDateUtils.dateByAddingDays(dateNoTime, 1);
        }

        return dates;
    }

    public static Date getDateNoTime(Date date) {
        return getDateNoTime(date, false);
    }

    /**
     * Truncates to the start of the day by formatting and re-parsing "dd/MM/yyyy". With useUTC,
     * both steps use UTC, so the result is midnight UTC of the UTC day. A null date gives null,
     * and a parse failure is printed and gives null.
     */
    public static Date getDateNoTime(Date date, boolean useUTC) {
        Date result;

        if(date == null) {
            result = null;
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

            result = null;
            if(useUTC) {
                TimeZone tz = TimeZone.getTimeZone("UTC");
                formatter.setTimeZone(tz);
            }

            try {
                result = formatter.parse(formatter.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        return result;
    }

    /**
     * The same round trip at hour precision in the default zone, so 10:15:42 becomes 10:00:00.
     */
    public static Date getDateNoMinutes(Date date) {
        Date result;

        if(date == null) {
            result = null;
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy'T'HH");

            result = null;
            try {
                result = formatter.parse(formatter.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Whole seconds from startDate to endDate, truncated toward zero. The result is positive when
     * endDate is later.
     */
    public static long timeIntervalSinceDate(Date startDate, Date endDate) {
        long diffInMs = endDate.getTime() - startDate.getTime();

        return TimeUnit.MILLISECONDS.toSeconds(diffInMs);
    }

    /**
     * Positive for dates in the past, because now is used as the end.
     */
    public static long timeIntervalSinceNow(Date date) {
       return timeIntervalSinceDate(date, new Date());
    }

    public static Calendar dateToCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return cal;
    }

    /**
     * Sets the time fields to zero on a default-zone Calendar, giving that day's local midnight.
     */
    public static Date removeTimeFromDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime();
    }

    /**
     * Only year, month and day are copied onto a cleared calendar, so the result is that day's
     * local midnight. A null date gives today.
     */
    public static Calendar getCalendarNoTime(Date date) {
        Calendar c = Calendar.getInstance();
        Calendar cNoTime = Calendar.getInstance();
        cNoTime.clear();

        if(date != null) {
            c.setTime(date);
        }

        cNoTime.set(Calendar.YEAR, c.get(Calendar.YEAR));
        cNoTime.set(Calendar.MONTH, c.get(Calendar.MONTH));
        cNoTime.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));

        return cNoTime;
    }

    public static Calendar getCalendarNoTime() {
        return getCalendarNoTime(null);
    }

    /**
     * 0 to 23 in the default zone.
     */
    public static int getHourOfDay() {
        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The date is first truncated to local midnight, then the day of the year is replaced in its
     * year, so 32 gives February 1. The Calendar is lenient by default, so 366 in a non-leap year
     * rolls over to January 1 of the next year.
     */
    public static Date getDateFromDayOfYear(Date date, int selectedDay) {
        Calendar calendar = EMDateUtils.dateToCalendar(getDateNoTime(date));

        calendar.set(Calendar.DAY_OF_YEAR, selectedDay);

        return calendar.getTime();
    }

    /**
     * Like getDateFromDayOfYear, but the time of day of date is kept.
     */
    public static Date mergeTimeAndDOY(Date date, int selectedDay) {
        Calendar calendar = EMDateUtils.dateToCalendar(date);

        calendar.set(Calendar.DAY_OF_YEAR, selectedDay);

        return calendar.getTime();
    }

    /**
     * Today's date in the default zone with the given hour and minute. The seconds and
     * milliseconds stay those of the current time.
     */
    public static Date dateFromHourMinute(HourMinute hourMinute) {
        Calendar c = Calendar.getInstance();

        c.set(Calendar.HOUR_OF_DAY, hourMinute.getHour());
        c.set(Calendar.MINUTE, hourMinute.getMinute());

        return c.getTime();
    }
}
