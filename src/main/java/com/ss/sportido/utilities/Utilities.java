/*
 * Provides stateless static helpers for the app's screens: no fields are kept, and each call
 * builds the formatters, spans or layout values it needs from its arguments. The largest group
 * moves date and time strings between fixed patterns such as yyyy-MM-dd HH:mm:ss, yyyy-MM-dd,
 * MM/dd/yyyy and HH:mm. It measures spans by subtracting epoch milliseconds and dividing down to
 * seconds, minutes, hours or days. Several display formatters combine getDateDifferenceInDay with
 * getCurrentDateTime to label Today and Tomorrow, and getDateWithOrdinalValue to add day suffixes.
 * Other helpers size list and grid views from measured rows, build coloured and bold spans, format
 * prices and distances, hash text with SHA-256 and restyle the status bar.
 */
package com.ss.sportido.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ss.sportido.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields, so no helper depends on an earlier call. Each SimpleDateFormat is created
 * inside the method that uses it, which keeps these non-thread-safe formatter objects local to one
 * call.
 */
public class Utilities {

    /**
     * Sums the measured heights of at most the first three rows and adds one divider height for
     * each gap, counted over all items. It writes the sum into the list's layout params and
     * requests layout. Example: five 100 px rows with 2 px dividers give 300 + 2 * 4 = 308.
     * Returns false and changes nothing when no adapter is set.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int totalHeight = 0;
            View view = null;

            int totalCount = listAdapter.getCount();

            // Only the first three items are measured, the divider count uses all items
            if(totalCount > 3){
                for (int i = 0; i < 3; i++) {
                    // A null convertView makes the adapter build a fresh row view only for
                    // measuring; the view is not added to the list here.
                    view = listAdapter.getView(i, null, listView);
                    // measure(0, 0) passes two MeasureSpecs whose value 0 means mode UNSPECIFIED,
                    // so each row reports its natural height without the list's width constraint.
                    view.measure(0,0);

                    totalHeight += view.getMeasuredHeight();
                }

            }else {

                for (int i = 0; i < totalCount; i++) {
                    view = listAdapter.getView(i, null, listView);
                    view.measure(0,0);
                    totalHeight += view.getMeasuredHeight();
                }
            }

            // With an empty adapter the divider term goes negative, e.g. a 2 px divider gives -2,
            // which equals the LayoutParams.WRAP_CONTENT constant.
            int height = totalHeight + (listView.getDividerHeight() * (totalCount - 1 ));

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = height;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }

    /**
     * Same measuring as setListViewHeightBasedOnItems, but the row cap is loadMaxCategory, and the
     * divider term uses loadMaxCategory - 1 whatever the item count. Example: a cap of 4 with two
     * 80 px rows and 2 px dividers gives 160 + 2 * 3 = 166. Returns false when no adapter is set.
     */
    public static boolean setListViewHeightBasedOnNeed(ListView listView,int loadMaxCategory) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int totalHeight = 0;
            View view = null;

            int totalCount = listAdapter.getCount();

            // Only the first loadMaxCategory rows contribute height when the adapter holds more
            // items than the cap.
            if(totalCount > loadMaxCategory){
                for (int i = 0; i < loadMaxCategory; i++) {
                    view = listAdapter.getView(i, null, listView);
                    view.measure(0,0);

                    totalHeight += view.getMeasuredHeight();
                }

            }else {

                for (int i = 0; i < totalCount; i++) {
                    view = listAdapter.getView(i, null, listView);
                    view.measure(0,0);
                    totalHeight += view.getMeasuredHeight();
                }
            }

