/*
 * Exercises the date helpers: shifting now by hours, minutes, days and seconds, relative-day
 * wording, ISO day strings, parsing with and without a zone, the local UTC offset, and the
 * pattern-sharing formatter. Fixed instants all come from utc, so the expectations do not depend
 * on the machine's zone. The one place that needs a particular zone sets the default to Kolkata
 * and restores it in a finally block.
 */
package com.fenlavo.emoba.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMDateUtilsTest {

    /**
     * Builds the reference instants the assertions compare against, parsing text that ends in a
     * literal Z with the trailing flag set to true.
     */
    private static Date utc(String text) {
        return EMDateUtils.dateFromString(text, "yyyy-MM-dd'T'HH:mm:ss'Z'", true);
    }

    @Test
    public void addingTimeMovesNowByHoursAndMinutesAndISODatesAreYearMonthDay() {
        long before = new Date().getTime();
        long added = EMDateUtils.dateByAddingTime(2, 30).getTime();
        long after = new Date().getTime();
        // 2 h 30 min is 9,000,000 ms; bracketing the result between two clock readings allows for
        // time passing during the call.
        assertTrue(added >= before + 9000000L && added <= after + 9000000L);

        Date today = new Date();
        Date weekAhead = EMDateUtils.dateByAddingDays(today, 7);
        // One second before today's midnight lies on the previous day, so the relative wording
        // names yesterday and the time 11:59 PM.
        assertEquals("Yesterday at 11:59 PM", EMDateUtils.daysSinceDate(
                EMDateUtils.dateByAddingSeconds(EMDateUtils.removeTimeFromDate(today), -1)));
        // A date seven days ahead falls on the same weekday; the one-argument call gives Today for
        // today, and the two-flag call gives the English weekday name.
        assertEquals("Today " + new SimpleDateFormat("EEEE", Locale.ENGLISH).format(weekAhead),
                EMDateUtils.getDayOfWeek(today) + " " + EMDateUtils.getDayOfWeek(weekAhead, true, false));

        Date date = utc("2016-03-07T13:05:00Z");
        assertEquals("2016-03-07", EMDateUtils.getISODate(date));
        // From 7 March at 13:05 UTC, adding a day gives the 8th and subtracting one gives the 6th,
        // in the same yyyy-MM-dd form as getISODate.
        assertEquals("2016-03-08", EMDateUtils.getIOSDateAddDay(date));
        assertEquals("2016-03-06", EMDateUtils.getIOSDateSubtractDay(date));
        // Both helpers must produce the same midnight for the same date.
        assertEquals(EMDateUtils.removeTimeFromDate(date), EMDateUtils.getCalendarNoTime(date).getTime());
    }

    @Test
    public void datesParseAndFormatInTheirZoneAndTheFormatterSharesItsPattern() {
        // 03:05 in New York on 7 March 2016 is before that year's daylight-saving switch, so UTC-5
        // gives 08:05Z.
        assertEquals(utc("2016-03-07T08:05:00Z"),
                EMDateUtils.dateFromStringWithTimezone("2016-03-07 03:05", "yyyy-MM-dd HH:mm",
                        TimeZone.getTimeZone("America/New_York")));
        // The text carries seconds, milliseconds and Z while the pattern is yyyy-MM-dd HH:mm, and
        // the helper still yields the full instant 13:05Z.
        assertEquals(utc("2016-03-07T13:05:00Z"), EMDateUtils.dateFromString("2016-03-07T13:05:00.000Z",
                "yyyy-MM-dd HH:mm"));
        // The output has neither a zone suffix nor milliseconds.
        assertEquals("2016-03-07T15:05:00", EMDateUtils.formattedStringFromDate(utc("2016-03-07T15:05:00Z")));
        TimeZone zone = TimeZone.getDefault();
        // Kolkata is UTC+05:30 with no daylight saving, so the offset is a fixed 330 minutes; the
        // finally block puts the default zone back so that other tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals(330L, EMDateUtils.getMinuteOffsetFromLocalToUTC());
            // 10:20 at +02:00 is 08:20Z, so the offset written in the text, not the Kolkata
            // default, decides the instant.
            assertEquals(utc("2016-03-07T08:20:00Z"), EMDateUtils.dateFromString("2016-03-07T10:20:00+02:00",
                    "yyyy-MM-dd'T'HH:mm:ssZ", true, true));
            assertEquals(utc("2016-03-07T13:05:00Z"), EMDateUtils.dateFromString("2016-03-07T13:05:00.000Z",
                    "yyyy-MM-dd HH:mm", true));
            // The instant is shifted by the local offset: 10:25 plus 5:30 gives 15:55.
            assertEquals(utc("2016-03-07T15:55:00Z"), EMDateUtils.dateFromUTC(utc("2016-03-07T10:25:00Z")));
            // Day 032 of 2016 is 1 February, that is the 31 days of January plus one.
            assertEquals("2016-02-01", EMDateUtils.timestampFromYearDayOfYear("2016-032", "yyyy-MM-dd", true));
        } finally {
            TimeZone.setDefault(zone);
        }

        EMDateFormatter formatter = new EMDateFormatter("dd/MM/yyyy HH:mm");
        // The dd/MM/yyyy HH:mm text parses to 13:05Z, and get() then formats with the pattern just
        // given to the constructor, reproducing the input text.
        Date date = formatter.getDate("07/03/2016 13:05");
        assertEquals(utc("2016-03-07T13:05:00Z"), date);
        assertEquals("07/03/2016 13:05", EMDateFormatter.get().getString(date));
        // 13:05 to 15:08 is 2 h 3 min, or 7380; the result is in seconds and is positive when the
        // second date is later.
        assertEquals(7380L, EMDateUtils.timeIntervalSinceDate(date, utc("2016-03-07T15:08:00Z")));
        // 123 minutes is 2 hours 3 minutes, written as hours, a colon and two-digit minutes.
        assertEquals("2:03", EMDateUtils.durationTextFromMinutes(123.0));
    }
}
