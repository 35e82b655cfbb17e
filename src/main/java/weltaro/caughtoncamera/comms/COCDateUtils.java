/*
 * Static date helpers that format and parse through EMDateUtils, plus a coarse "time ago" label.
 * DateFormatter subclasses give a reusable formatter whose pattern is fixed in the constructor.
 * All subclasses share one static instance, so each get() returns a cached object only while the
 * last one built is of the same subclass.
 */
package weltaro.caughtoncamera.comms;

import com.fenlavo.emoba.utils.EMDateUtils;

import java.util.Date;

public class COCDateUtils {
    /**
     * Minute precision: the seconds and fraction are the literal text "00.000Z", so formatting
     * drops real seconds.
     */
    public static String dateFormat = "yyyy-MM-dd'T'HH:mm:'00.000Z'";

    private static Integer secondsPerHour = 60 * 60;
    private static Integer secondsPerDay = 24 * secondsPerHour;
    private static Integer hoursPerDay = 24;

    public static String getDayOfWeekText(Date date) {
        return EMDateUtils.formattedStringFromDate(date, "EEEEE");
    }

    public static String getDayOfMonthText(Date date) {
        return EMDateUtils.formattedStringFromDate(date, "dd");
    }

    public static String getMonthText(Date date) {
        return EMDateUtils.formattedStringFromDate(date, "MMMM");
    }

    public static Date dateFromString(String dateString) {
        return dateFromString(dateString, false);
    }

    public static Date dateFromString(String dateString, boolean useUTC) {
        if (dateString != null && !dateString.equals("")) {
            // Cuts everything from the first '.' and appends 'Z', so "HH:mm:ss.SSSZ" input becomes
            // "HH:mm:ssZ" before parsing. Null or empty input returns null.
            return EMDateUtils.dateFromString(dateString.split("\\.")[0] + "Z", "yyyy-MM-dd'T'HH:mm:ss'Z'", useUTC);
        }
        return null;
    }

    /**
     * The interval is treated as seconds. Divisions are on whole numbers, so each unit truncates:
     * 7300 gives 2 hours, "2h ago", and 200000 gives 55 hours, 55/24 is about 2.29, "2d ago".
     */
    public static String getTimeAgo(Date date) {
        String timeAgo;

        Long interval = EMDateUtils.timeIntervalSinceDate(date, new Date());

        if (Math.floor(interval/60) == 0) {
            timeAgo = "a few seconds ago";
        } else {
            if (interval < secondsPerHour) {
                Double mins = Math.floor(interval/60);
                timeAgo = String.format("%dm ago", mins.intValue());
            } else {
                Double hours = Math.floor(interval/secondsPerHour);
                if (hours < hoursPerDay) {
                    timeAgo = String.format("%dh ago", hours.intValue());
                } else {
                    Double days = hours/hoursPerDay;
                    timeAgo = String.format("%dd ago", days.intValue());
                }
            }
        }

        return timeAgo;
    }

    public static abstract class DateFormatter
    {
        /**
         * Static in the base class, so COCFormatter.get() and TimeGroupingFormatter.get() replace
         * each other's object, and alternating calls build a new formatter each time.
         */
        public static DateFormatter instance;

        public String format = "";

        public String getString(Date date) {
            return EMDateUtils.formattedStringFromDate(date, format);
        }

        public Date getDate(String string) {
            return EMDateUtils.dateFromString(string, format);
        }
    }

    public static class COCFormatter extends DateFormatter
    {
        public COCFormatter() {
            format = dateFormat;
        }

        public static DateFormatter get() {
            if(instance == null || !(instance instanceof COCFormatter)){
                instance = new COCFormatter();
            }

            return instance;
        }
    }

    public static class TimeGroupingFormatter extends DateFormatter
    {
        public TimeGroupingFormatter() {
            // Hour precision with no minutes, so all times within the same clock hour give the
            // same key.
            format = "MMddyyyyHH";
        }

        public static DateFormatter get() {
            if(instance == null || !(instance instanceof TimeGroupingFormatter)){
                instance = new TimeGroupingFormatter();
            }

            return instance;
        }
    }
}
