/*
 * Static date helpers sort a millisecond timestamp into today, yesterday, this week or older, and
 * build display labels from that result. Other helpers parse "yyyy-MM-dd HH:mm:ss" strings and
 * reformat them for event display. The label builders test the cases in a fixed order, so a time
 * from today never reaches the weekday branch. Calendars and formatters use the default time zone
 * and locale.
 */
package org.ixnoto.android.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ixnoto.android.R;

public class TimeUtils {

    /**
     * Returns true for any time later than the start of today, so future times also count as
     * today.
     */
    public static boolean isDateToday(long timeInMillis) {
        Calendar modified = Calendar.getInstance();
        modified.setTimeInMillis(timeInMillis);

        Date modifiedDate = modified.getTime();

        // Today begins at midnight
       Calendar today = Calendar.getInstance();
       today.setTimeInMillis(System.currentTimeMillis());
       today.set(Calendar.HOUR_OF_DAY,0);
       today.set(Calendar.MINUTE,0);
       today.set(Calendar.SECOND,0);

        Date todayDate = today.getTime();


        return modifiedDate.compareTo(todayDate) > 0;
    }

    /**
     * Moves one calendar day back from now, then compares year and day of year. On 1 January this
     * gives 31 December of the previous year, and the year check still matches it.
     */
    public static boolean isYesterday(long timeInMillis) {
        Calendar modified = Calendar.getInstance();
        modified.setTimeInMillis(timeInMillis);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -1);
        return (cal.get(Calendar.YEAR) == modified.get(Calendar.YEAR) &&
                cal.get(Calendar.DAY_OF_YEAR) == modified.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Week numbering follows the default locale's first day of week. The distance check stops week 10
     * of another year from matching.
     */
    public static boolean isDateInCurrentWeek(long timeInMillis) {
        Calendar currentCalendar = Calendar.getInstance();

        int week = currentCalendar.get(Calendar.WEEK_OF_YEAR);
        int year = currentCalendar.get(Calendar.YEAR);

        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(timeInMillis);

        int targetWeek = targetCalendar.get(Calendar.WEEK_OF_YEAR);
        int targetYear = targetCalendar.get(Calendar.YEAR);

        // The limit is 8 days, or 691,200,000 ms, measured from the present moment.
        return week == targetWeek
                && Math.abs(timeInMillis - currentCalendar.getTimeInMillis()) < 8L * 24 * 60 * 60 * 1000;
    }

        /**
         * Today gives a 24-hour time such as 14:05, and yesterday gives a string resource. A time
         * earlier this week gives the full weekday name. Anything older gives the day and short
         * month, such as 03 Mar in an English locale.
         */
        public static String getFormattedTimestamp(Context context, long mills) {
            if (isDateToday(mills)){
                return formatTimestamp(mills, "HH:mm");
            }  else if (isYesterday(mills)){
                return context.getString(R.string.yesterday);
            } else if (isDateInCurrentWeek(mills)){
                return formatTimestamp(mills, "EEEE");
            } else {
                return formatTimestamp(mills, "dd MMM");
            }
        }
        /**
         * Uses the same order of checks as getFormattedTimestamp, with a fixed English prefix
         * added to each result.
         */
        public static String getFormattedTimestampForConversation(Context context, long mills) {
            if (isDateToday(mills)){
                return "last seen today at "+formatTimestamp(mills, "HH:mm");
            }  else if (isYesterday(mills)){
                return "last seen on "+context.getString(R.string.yesterday);
            } else if (isDateInCurrentWeek(mills)){
                return "last seen on "+formatTimestamp(mills, "EEEE");
            } else {
                return "last seen on "+formatTimestamp(mills, "dd MMM");
            }
        }


    /**
     * A fresh formatter is built on each call, so no formatter state is shared between calls. A
     * null Long throws when it is unboxed for the Date constructor.
     */
    public static String formatTimestamp(Long clientTimestamp, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date resultdate = new Date(clientTimestamp);

        return sdf.format(resultdate);

    }

    /**
     * Returns the full day name in the default locale, for example Monday in English.
     */
    public static String getDayOfWeek(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }

    /**
     * The output joins the short weekday, the two-digit day and the short month with commas and no
     * spaces. On a parse failure the stack trace is printed and an empty string is returned.
     */
    public static String getFormatDateForEvent(String date){
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat postFormater = new SimpleDateFormat("EEE,dd,MMM");
        Date dateObj ;
        String newDateStr = "";
        try {
            dateObj = curFormater.parse(date);
            newDateStr = postFormater.format(dateObj);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return newDateStr;
    }

    /**
     * Gives a 12-hour time with an AM/PM marker. A parse failure returns null rather than an empty
     * string, so callers must check for null.
     */
    public static String getEventTimeFromDate(String date){
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat timeFormater = new SimpleDateFormat("hh:mm a");
        Date dateObj = null;
        String newDateStr = null;
        try {
            dateObj = curFormater.parse(date);
            newDateStr = timeFormater.format(dateObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDateStr;
    }
}