            int height = totalHeight + (listView.getDividerHeight() * (loadMaxCategory - 1 ));

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = height;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }

    /**
     * Sets a GridView's height to the first cell's measured height times a row count, so every
     * cell is taken to be as tall as the first. Returns unchanged when no adapter is set.
     * getView(0) runs before the count is looked at, so the adapter must hold at least one item.
     */
    public static void setGridDynamicHeight(GridView mGridView, int columns) {
        ListAdapter mGridAdapter = mGridView.getAdapter();
        if (mGridAdapter == null) {
            return;
        }

        int items = mGridAdapter.getCount();
        int rows = 0;

        int totalHeight = 0;
        View listItem = mGridAdapter.getView(0, null, mGridView);
        listItem.measure(0, 0);
        int listItemHeight = listItem.getMeasuredHeight();

        if (items > columns) {
            // items / columns is int division before the float widening, so any fraction is
            // already gone and rows is the quotient plus one: 7 items in 3 columns give 2 + 1 = 3
            // rows, and 6 items also give 3. A columns value of 0 with any items throws
            // ArithmeticException here.
            float x = items / columns;
            rows = (int) (x + 1);
            totalHeight = listItemHeight * rows;
        } else {
            // When the items fit in one row, the height is a single cell's height.
            totalHeight = listItemHeight;
        }

        ViewGroup.LayoutParams params = mGridView.getLayoutParams();
        params.height = totalHeight;
        mGridView.setLayoutParams(params);
    }

    /**
     * Measures every row with no cap and sets the list height to their sum plus one divider per
     * gap. Example: three 50 px rows with 1 px dividers give 150 + 2 = 152. Returns false when no
     * adapter is set.
     */
    public static boolean setListViewHeightBasedOnItemsFull(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (listAdapter != null) {

            int totalHeight = 0;
            View view = null;

            int totalCount = listAdapter.getCount();

            for (int i = 0; i < totalCount; i++) {
                view = listAdapter.getView(i, null, listView);
                view.measure(0,0);
                totalHeight += view.getMeasuredHeight();
            }

            int height = totalHeight + (listView.getDividerHeight() * (totalCount - 1 ));

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = height;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }

    /**
     * Formats in the default time zone. DateFormat.format(Object) accepts the boxed Long as a
     * Number and reads it as epoch milliseconds. A null date throws NullPointerException at
     * getTime.
     */
    public static String getProperDateFormate(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long longValue = date.getTime();

        String fullDate = simpleDateFormat.format(longValue);

        return fullDate;
    }

    /**
     * Same path as getProperDateFormate with only the yyyy-MM-dd part, so the time of day is
     * dropped rather than rounded.
     */
    public static String getOnlyrDateFormate(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Long longValue = date.getTime();

        String onlyDate = simpleDateFormat.format(longValue);

        return onlyDate;
    }

    /**
     * Display.getSize fills a new Point with the default display's width in x and height in y, in
     * pixels; resizeWtImages and resizeProfileImages size images from it.
     */
    public static Point deviceDimensions(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Tries the telephony device id first. Only an exception triggers the fallback to the secure
     * ANDROID_ID setting, so a null returned by the telephony call is passed back as is.
     */
    public static String getDeviceId(Context context) {
        String deviceId;

        try {
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            // Fall back to the Android id when the telephony id is unavailable
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e1) {
                e1.printStackTrace();
                // Reached only when both lookups threw, so callers get an empty string rather than
                // null in that case.
                deviceId = "";
            }
        }
        return deviceId;
    }

    /**
     * Flag 0 asks the input method for a plain hide with no special conditions; the token picks
     * the window whose keyboard is closed.
     */
    public static void hide_keyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * SHOW_IMPLICIT marks the request as not explicitly made by the user. When nothing has focus,
     * a new detached View stands in, as in hide_keyboard.
     */
    public static void open_keyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }

        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The current-time helpers use the device's default time zone and differ only in pattern. This
     * full timestamp is the form getDateDifferenceInDay receives from the Today and Tomorrow
     * formatters, and it is accepted there because that method parses only the leading yyyy-MM-dd.
     */
    public static String getCurrentDateTime(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    public static String getCurrentTime(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    public static String getCurrentDate(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    public static String getNextSaturday(){
        Calendar c = Calendar.getInstance();
        // Calendar.set(DAY_OF_WEEK, ...) picks that weekday inside the current calendar week,
        // whose first day comes from the default locale; the current time of day is kept in the
        // result.
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        } else {
            c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * MM/dd/yyyy is the pattern getDateDifferenceYear and getFormatDateTimePlayerProfile parse, so
     * this value can be passed straight to them.
     */
    public static String getTodayDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    public static String getNextDate() {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls month and year over, so the last day of a month becomes the first of
        // the next.
        c.add(Calendar.DATE, 1);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    public static String getDateFromCalender(Calendar calendar) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(calendar.getTime());
        return formattedDate;
    }

    /**
     * Shifts a yyyy-MM-dd date by dayCount days; a negative count moves backwards.
     */
    public static String getNextDateFromDate(String date, int dayCount){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();

        try {
            // If parsing throws, the add is skipped too and the Calendar still holds the current
            // moment, so an unparsable input yields today's date.
            c.setTime(formatter.parse(date));
            c.add(Calendar.DATE, dayCount);  // number of days to add
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * On success the time fields are midnight in the default zone. On a parse failure the returned
     * Calendar holds the current date and time instead.
     */
    public static Calendar getCalenderFromDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();

        try {
            c.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return c;
    }

    /**
     * Returns one Date per day from firstDate to secondDate inclusive, each at midnight. Dates two
     * days apart yield three entries, and an end before the start yields an empty list. If either
     * string fails to parse, its null Date reaches Calendar.setTime and throws
     * NullPointerException.
     */
    public static List<Date> getDatesBetweenTwoDate(String firstDate, String secondDate) {

        List<Date> dates = new ArrayList<Date>();

        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date startDate = null, endDate = null;
        try {
            startDate = formatter.parse(firstDate);
            endDate = formatter.parse(secondDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        // Testing !after rather than before keeps the end day itself in the list.
        while (!startCal.after(endCal)) {
            // Calendar.getTime returns a new Date on each call, so later add calls do not change
            // entries already stored.
            dates.add(startCal.getTime());
            startCal.add(Calendar.DATE, 1);
        }

        return dates;
    }

    /**
     * Returns null when the text is not yyyy-MM-dd. DateFormat.parse(String) reads from the start
     * and may ignore trailing text, so a full timestamp also parses to its date at midnight.
     * Default lenient parsing rolls out-of-range fields over, e.g. month 13 becomes January of the
     * next year.
     */
    public static Date getDateFromString(String stringDate) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date startDate = null;
        try {
            startDate = formatter.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startDate;
    }

    /**
     * Same as getNextDateFromDate with the count negated: dayCount 3 from a Monday lands on the
     * previous Friday. A negative count moves forwards.
     */
    public static String getPreviousDateFromDate(String date, int dayCount){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();

        try {
            c.setTime(formatter.parse(date));
            c.add(Calendar.DATE, -dayCount);  // number of days to subtract
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    public static void showToast(Context mContext, String message){
        Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * ORs the underline bit into the existing paint flags so other flags already set on the
     * TextView stay on.
     */
    public static void makeTextUnderLined(TextView textView){
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced; no action or
     * dismissal is attached here.
     */
    public static void showSnackBar(View view, String message){
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
    }

    /**
     * EEEE gives the full weekday name in the default locale, so the text follows the device
     * language.
     */
    public static String getCurrentDay(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("EEEE");
        String finalDay = df.format(c.getTime());
        return finalDay;
    }

    public static String getNextDay(){
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        SimpleDateFormat df = new SimpleDateFormat("EEEE");
        String finalDay = df.format(c.getTime());
        return finalDay;
    }

    /**
     * Writes the abbreviated weekday and two-digit day on two lines, e.g. a Tuesday the 9th gives
     * Tue, a newline, then 09. Any failure returns the input unchanged, including a parse error or
     * a split with fewer than two parts.
     */
    public static String bookingDateFormat(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE dd");
        String finalValue = "";
        try{
            Date date1 = inputFormat.parse(date);
            String dateValue = outputFormat.format(date1);
            String[] arrayData = dateValue.split(" ");
            finalValue = arrayData[0] + "\n" + arrayData[1];
        }catch (Exception ex){
            ex.printStackTrace();
            finalValue = date;
        }

        return finalValue;
    }

    /**
     * Splits date on code and parses the part at arrayPosition as an int, e.g. 10:45 with code :
     * and position 1 gives 45. Returns 0 when code is absent or the position is past the end.
     * String.split treats code as a regular expression, so codes such as . or | match differently
     * from plain text. A non-numeric part throws NumberFormatException to the caller.
     */
    public static int getValueAfterSplitFromDate(String date, String code, int arrayPosition) {
        int value = 0;
        if(date.contains(code)){
            String[] dateValues = date.split(code);
            if(dateValues.length > arrayPosition){
                value = Integer.parseInt(dateValues[arrayPosition]);
            }
        }

        return value;
    }

    /**
     * Parses yyyy-MM-dd and reformats with the caller's pattern. Both formatters are built before
     * the try, so an illegal pattern throws IllegalArgumentException to the caller; only parse or
     * format failures yield the empty string.
     */
    public static String getDesireFormatFromDate(String desireDateFormat, String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(desireDateFormat, Locale.getDefault());
        String finalValue = "";
        try{
            Date date1 = inputFormat.parse(date);
            finalValue = outputFormat.format(date1);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalValue;
    }

    /**
     * Formats the Calendar's time with the caller's pattern. As in getDesireFormatFromDate, an
     * illegal pattern throws from the constructor before the try.
     */
    public static String getDesireFormatFromCalender(String desireDateFormat, Calendar calendar){
        SimpleDateFormat outputFormat = new SimpleDateFormat(desireDateFormat, Locale.getDefault());
        String finalValue = "";
        try{
            finalValue = outputFormat.format(calendar.getTime());
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalValue;
    }

    /**
     * Output is the full weekday name, two-digit day and full month name joined by commas with no
     * spaces. Input must be a full timestamp; anything else gives an empty string.
     */
    public static String getEventHeadFormatDate(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE,dd,MMMM", Locale.getDefault());
        String finalValue = "";
        try{
            Date date1 = inputFormat.parse(date);
            finalValue = outputFormat.format(date1);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalValue;
    }

    /**
     * Reduces a full timestamp to yyyy-MM-dd.
     */
    public static String getSortFormatDate(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // A value without a colon is taken to be date-only already and returned as is; a value
        // that has one but fails to parse is also returned unchanged.
        if(date.contains(":")) {

            String finalValue = "";
            try {
                Date date1 = inputFormat.parse(date);
                finalValue = outputFormat.format(date1);
            } catch (Exception ex) {
                ex.printStackTrace();
                finalValue = date;
            }
            return finalValue;
        }else {
            return date;
        }
    }

    /**
     * Formats as EEE,dd,MMM, then splits on the commas and rebuilds the text as weekday, comma,
     * ordinal day and month. Returns an empty string on any failure.
     */
    public static String getGamesFormatDate(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE,dd,MMM");
        String finalValue = "";
        try{
            Date date1 = inputFormat.parse(date);
            String returnValue = outputFormat.format(date1);
            String[] arrayData = returnValue.split(",");
            // Integer.parseInt drops the day's leading zero before the suffix is added, so a day
            // field of 09 becomes 9th and 21 becomes 21st.
            finalValue = String.format("%s, %s %s",arrayData[0],getDateWithOrdinalValue(Integer.parseInt(arrayData[1])),arrayData[2]);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalValue;
    }

    /**
     * Builds the same weekday, ordinal day and month text as getGamesFormatDate, but from a
     * yyyy-MM-dd string and with full names. The weekday is replaced by Today or Tomorrow when the
     * day difference from now is 0 or 1. Any failure returns the input unchanged.
     */
    public static String getSlotInventoryFormatDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE,dd,MMMM", Locale.getDefault());
        String finalValue = "", returnValue = "";

        try {
            Date date1 = inputFormat.parse(date);
            returnValue = outputFormat.format(date1);
            String[] arrayData = returnValue.split(",");
            // getDateDifferenceInDay compares calendar days only, because it parses both values
            // with yyyy-MM-dd. A past date gives a negative count and keeps its weekday name.
            long dateDiff = Utilities.getDateDifferenceInDay(Utilities.getCurrentDateTime(), date);
            if (dateDiff == 0)
                finalValue = String.format("%s, %s %s", "Today", getDateWithOrdinalValue(Integer.parseInt(arrayData[1])), arrayData[2]);
            else if (dateDiff == 1)
                finalValue = String.format("%s, %s %s", "Tomorrow", getDateWithOrdinalValue(Integer.parseInt(arrayData[1])), arrayData[2]);
            else
                finalValue = String.format("%s, %s %s", arrayData[0], getDateWithOrdinalValue(Integer.parseInt(arrayData[1])), arrayData[2]);
        } catch (Exception ex) {
            ex.printStackTrace();
            finalValue = date;
        }

        return finalValue;
    }

    /**
     * Same Today and Tomorrow substitution as getSlotInventoryFormatDate, from a full timestamp,
     * with the short month and four-digit year after the ordinal day. Returns an empty string on
     * failure.
     */
    public static String getSportidoGamesFormatDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE,dd,MMM,yyyy", Locale.getDefault());
        String finalValue = "";
        try {
            Date date1 = inputFormat.parse(date);
            String returnValue = outputFormat.format(date1);
            String[] arrayData = returnValue.split(",");
            // Passing the full timestamp works here because getDateDifferenceInDay's yyyy-MM-dd
            // parse ignores the trailing time.
            long dateDiff = Utilities.getDateDifferenceInDay(Utilities.getCurrentDateTime(), date);
            if (dateDiff == 0)
                finalValue = String.format("%s, %s %s %s", "Today", getDateWithOrdinalValue(Integer.parseInt(arrayData[1])), arrayData[2], arrayData[3]);
            else if (dateDiff == 1)
                finalValue = String.format("%s, %s %s %s", "Tomorrow", getDateWithOrdinalValue(Integer.parseInt(arrayData[1])), arrayData[2], arrayData[3]);
            else
                finalValue = String.format("%s, %s %s %s", arrayData[0], getDateWithOrdinalValue(Integer.parseInt(arrayData[1])), arrayData[2], arrayData[3]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return finalValue;
    }

    /**
     * Picks the English suffix by exact value: 1, 21 and 31 take st; 2 and 22 take nd; 3 and 23
     * take rd. All other values take th, so 11, 12 and 13 come out as 11th, 12th and 13th. Callers
     * pass a day of the month.
     */
    public static String getDateWithOrdinalValue(final int n) {
        switch (n) {
            case 1:
            case 21:
            case 31:
                return n + "st";
            case 2:
            case 22:
                return n + "nd";
            case 3:
            case 23:
                return n + "rd";
            default:
                return n + "th";
        }
    }

    /**
     * Returns the full weekday name, or Today or Tomorrow for a day difference of 0 or 1, from a
     * yyyy-MM-dd string.
     */
    public static String getDayFromDate(String date) 
    {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        // Starts as null, so an unparsable date returns null rather than the empty string most
        // formatters here use.
        String finalValue = null;
        try {
            Date date1 = inputFormat.parse(date);
            finalValue = outputFormat.format(date1);
            long dateDiff = Utilities.getDateDifferenceInDay(Utilities.getCurrentDateTime(), date);

            if (dateDiff == 0)
                finalValue = "Today";
            else if (dateDiff == 1)
                finalValue = "Tomorrow";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return finalValue;
    }

    /**
     * Returns the 24-hour HH:mm:ss part of a full timestamp, or null when it does not parse.
     */
    public static String getTimeFromDate(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm:ss");
        String finalValue = null;
        try{
            Date date1 = inputFormat.parse(date);
            finalValue = outputFormat.format(date1);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return finalValue;
    }

    public static String getEventTimeFromDate(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // hh:mm a gives a 12-hour clock with the locale's AM/PM marker, e.g. 18:30:00 becomes
        // 06:30 PM in an English locale. The result is null on failure.
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        String finalValue = null;
        try{
            Date date1 = inputFormat.parse(date);
            finalValue = outputFormat.format(date1);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return finalValue;
    }

    /**
     * Removes the colons and reads the time as one number in HHmmss form, so 07:30:00 becomes
     * 73000 and 21:15:00 becomes 211500. The bands below expect seconds to be present: an HH:mm
     * value such as 07:30 gives 730 and falls in Night.
     */
    public static String getTimeName(String time){

        // Used when parsing fails; 180000 lies in the Evening band, so unparsable input returns
        // Evening.
        int timeHour = 180000;

        try {
            timeHour = Integer.parseInt(time.replace(":", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String returnTime = "Evening";

        // Bands are half-open: from 50000 up to 120000 is Morning, then up to 170000 Afternoon,
        // then up to 200000 Evening. From 200000 up to 240000, or from 0 up to 50000, is Night.
        // Negative and larger values fall through to Evening.
        if (timeHour >= 50000 && timeHour < 120000) {
            returnTime = "Morning";
        } else if (timeHour >= 120000 && timeHour < 170000) {
            returnTime = "Afternoon";
        } else if (timeHour >= 170000 && timeHour < 200000) {
            returnTime = "Evening";
        } else if ((timeHour >= 200000 && timeHour < 240000) || (timeHour >= 0 && timeHour < 50000)) {
            returnTime = "Night";
        } else {
            returnTime = "Evening";
        }

        return returnTime;
    }

    /**
     * Maps a part-of-day name back to a fixed clock time, ignoring case. Night and any unknown
     * name fall back to 10:00:00, the same as Morning.
     */
    public static String getTimeFromTimeZone(String timeZone){
        String finalTime = "10:00:00";
        if(timeZone.equalsIgnoreCase("Morning")){
            finalTime = "10:00:00";
        }else if(timeZone.equalsIgnoreCase("Afternoon")){
            finalTime = "14:00:00";
        }else if(timeZone.equalsIgnoreCase("Evening")){
            finalTime = "18:00:00";
        }
        return finalTime;
    }

    /**
     * Returns null rather than an empty string when the input is not a full yyyy-MM-dd HH:mm:ss
     * timestamp.
     */
    public static String getOnlyDateFromDate(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        String finalValue = null;
        try{
            Date date1 = inputFormat.parse(date);
            finalValue = outputFormat.format(date1);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return finalValue;
    }

    /**
     * Parses two full timestamps and describes second minus first through friendlyTimeDiffEvent. A
     * negative difference yields less than a second, because every unit is then below 1.
     */
    public static String getDateDifference(String firstDate, String seconDate){
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = sdf.parse(firstDate);
            d2 = sdf.parse(seconDate);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If either parse failed, its Date is still null and this subtraction throws
        // NullPointerException to the caller.
        return Utilities.friendlyTimeDiffEvent(d2.getTime() - d1.getTime());
    }

    /**
     * Counts whole 365-day blocks between two MM/dd/yyyy dates, truncated toward zero. Returns 0
     * when either string fails to parse.
     */
    public static int getDateDifferenceYear(String firstDate, String seconDate){
        SimpleDateFormat sdf  = new SimpleDateFormat("MM/dd/yyyy");
        long diff;

        try {
            Date d1 = sdf.parse(firstDate);
            Date d2 = sdf.parse(seconDate);

            diff = d2.getTime() - d1.getTime();

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        // The divisor is a double, so the division runs in floating point and the cast truncates:
        // 800 days gives 2, and 729 days gives 1.
        return (int) (diff / (1000d * 60d * 60d * 24d * 365d));
    }

    /**
     * Same behaviour as getDateFromString: a Date at midnight for yyyy-MM-dd input, or null on
     * failure.
     */
    public static Date getDateFromStringDate(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date finalDate = null;
        try{
            finalDate = inputFormat.parse(date);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalDate;
    }

    /**
     * Joins the yyyy-MM-dd part of date with time and parses the result. time must be HH:mm:ss: a
     * value such as 18:30 leaves the seconds missing, the parse throws, and null is returned.
     */
    public static Date getProperDateTime(Date date, String time){

        Date date1 = null;
        try{
            String newDate = Utilities.getOnlyrDateFormate(date) + " " + time;
            date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(newDate);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return date1;
    }

    /**
     * Whole hours from the first full timestamp to the second. A parse failure leaves a null Date,
     * and the subtraction below throws NullPointerException.
     */
    public static Long getTimeDifferenceInHour(String firstDate, String seconDate){
        Long diff;
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = sdf.parse(firstDate);
            d2 = sdf.parse(seconDate);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //in milliseconds
        diff = d2.getTime() - d1.getTime();
        // Long division truncates toward zero, so 90 minutes gives 1 and -90 minutes gives -1.
        diff = diff/1000/60/60;

        return diff;
    }

    /**
     * Both HH:mm values parse onto the same base day, so an end earlier than the start, such as
     * 23:00 to 01:00, gives -22. A parse failure throws NullPointerException at the subtraction.
     */
    public static Long getOnlyTimeDifferenceInHour(String startTime, String endTime){
        Long diff;
        SimpleDateFormat sdf  = new SimpleDateFormat("HH:mm");
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = sdf.parse(startTime);
            d2 = sdf.parse(endTime);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //in milliseconds
        diff = d2.getTime() - d1.getTime();
        diff = diff/1000/60/60;

        return diff;
    }

    /**
     * Seconds from the first full timestamp to the second. Here the subtraction sits inside the
     * try, so a parse failure returns 0 instead of throwing.
     */
    public static Long getTimeDifferenceInSec(String firstDate, String seconDate){
        Long diff = 0l;
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = sdf.parse(firstDate);
            d2 = sdf.parse(seconDate);

            diff = d2.getTime() - d1.getTime();
            diff = diff / 1000;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return diff;
    }

    /**
     * Minutes between two HH:mm times on the same base day, e.g. 09:15 to 10:45 gives 90. Returns
     * 0 on a parse failure.
     */
    public static Long getTimeDifferenceInMin(String firstTime, String seconTime) {
        Long diff = 0l;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date d1, d2;

        try {
            d1 = sdf.parse(firstTime);
            d2 = sdf.parse(seconTime);

            diff = d2.getTime() - d1.getTime();
            diff = diff / 1000 / 60;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return diff;
    }

    /**
     * Same as getTimeDifferenceInMin but in seconds, e.g. 09:15 to 10:45 gives 5400.
     */
    public static Long getTimeDifference(String firstTime, String seconTime) {
        Long diff = 0l;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date d1, d2;

        try {
            d1 = sdf.parse(firstTime);
            d2 = sdf.parse(seconTime);

            diff = d2.getTime() - d1.getTime();
            diff = diff / 1000;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return diff;
    }

    /**
     * Whole days between the date parts of two strings. Because DateFormat.parse may ignore
     * trailing text, full timestamps are accepted and their times ignored. Returns 0 when either
     * fails to parse, which is the same value two equal dates give.
     */
    public static Long getDateDifferenceInDay(String firstDate, String seconDate){
        Long diff = 0l;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date d1, d2;

        try {
            d1 = sdf.parse(firstDate);
            d2 = sdf.parse(seconDate);

            diff = d2.getTime() - d1.getTime();
            diff = diff/1000/60/60/24;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return diff;
    }

    /**
     * True only when the current time of day falls strictly between the two bounds. All three
     * values come from time-only strings, so they start on one base date. All three values are
     * moved forward one day.
     */
    public static Boolean checkBetweenNotifyTime(){
        Boolean timeCheck = false;
        try{
            String stringdate = "06:00:00";
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date d = sdf.parse(stringdate);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(d);
            startCal.add(Calendar.DAY_OF_MONTH, 1);

            stringdate = "22:00:00";
            sdf = new SimpleDateFormat("HH:mm:ss");
            d = sdf.parse(stringdate);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(d);
            endCal.add(Calendar.DAY_OF_MONTH, 1); //minus number would decrement the days

            Calendar now = Calendar.getInstance();
            // Formatting now and reparsing it with the HH:mm:ss formatter puts the current time on
            // the same base date as the two bounds, so only the time of day is compared.
            stringdate = new SimpleDateFormat("HH:mm:ss").format(now.getTime());
            d = sdf.parse(stringdate);
            Calendar compareCal = Calendar.getInstance();
            compareCal.setTime(d);
            compareCal.add(Calendar.DAY_OF_MONTH, 1); //minus number would decrement the days

            Date compareTime = compareCal.getTime();
            Date startTime = startCal.getTime();
            Date endTime = endCal.getTime();

            if(compareTime.after(startTime) && compareTime.before(endTime)){
                timeCheck = true;
            }

        }catch(ParseException e){
            e.printStackTrace();
        }

        return timeCheck;
    }

    /**
     * Converts yyyy-MM-dd to abbreviated weekday, comma, two-digit day, abbreviated month and
     * year; an empty string on failure.
     */
    public static String getBookDateFormat(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE, dd MMM yyyy");
        String finalValue = "";
        try{
            finalValue = outputFormat.format(inputFormat.parse(date));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalValue;
    }

    public static String getExpiryDateFormat(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        String finalValue = "";
        try{
            finalValue = outputFormat.format(inputFormat.parse(date));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalValue;
    }

    /**
     * Maps code 1 to Male and code 2 to Female. Any other code gives an empty string, and a null
     * argument throws NullPointerException.
     */
    public static String getGender(String gender){
        String finalGender = "";
        if(gender.equalsIgnoreCase("1")){
            finalGender = "Male";
        }else if(gender.equalsIgnoreCase("2")){
            finalGender = "Female";
        }
        return finalGender;
    }

    /**
     * Any comma-separated list of level ids collapses to 5; a single id is returned unchanged.
     */
    public static String getSkillValue(String sportLevelId){
        String finalValue = sportLevelId;
        if(sportLevelId.contains(",")){
            finalValue = "5";
        }

        return finalValue;
    }

    /**
     * Indexes a five-entry table by the parsed id, so only 0 to 4 map to a label: 0 and 1 both
     * give Beginners, and 4 gives Pro. Larger or negative ids throw
     * ArrayIndexOutOfBoundsException, and non-numeric ids throw NumberFormatException.
     */
    public static String getSkillName(String skillId){
        final String[] skillName={"Beginners","Beginners","Intermediate","Advanced","Pro"};
        String value = skillName[Integer.parseInt(skillId)];
        return value;
    }

    /**
     * Same indexing and bounds as getSkillName, with singular labels.
     */
    public static String getSkillNameFromValue(String skillId){
        final String[] skillName={"Beginner","Beginner","Intermediate","Advanced","Pro"};
        String value = skillName[Integer.parseInt(skillId)];
        return value;
    }

    /**
     * Same indexing and bounds as getSkillName, with the top level spelled out as Professional.
     */
    public static String getFullSkillNameFromValue(String skillId){
        final String[] skillName={"Beginner","Beginner","Intermediate","Advanced","Professional"};
        String value = skillName[Integer.parseInt(skillId)];
        return value;
    }

    /**
     * Parses text in MMM dd, yyyy form, such as an abbreviated month, day, comma and year, and
     * writes it as yyyy-MM-dd. Other input gives an empty string.
     */
    public static String getPaymentDateFormat(String date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        String finalValue = "";
        try{
            finalValue = dateFormat.format(outputFormat.parse(date));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalValue;
    }

    /**
     * Tries yyyy-MM-dd first and only on failure dd-MM-yyyy, writing either as MMM dd, yyyy.
     * Returns an empty string when neither parses.
     */
    public static String getBookingDateFormat(String date){
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd-MM-yyyy");
        String finalValue = "";
        try{
            finalValue = outputFormat.format(dateFormat.parse(date));
        }catch (Exception ex){
            try {
                finalValue = outputFormat.format(dateFormat2.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return finalValue;
    }

    /**
     * Short variant of getBookingDateFormat with only the month abbreviation and day, and no
     * second input pattern.
     */
    public static String getBookingDateFormatSort(String date){
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String finalValue = "";
        try{
            finalValue = outputFormat.format(dateFormat.parse(date));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalValue;
    }

    public static String getMyServiceDateFormat(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE, dd MMM");
        String finalValue = "";
        try{
            finalValue = outputFormat.format(inputFormat.parse(date));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalValue;
    }

    /**
     * Same computation as getDateDifference: second minus first goes to friendlyTimeDiffEvent, and
     * a timestamp that does not parse throws NullPointerException.
     */
    public static String getDateDifferenceEvent(String firstDate, String seconDate){
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = sdf.parse(firstDate);
            d2 = sdf.parse(seconDate);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return Utilities.friendlyTimeDiffEvent(d2.getTime() - d1.getTime());
    }

    /**
     * Reads a slot written as start-end in HH:mm and returns its length in minutes, e.g.
     * 18:00-19:30 gives 90. Without a hyphen, or on a parse failure, it returns 0. An end after
     * midnight, such as 23:00-01:00, gives -1320.
     */
    public static long getSlotTimeDifference(String slotTime) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        long diff = 0;
        Date d1, d2;

        try {

            if (slotTime.contains("-")) {

                d1 = simpleDateFormat.parse(slotTime.split("-")[0]);
                d2 = simpleDateFormat.parse(slotTime.split("-")[1]);

                diff = d2.getTime() - d1.getTime();
                diff = diff / 60 / 1000;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Compares only the start times of two slots, giving minutes from the first slot's start to
     * the second's, e.g. 18:00-19:00 and 20:30-21:30 give 150. Both strings need a hyphen or the
     * result is 0.
     */
    public static long getSelectedSlotTimeDifference(String firstDate, String secondDate) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        long diff = 0;
        Date d1, d2;

        try {
            if (firstDate.contains("-") && secondDate.contains("-")) {

                d1 = simpleDateFormat.parse(firstDate.split("-")[0]);
                d2 = simpleDateFormat.parse(secondDate.split("-")[0]);

                diff = d2.getTime() - d1.getTime();
                diff = diff / 60 / 1000;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Same conversion as getEventTimeFromDate: a full timestamp to hh:mm a, or null on failure.
     */
    public static String getOnlyTimeFromDate(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        String finalValue = null;
        try{
            Date date1 = inputFormat.parse(date);
            finalValue = outputFormat.format(date1);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return finalValue;
    }

    /**
     * Turns HH:mm:ss into hh:mm a, e.g. 07:05:00 becomes 07:05 AM in an English locale. Input that
     * does not parse is returned unchanged.
     */
    public static String getDateInAmPm(String slotTime) {

        SimpleDateFormat simpleDateFormatServer = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

        try {

            Date d1 = simpleDateFormatServer.parse(slotTime);

            if (d1 != null) {
                slotTime = simpleDateFormat.format(d1);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return slotTime;
    }

    /**
     * Returns a start-end slot's start time in 12-hour form, e.g. 18:00-19:30 gives 06:00 PM.
     * Without a hyphen, or on a parse failure, the input comes back unchanged.
     */
    public static String getSlotTimeInAmPm(String slotTime) {

        SimpleDateFormat simpleDateFormatServer = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

        try {

            if (slotTime.contains("-")) {

                Date d1 = simpleDateFormatServer.parse(slotTime.split("-")[0]);

                slotTime = simpleDateFormat.format(d1);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return slotTime;
    }

    /**
     * Checks each lower-case day name once and appends its abbreviation in fixed Monday-to-Sunday
     * order, whatever the order in mainString. For example, sunday,monday gives Mon,Sun, and a
     * repeated day still appears once.
     */
    public static String getSortDay(String mainString){
        StringBuilder builder = new StringBuilder();

        if(mainString.contains("monday")){
            builder.append("Mon,");
        }

        if(mainString.contains("tuesday")){
            builder.append("Tue,");
        }

        if(mainString.contains("wednesday")){
            builder.append("Wed,");
        }

        if(mainString.contains("thursday")){
            builder.append("Thu,");
        }

        if(mainString.contains("friday")){
            builder.append("Fri,");
        }

        if(mainString.contains("saturday")){
            builder.append("Sat,");
        }

        if(mainString.contains("sunday")){
            builder.append("Sun,");
        }

        // Drops the trailing comma. Matching is case-sensitive on lower-case day names. If no day
        // name matches, an empty string is returned.
        String finalDate = builder.length()==0 ? "" : builder.substring(0,builder.length()-1);
        return finalDate;
    }

    /**
     * Returns the slot's end time in 12-hour form, e.g. 18:00-19:30 gives 07:30 PM. Without a
     * hyphen, or on a parse failure, the input comes back unchanged.
     */
    public static String getSlotEndTimeInAmPm(String slotTime) {

        SimpleDateFormat simpleDateFormatServer = new SimpleDateFormat("HH:mm");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");

        try {

            if (slotTime.contains("-")) {

                Date d1 = simpleDateFormatServer.parse(slotTime.split("-")[1]);

                slotTime = simpleDateFormat.format(d1);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return slotTime;
    }

    /**
     * Returns the slot's start as 24-hour HH:mm:ss, e.g. 18:00-19:30 gives 18:00:00. That form can
     * go to getDateInAmPm or getTimeName, which reads it as 180000 and returns Evening.
     */
    public static String getSlotStartTimeInAmPm(String slotTime) {

        SimpleDateFormat simpleDateFormatServer = new SimpleDateFormat("HH:mm");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

        try {

            if (slotTime.contains("-")) {

                Date d1 = simpleDateFormatServer.parse(slotTime.split("-")[0]);

                slotTime = simpleDateFormat.format(d1);

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return slotTime;
    }

    /**
     * Formats both ends of a slot, e.g. 18:00-19:30 gives 06:00 PM to 07:30 PM. Both parses finish
     * before slotTime is assigned, so if either fails the input is returned unchanged rather than
     * half converted.
     */
    public static String changeSlotTimeInAmPm(String slotTime) {

        SimpleDateFormat simpleDateFormatServer = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

        try {

            if (slotTime.contains("-")) {

                Date d1 = simpleDateFormatServer.parse(slotTime.split("-")[0]);
                Date d2 = simpleDateFormatServer.parse(slotTime.split("-")[1]);

                slotTime = simpleDateFormat.format(d1);
                slotTime += " to " + simpleDateFormat.format(d2);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return slotTime;
    }

    /**
     * Epoch milliseconds of a full timestamp in the default zone. An unparsable string leaves
     * date1 null, and getTime throws NullPointerException.
     */
    public static long getDateTimeinMiliSec(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date1 = null;
        try{
            date1 = inputFormat.parse(date);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return date1.getTime();
    }

    /**
     * Builds the hh:mm a time, the word on, then the abbreviated weekday, day and month from one
     * parsed timestamp.
     */
    public static String getRescheduleFormatDateTime(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        String finalDate = "";
        String finalTime = "";
        try{
            Date date1 = inputFormat.parse(date);
            outputFormat = new SimpleDateFormat("EEE, dd MMM");
            finalDate = outputFormat.format(date1);
            outputFormat = new SimpleDateFormat("hh:mm a");
            finalTime = outputFormat.format(date1);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // On a parse failure both parts stay empty, so the result is just the separator with its
        // spaces.
        String finalDateTime = finalTime + " on " + finalDate;

        return finalDateTime;
    }

    /**
     * Reverse order of getRescheduleFormatDateTime: the date first, then at, then the time. A
     * failure returns only the separator with its spaces.
     */
    public static String getFormatDateTime(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        String finalDate = "";
        String finalTime = "";
        try{
            Date date1 = inputFormat.parse(date);
            outputFormat = new SimpleDateFormat("EEE, dd MMM");
            finalDate = outputFormat.format(date1);
            outputFormat = new SimpleDateFormat("hh:mm a");
            finalTime = outputFormat.format(date1);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        String finalDateTime = finalDate + " at " + finalTime;

        return finalDateTime;
    }

    /**
     * Abbreviated weekday, day and month from a full timestamp; an empty string on failure.
     */
    public static String getFormatDate(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE, dd MMM");
        String finalDate = "";

        try{
            Date date1 = inputFormat.parse(date);
            outputFormat = new SimpleDateFormat("EEE, dd MMM");
            finalDate = outputFormat.format(date1);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return finalDate;
    }

    /**
     * The pattern is compiled before the try, so an illegal one throws IllegalArgumentException to
     * the caller. Only failures inside format fall back to the empty string.
     */
    public static String getSlotDateFormat(String format, Date date){
        SimpleDateFormat outputFormat = new SimpleDateFormat(format);
        String finalValue = "";
        try{
            finalValue = outputFormat.format(date);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return finalValue;
    }

    /**
     * Converts a bare HH:mm time to hh:mm a, returning the input unchanged when it does not parse.
     */
    public static String changeTimeInAmPm(String slotTime) {

        SimpleDateFormat simpleDateFormatServer = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

        try {

            Date d1 = simpleDateFormatServer.parse(slotTime);
            slotTime = simpleDateFormat.format(d1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return slotTime;
    }

    /**
     * Produces the raw EEE,dd,MMM text with bare commas, the same intermediate form
     * getGamesFormatDate splits, without the ordinal step.
     */
    public static String getFormatDateV3(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE,dd,MMM");
        String finalValue = "";
        try{
            finalValue = outputFormat.format(inputFormat.parse(date));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalValue;
    }

    public static String getFormatTime(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        String finalTime = "";
        try{
            finalTime = outputFormat.format(inputFormat.parse(date));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalTime;
    }

    /**
     * Converts the MM/dd/yyyy form produced by getTodayDate into day, abbreviated month and year.
     */
    public static String getFormatDateTimePlayerProfile(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        String finalDate = "";
        try{
            finalDate = outputFormat.format(inputFormat.parse(date));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalDate;
    }

    /**
     * Reduces a full timestamp to day, abbreviated month and year; an empty string on failure.
     */
    public static String getFilterDateFormat(String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        String finalDate = "";
        try{
            finalDate = outputFormat.format(inputFormat.parse(date));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalDate;
    }

    /**
     * @param diff
     * The unit of diff should be millisecond
     *
     * @return A short text describing the duration, e.g. "5 m", "3 h", "2 weeks"
     */
    public static String friendlyTimeDiff(long diff) {
        String ret;

        // Every unit is derived from the same millisecond value, and the cascade below returns the
        // largest unit that has reached 1. For example, 90 000 ms gives second 90 and minute 1 but
        // hour 0, so 1 m is returned.
        long second  = diff / 1000;
        long minute = diff / 1000 / 60;
        long hour    = diff / 1000 / 60 / 60;
        long day     = diff / 1000 / 60 / 60 / 24;
        long week     = diff / 1000 / 60 / 60 / 24 / 7;
        // Month and year divide in floating point before truncating. Month uses a fixed divisor,
        // so a 40-day span of 3 456 000 000 ms gives month 1 and the text 1 month.
        long month   = (long) (diff / 2.6279999994240003E9);
        long year    = (long) (diff / (1000d *60d* 60d * 24d * 365d));

        if(second < 1){
            ret = "less than a second";
        }else if(minute < 1){
            ret = second + " s";
        }else if(hour < 1){
            ret = minute + " m";
        }else if(day < 1){
            ret = hour + " h";
        }else if(week < 1){
            ret = day + " d";
        }else if(month < 1){
            // Weeks appear only while month is still 0, so the count shown here is at most 4; five
            // weeks already exceed the month divisor.
            ret = week == 1 ? week + " week" : week + " weeks";
        }else if(year < 1){
            // The month text has no plural form in this variant, e.g. 3 month;
            // friendlyTimeDiffEvent adds the s.
            ret = month + " month";
        }else if(year >= 1){
            ret = year + " year";
        }else{
            ret = "";
        }

        return ret;

    }

    /**
     * Same unit cascade as friendlyTimeDiff, with full unit words and a singular form for exactly
     * 1. For example, 7 200 000 ms gives 2 hours and 86 400 000 ms gives 1 day. Negative input
     * gives less than a second.
     */
    public static String friendlyTimeDiffEvent(long diff) {
        String ret;

        long second  = diff / 1000;
        long minute = diff / 1000 / 60;
        long hour    = diff / 1000 / 60 / 60;
        long day     = diff / 1000 / 60 / 60 / 24;
        long week     = diff / 1000 / 60 / 60 / 24 / 7;
        long month   = (long) (diff / 2.6279999994240003E9);
        long year    = (long) (diff / (1000d *60d* 60d * 24d * 365d));

        if(second < 1){
            ret = "less than a second";
        }else if(minute < 1){
            ret = second + " sec";
        }else if(hour < 1){
            ret = minute + " min";
        }else if(day < 1){
            ret = hour == 1 ? hour + " hour" : hour + " hours";
        }else if(week < 1){
            ret = day == 1 ? day + " day" : day + " days";
        }else if(month < 1){
            ret = week == 1 ? week + " week" : week + " weeks";
        }else if(year < 1){
            ret = month == 1 ? month + " month" : month + " months";
        }else if(year >= 1){
            ret = year == 1 ? year + " year" : year + " years";
        }else{
            ret = "";
        }

        return ret;

    }

    /**
     * Concatenates three runs: the first and third are bold in AppThemeBlue, and the middle is
     * plain in medium_text_color. Each colour is resolved from mContext when the builder is made.
     * For example, A, b and C give bold blue over 0 to 1, grey over 1 to 2 and bold blue over 2 to
     * 3.
     */
    public static SpannableStringBuilder getProperSpannedText(Context mContext,String fString,String sString,String tString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new StyleSpan(Typeface.BOLD), 0, fString.length() , 0);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.AppThemeBlue)), 0, fString.length(), 0);
        // SpannableStringBuilder.append copies the piece's spans shifted to its offset in the
        // builder, so spans set from 0 on each piece land in the right place after earlier pieces.
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.medium_text_color)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        SpannableString thirdString = new SpannableString(tString);
        thirdString.setSpan(new StyleSpan(Typeface.BOLD), 0, tString.length() , 0);
        thirdString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.AppThemeBlue)), 0, tString.length(), 0);
        spannableStringBuilder.append(thirdString);

        return spannableStringBuilder;
    }

    /**
     * Two bold runs, black then app_text_color_light_2. For example, Hi and there give a
     * 7-character result with black over 0 to 2 and the lighter colour over 2 to 7.
     */
    public static SpannableStringBuilder getFirstBoldText(Context mContext,String fString,String sString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new StyleSpan(Typeface.BOLD), 0, fString.length() , 0);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, sString.length() , 0);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light_2)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        return spannableStringBuilder;
    }

    /**
     * Both runs take app_text_color_light; only the second is bold, so the difference between the
     * runs is weight alone.
     */
    public static SpannableStringBuilder getSecondBoldTextGray(Context mContext,String fString,String sString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, sString.length() , 0);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        return spannableStringBuilder;
    }

    /**
     * Both runs are bold: the first in AppThemeRed and the second in black.
     */
    public static SpannableStringBuilder getBroadcastHeadBoldText(Context mContext,String fString,String sString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new StyleSpan(Typeface.BOLD), 0, fString.length() , 0);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.AppThemeRed)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, sString.length() , 0);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        return spannableStringBuilder;
    }

    /**
     * Three plain runs: BlueV3 for the first and third, and app_text_color for the middle. No bold
     * is applied.
     */
    public static SpannableStringBuilder getMutualFriendText(Context mContext,String fString,String sString,String tString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.BlueV3)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        SpannableString thirdString = new SpannableString(tString);
        thirdString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.BlueV3)), 0, tString.length(), 0);
        spannableStringBuilder.append(thirdString);

        return spannableStringBuilder;
    }

    /**
     * Two plain runs: the first in app_text_color_light_2 and the second in BlueV3.
     */
    public static SpannableStringBuilder getVicinityText(Context mContext,String fString,String sString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light_2)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.BlueV3)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        return spannableStringBuilder;
    }

    /**
     * Alternates plain text_color_light_head runs with bold app_text_color runs, so the second and
     * fourth pieces stand out.
     */
    public static SpannableStringBuilder getSecondFourthBoldText(Context mContext,String fString,String sString,String tString, String foString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_light_head)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, sString.length() , 0);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        SpannableString thirdString = new SpannableString(tString);
        thirdString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_light_head)), 0, tString.length(), 0);
        spannableStringBuilder.append(thirdString);

        SpannableString forthString = new SpannableString(foString);
        forthString.setSpan(new StyleSpan(Typeface.BOLD), 0, foString.length() , 0);
        forthString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color)), 0, foString.length(), 0);
        spannableStringBuilder.append(forthString);

        return spannableStringBuilder;
    }

    /**
     * All four runs are bold, and colour alone tells them apart: black for the first and third,
     * app_text_color_light for the second and fourth.
     */
    public static SpannableStringBuilder getFirstThirdBoldText(Context mContext,String fString,String sString,String tString, String foString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new StyleSpan(Typeface.BOLD), 0, fString.length() , 0);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, sString.length() , 0);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        SpannableString thirdString = new SpannableString(tString);
        thirdString.setSpan(new StyleSpan(Typeface.BOLD), 0, tString.length() , 0);
        thirdString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black)), 0, tString.length(), 0);
        spannableStringBuilder.append(thirdString);

        SpannableString forthString = new SpannableString(foString);
        forthString.setSpan(new StyleSpan(Typeface.BOLD), 0, foString.length() , 0);
        forthString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, foString.length(), 0);
        spannableStringBuilder.append(forthString);

        return spannableStringBuilder;
    }

    /**
     * Both runs are white, with only the second bold; intended for dark backgrounds where other
     * helpers' colours would not show.
     */
    public static SpannableStringBuilder getSecondBoldText(Context mContext,String fString,String sString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, sString.length() , 0);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        return spannableStringBuilder;
    }

    /**
     * All three runs share app_text_color, and only the middle one is bold.
     */
    public static SpannableStringBuilder getCenterBoldSpannedText(Context mContext,String fString,String sString,String tString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, sString.length() , 0);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        SpannableString thirdString = new SpannableString(tString);
        thirdString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color)), 0, tString.length(), 0);
        spannableStringBuilder.append(thirdString);

        return spannableStringBuilder;
    }

    /**
     * Like getCenterBoldSpannedText, but the bold middle run is BlueV3.
     */
    public static SpannableStringBuilder getCenterBoldBlueSpannedText(Context mContext,String fString,String sString,String tString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, sString.length() , 0);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.BlueV3)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        SpannableString thirdString = new SpannableString(tString);
        thirdString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color)), 0, tString.length(), 0);
        spannableStringBuilder.append(thirdString);

        return spannableStringBuilder;
    }

    /**
     * The middle run is AppThemeRed without bold, between two app_text_color runs.
     */
    public static SpannableStringBuilder getCenterRedSpannedText(Context mContext,String fString,String sString,String tString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.AppThemeRed)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        SpannableString thirdString = new SpannableString(tString);
        thirdString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color)), 0, tString.length(), 0);
        spannableStringBuilder.append(thirdString);

        return spannableStringBuilder;
    }

    /**
     * All three runs are white. The explicit NORMAL style on the outer runs keeps them regular
     * next to the bold middle run.
     */
    public static SpannableStringBuilder getCenterBoldSpannedWhiteText(Context mContext, String fString,String sString,String tString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new StyleSpan(Typeface.NORMAL), 0, fString.length(), 0);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, sString.length() , 0);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        SpannableString thirdString = new SpannableString(tString);
        thirdString.setSpan(new StyleSpan(Typeface.NORMAL), 0, tString.length(), 0);
        thirdString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, tString.length(), 0);
        spannableStringBuilder.append(thirdString);

        return spannableStringBuilder;
    }

    /**
     * Single run, bold and in the Black colour resource, which is a separate resource name from
     * black.
     */
    public static SpannableStringBuilder getBoldSpannedBlackText(Context mContext,String fString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new StyleSpan(Typeface.BOLD), 0, fString.length() , 0);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.Black)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        return spannableStringBuilder;
    }

    /**
     * Four runs in app_text_color_light: the second and fourth are also bold and underlined, so
     * they read as link-like terms between plain text.
     */
    public static SpannableStringBuilder getTcText(Context mContext,String fString,String sString,String tString,String foString){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(fString);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, fString.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(sString);
        secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, sString.length() , 0);
        secondString.setSpan(new UnderlineSpan(),0, sString.length(), 0);
        secondString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, sString.length(), 0);
        spannableStringBuilder.append(secondString);

        SpannableString thirdString = new SpannableString(tString);
        thirdString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, tString.length(), 0);
        spannableStringBuilder.append(thirdString);

        SpannableString forthString = new SpannableString(foString);
        forthString.setSpan(new StyleSpan(Typeface.BOLD), 0, foString.length() , 0);
        forthString.setSpan(new UnderlineSpan(),0, foString.length(), 0);
        forthString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_text_color_light)), 0, foString.length(), 0);
        spannableStringBuilder.append(forthString);

        return spannableStringBuilder;
    }

    /**
     * Shrinks the text to 80% in content_text_color, then attaches an ImageSpan with the
     * ic_direction bitmap over offsets 15 to 16. The text must be at least 16 characters long, or
     * setSpan throws IndexOutOfBoundsException.
     */
    public static SpannableStringBuilder getSpannedText(Context mContext,String text){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(text);
        firstString.setSpan(new RelativeSizeSpan(0.8f), 0, text.length(), 0);
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.content_text_color)), 0, text.length(), 0);
        spannableStringBuilder.append(firstString);

        Bitmap imagerig = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.ic_direction);
        // ALIGN_BASELINE sits the bitmap's bottom on the text baseline. The span replaces the
        // character at offset 15 when drawn.
        spannableStringBuilder.setSpan(new ImageSpan(imagerig, DynamicDrawableSpan.ALIGN_BASELINE),
                15,16,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * The first run keeps its size at factor 1, and the second is drawn at 90%. No colour is set,
     * so both take the TextView's text colour.
     */
    public static SpannableStringBuilder getLargeSmallText(String largeText,String smallText){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(largeText);
        firstString.setSpan(new RelativeSizeSpan(1f), 0, largeText.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString secondString = new SpannableString(smallText);
        secondString.setSpan(new RelativeSizeSpan(0.9f), 0, smallText.length(), 0);
        spannableStringBuilder.append(secondString);

        return spannableStringBuilder;
    }

    /**
     * Wraps the text in big and then b tags for HTML rendering. The text is inserted as is, so any
     * markup it contains is read as markup too.
     */
    public static String changeToBold(String textData){
        String bigData = "<big>" + textData + "</big>";
        return  "<b>" + bigData + "</b>";
    }

    /**
     * Scales by 100, rounds half up with Math.round, then scales back, e.g. 12.3456 becomes
     * 1234.56, then 1235, then 12.35.
     */
    public static double roundTo2DecPlaces(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    /**
     * Parses the amount and clamps anything not greater than zero to 0. NaN is clamped too, since
     * NaN > 0 is false. Non-numeric text throws NumberFormatException.
     */
    public static double validateNegativeAmount(String amount){
        double finalAmount = Double.parseDouble(amount);
        if(!(finalAmount > 0)){
            finalAmount = 0;
        }
        return finalAmount;
    }

    public static String SHA256 (String text) throws NoSuchAlgorithmException {

        MessageDigest md = MessageDigest.getInstance("SHA-256");

        // getBytes() without an argument uses the platform default charset, so the hash of
        // non-ASCII text depends on that charset.
        md.update(text.getBytes());

        byte[] digest = md.digest();
        String result = bytesToHex(digest);

        return result;
    }

    /**
     * Builds lowercase hex two characters per byte, so a SHA-256 digest of 32 bytes becomes 64
     * characters.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns negative bytes into 0 to 255 before conversion, e.g. -1
            // gives ff. Values below 16 get a leading zero, e.g. 10 gives 0a.
            String hex = Integer.toHexString(0xff & bytes[i]);
            if (hex.length() == 1) result.append('0');
            result.append(hex);
        }
        return result.toString();
    }

    /**
     * Turns a price into grouped text through commaSeparatedPrice.
     */
    public static String getProperPriceValue(double priceValue){

        int intNumber = (int)priceValue;
        try {
            // A fractional price is rounded to two places first, but commaSeparatedPrice then
            // rounds it to a whole number, e.g. 1234.56 gives 1,235. The int cast truncates toward
            // zero, so -2.5 takes the whole branch as -2 and comes back as 0.
            if (priceValue > intNumber) {
                String data = String.valueOf(Utilities.roundTo2DecPlaces(priceValue));
                String money = Utilities.commaSeparatedPrice(data);
                return money;
            } else {
                String data = String.valueOf(intNumber);
                String money = Utilities.commaSeparatedPrice(data);
                return money;
            }
        } catch (Exception ex) {
            String data = String.valueOf(priceValue);
            return data;
        }
    }

    /**
     * Rounds to the nearest whole number and groups thousands with the default locale's separator,
     * e.g. 1234567.4 gives 1,234,567 in an English locale. Negative values give 0, and unparsable
     * text is returned unchanged.
     */
    public static String commaSeparatedPrice(String rawData) {

        String formattedString;
        try {
            double number = Double.parseDouble(rawData);
            if(number < 0) {
                return "0";
            }
            formattedString = String.format("%,d", Math.round(number));
        } catch(Exception e) {
            formattedString = rawData;
        }

        return formattedString;
    }

    /**
     * Like commaSeparatedPrice but keeps two decimals, e.g. 1234.5 gives 1,234.50 in an English
     * locale.
     */
    public static String commaSeparatedPriceDecimalRound(String rawData) {

        String formattedString;
        try {

            double number = Double.parseDouble(rawData);
            if(number < 0) {
                return "0";
            }

            double finalPrice = Utilities.roundTo2DecPlaces(number);
            formattedString = String.format("%,.2f", finalPrice);
        } catch(Exception e) {
            formattedString = rawData;
        }

        return formattedString;
    }

    /**
     * Wraps the text in b and then in a font tag with a fixed colour; the result is HTML text for
     * a later Html.fromHtml call.
     */
    public static String changeToBoldText(String textData){
        String bigData = "<b>" + textData + "</b>";
        return  "<font color='#000000'>" + bigData + "</font>";
    }

    /**
     * Same wrapping as changeToBoldText with a different fixed colour.
     */
    public static String changeTextColorRed(String textData){
        return   "<font color='#FB4449'>" + "<b>" + textData + "</b>" + "</font>";
    }

    /**
     * Colour only, no bold, unlike the other font-tag helpers.
     */
    public static String changeTextColorBlue(String textData){
        return   "<font color='#71AFF7'>" + textData + "</font>";
    }

    /**
     * Applies the same bold-and-colour wrapping and parses it at once with Html.fromHtml,
     * returning styled text rather than an HTML string.
     */
    public static Spanned changeToBoldTextHtml(String textData){
        String bigData = "<b>" + textData + "</b>";
        return  Html.fromHtml("<font color='#1a3a4c'>" + bigData + "</font>");
    }

    /**
     * Keeps one digit after the first dot by cutting at the dot's index plus 2, e.g. 3.456 becomes
     * 3.4, truncated rather than rounded. A result of 0.0 or 0 is shown as 0.1 km. The input needs
     * a dot followed by at least one digit for the cut to keep a decimal.
     */
    public static String getProperDistance(String distance){
        int p = distance.indexOf(".") + 2;
        String tempDistance = distance.substring(0, p);

        if(tempDistance.equalsIgnoreCase("0.0") || tempDistance.equalsIgnoreCase("0")){
            tempDistance = "0.1";
        }

        return tempDistance + " km";
    }

    /**
     * Same cut as getProperDistance, but a zero result gives an empty string instead of 0.1 km.
     */
    public static String getDistanceWithZeroCheck(String distance){
        int p = distance.indexOf(".") + 2;
        String tempDistance = distance.substring(0, p);

        if(tempDistance.equalsIgnoreCase("0.0") || tempDistance.equalsIgnoreCase("0")){
            return "";
        }

        return tempDistance + " km";
    }

    public static void resizeWtImages(Context mContext, ImageView imageView) {

        Point deviceDimensions = Utilities.deviceDimensions(mContext);

        // deviceDimensions.y / 3 is int division, so Math.round receives an already truncated
        // value, e.g. 2000 px gives 666. Width becomes the full display width.
        int height = Math.round(deviceDimensions.y / 3);
        imageView.getLayoutParams().width = deviceDimensions.x;
        imageView.getLayoutParams().height = height;

    }

    /**
     * Sets the height to two thirds of the display height, rounded to nearest, e.g. 2000 px gives
     * 1333. The width is left as it is.
     */
    public static void resizeProfileImages(Context mContext, ImageView imageView) {

        Point deviceDimensions = Utilities.deviceDimensions(mContext);

        double heightData = deviceDimensions.y;
        int height = (int) Math.round(heightData / 1.5);
        imageView.getLayoutParams().height = height;

    }

    /**
     * The bar-background flag has to be set and the translucent-status flag cleared for
     * setStatusBarColor to take effect. That call exists from API 21, hence the version check.
     */
    public  static  void ChangeStatusBar(Activity activity){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.AppThemeHead));
        }
    }

    /**
     * Sets a black status bar on API 21 and above; older devices are left unchanged.
     */
    public static void ChangeStatusBarHome(Activity activity){

        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
        }
    }

    public static void ChangeStatusBarWhite(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, from API 23, draws status icons dark so they stay
            // visible on white. setSystemUiVisibility replaces all other visibility flags on the
            // decor view with this one.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    /**
     * Same steps as ChangeStatusBarWhite with home_top_bg as the bar colour, also limited to API
     * 23 and above.
     */
    public static void ChangeStatusBarLight(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.home_top_bg));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * URLEncoder applies form encoding, so spaces become + rather than %20, and reserved
     * characters such as & and = are percent-encoded.
     */
    public static String encodedString(String inputString){
        try {
            inputString = URLEncoder.encode(inputString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return inputString;
    }

    /**
     * Only spaces are replaced with %20; other characters pass through. A null url makes replace
     * throw, the catch prints it, and null is returned.
     */
    public static String removeSpaceForUrl(String url) {
        try {
            return url.replace(" ", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Removes each occurrence of the literal text null followed by a comma, e.g. a,null,b becomes
     * a,b. A trailing null with no comma stays. Null input returns null after the caught
     * exception.
     */
    public static String removeNullFromString(String inputString){

        try{
            String finalData = inputString.replace("null,", "");
            return finalData;
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return inputString;
    }

    /**
     * Input must follow yyyy-MM-dd HH:mm:ss. Index 11 is where the time starts, after ten date
     * characters and the space, and that time text is replaced with 00:00:00.
     */
    public static String getCurrentDateWithMidNight(String date) {
        String newDate = date.substring(11);
        String finalDate = date.replace(newDate,"00:00:00");
        return finalDate;
    }

    /**
     * Same split at index 11 as getCurrentDateWithMidNight, with 23:59:59 as the replacement time.
     */
    public static String getCurrentDateWithUpcomingNight(String date) {
        String newDate = date.substring(11);
        String finalDate = date.replace(newDate,"23:59:59");
        return finalDate;
    }

    /**
     * A count of 0 or below gives the bare label Cheer, 1 gives the singular, and larger counts
     * give the number with Cheers.
     */
    public static String getCheerText(int cheers){
       String returnText;
       if(cheers == 0){
           returnText = "Cheer";
       }else {
           if (cheers == 1) {
               returnText = "1 Cheer";
           } else {
               if( cheers > 1){
                   returnText = cheers + " Cheers";
               }else{
                   returnText = "Cheer";
               }
           }
       }

       return returnText;
    }

    /**
     * Loads the image asynchronously with Picasso and sets the bitmap as the layout's background
     * once it arrives. On failure or while loading, the background is not changed.
     */
    public static void setImageToView(final Context mContext, String imageUrl, final LinearLayout mLayout){

        Picasso.get().load(imageUrl).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                Drawable d = new BitmapDrawable(mContext.getResources(), bitmap);
                mLayout.setBackgroundDrawable(d);

            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }

    /**
     * Same wording rules as getCheerText, applied to a parsed string; non-numeric input also gives
     * Comment.
     */
    public static String getCommentText(String commentNum){

        String returnText;

        try {

            int comment = Integer.parseInt(commentNum);

            if(comment == 0){
                returnText = "Comment";
            }else {
                if (comment == 1) {
                    returnText = "1 Comment";
                } else {
                    if( comment > 1){
                        returnText = comment + " Comments";
                    }else{
                        returnText = "Comment";
                    }
                }
            }

        }catch (NumberFormatException e){
            e.printStackTrace();
            returnText = "Comment";
        }

        return returnText;
    }

    /**
     * Checks whether the last three characters are ing, ignoring case. A string shorter than three
     * characters makes substring throw, and the catch turns that into false.
     */
    public static Boolean isIngAvailableInLast(String inputString){
       boolean runCheck = false;
        try {
            String isIng = inputString.substring(inputString.length() - 3);
            if(isIng.equalsIgnoreCase("ing")){
                runCheck = true;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return  runCheck;
    }

    /**
     * Scales by densityDpi / 160, the baseline density, e.g. 10 dp at 480 dpi gives 30 px.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * Inverse of convertDpToPixel, e.g. 30 px at 480 dpi gives 10 dp.
     */
    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Replaces any filters already on the EditText with this single length filter, so earlier
     * filters are dropped.
     */
    public static void setEditTextMaxLength(EditText editText, int length) {

        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Two named sports get Grounds appended. Otherwise the ending picks a suffix: my becomes mies,
     * ty becomes ties, ey and rt add s, h adds es, and d, m, l, e, k, a or r add s. For example,
     * Facility becomes Facilities and Match becomes Matches. Any other ending is returned trimmed
     * but unchanged.
     */
    public static String getDesiredPlurals(String text){

        String plurals = text.trim();
        if(plurals.equalsIgnoreCase("Mini Football") || plurals.equalsIgnoreCase("Box Cricket")){
            return plurals + " Grounds";
        }else {

            // The trimmed text needs at least two characters, or substring throws. The my and ty
            // cases use replace, which swaps each occurrence of the pair in the text, not only the
            // ending.
            String newPlurals = plurals.substring(plurals.length() - 2);
            String finalValue = text.trim();

            if (newPlurals.equalsIgnoreCase("my")) {
                finalValue = finalValue.replace(newPlurals, "mies");
            }else if (newPlurals.equalsIgnoreCase("ty")) {
                finalValue = finalValue.replace(newPlurals, "ties");
            } else if (newPlurals.equalsIgnoreCase("ey")) {
                finalValue += 's';
            } else if (newPlurals.equalsIgnoreCase("rt")) {
                finalValue += 's';
            } else if (plurals.substring(plurals.length() - 1).equalsIgnoreCase("h")) {
                plurals = "es";
                finalValue += plurals;
            } else if (plurals.substring(plurals.length() - 1).equalsIgnoreCase("d")) {
                finalValue += 's';
            } else if (plurals.substring(plurals.length() - 1).equalsIgnoreCase("m")) {
                finalValue += 's';
            } else if (plurals.substring(plurals.length() - 1).equalsIgnoreCase("l")) {
                finalValue += 's';
            } else if (plurals.substring(plurals.length() - 1).equalsIgnoreCase("e")) {
                finalValue += 's';
            } else if (plurals.substring(plurals.length() - 1).equalsIgnoreCase("k")) {
                finalValue += 's';
            } else if (plurals.substring(plurals.length() - 1).equalsIgnoreCase("a")) {
                finalValue += 's';
            }else if (plurals.substring(plurals.length() - 1).equalsIgnoreCase("r")) {
                finalValue += 's';
            }

            return finalValue;
        }
    }

    /**
     * Returns General Fitness as given. Known activity names, matched ignoring case, get fixed
     * Let's phrasing. Where the category is appended, its input casing is kept, e.g. zumba gives
     * Let's Do zumba.
     */
    public static String getEventHeading(String category){

        if(category.equalsIgnoreCase("General Fitness")){
            return category;
        }

        if(category.equalsIgnoreCase("Dance")){
            category = "Let's Go Dancing";
        }else if(category.equalsIgnoreCase("Yoga")){
            category = "Let's Do Yoga";
        }else if(category.equalsIgnoreCase("Krav Maga")){
            category = "Let's Do " + category;
        }else if(category.equalsIgnoreCase("Zumba")){
            category = "Let's Do " + category;
        }else if(category.equalsIgnoreCase("Pilates")){
            category = "Let's Go For " + category;
        }else if(category.equalsIgnoreCase("Zipline")){
            category = "Let's Go Ziplining";
        }else if(category.equalsIgnoreCase("Archery")){
            category = "Let's Go For " + category;
        }else if(category.equalsIgnoreCase("Catapult")){
            category = "Let's Go Catapulting";
        }else if(category.equalsIgnoreCase("Hot Air Balloon")){
            category = "Let's Go Hot Air Ballooning";
        }else if(category.equalsIgnoreCase("ATV Ride")){
            category = "Let's Go For A " + category;
        }else if(category.equalsIgnoreCase("Crossfit")){
            category = "Let's Go For " + category;
        }else if(category.equalsIgnoreCase("Spinning Class")){
            category = "Let's Go For A " + category;
        }else if(category.equalsIgnoreCase("Trampoline (Bungee Jumping)")){
            category = "Let's Hit The " + category;
        }else if(category.equalsIgnoreCase("Treadmill")){
            category = "Let's Hit The " + category;
        }else if(category.equalsIgnoreCase("Mixed Martial Arts")){
            category = "Let's Do " + category;
        }else if(category.equalsIgnoreCase("Taekwondo")){
            category = "Let's Do " + category;
        }else if(category.equalsIgnoreCase("River Running (Whitewater Kayaking)")){
            category = "Let's Do " + category;
        }else if(category.equalsIgnoreCase("Gymnastics")){
            category = "Let's Do " + category;
        }else if(category.equalsIgnoreCase("Kung Fu")){
            category = "Let's Do " + category;
        }else if(category.equalsIgnoreCase("Hurdles")){
            category = "Let's Do " + category;
        }else if(category.equalsIgnoreCase("Karate")){
            category = "Let's Do " + category;
        }else if(category.equalsIgnoreCase("Judo")){
            category = "Let's Do " + category;
        }else if(category.equalsIgnoreCase("Stairmaster")){
            category = "Let's Hit The " + category;
        }else if(category.endsWith("ing")){
            // Reached only when no named activity matched. The endsWith test is case-sensitive, so
            // Swimming gets Let's Go while SWIMMING falls to Let's Play.
            category = "Let's Go " + category;
        }else{
            category = "Let's Play " + category;
        }
        
        return category;
    }

    /**
     * Returns the part after the first = of the trimmed URL, e.g. a watch URL ending v=abc123
     * yields abc123. A URL without = is returned unchanged.
     */
    public static String getYouTubeVideoId(String youTubeVideoUrl){

        String[] separated = youTubeVideoUrl.trim().split("=");
        if(separated.length > 1){
            return separated[1];
        }

        return youTubeVideoUrl;
    }

    /**
     * Returns the text before the first space of the trimmed name; a single word comes back whole.
     */
    public static String getUserFirstName(String fullName){

        String[] separated = fullName.trim().split(" ");
        if(separated.length > 0){
            return separated[0];
        }

        return fullName;
    }

    /**
     * Like getYouTubeVideoId, but without trimming. When there is no =, the index exception is
     * caught and an empty string is returned instead of the input.
     */
    public static String getYouTubeId(String url) {
        String youtubeId = "";
        try {
            String[] split = url.split("=");
            youtubeId = split[1];
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return youtubeId;
    }

    /**
     * Full-timestamp counterpart of getDesireFormatFromDate. The output pattern is compiled
     * outside the try, so an illegal pattern throws to the caller, while a parse failure gives an
     * empty string.
     */
    public static String getDesireFormatFromFullDate(String desireDateFormat, String date){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(desireDateFormat, Locale.getDefault());
        String finalValue = "";
        try{
            Date date1 = inputFormat.parse(date);
            finalValue = outputFormat.format(date1);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return finalValue;
    }

}
