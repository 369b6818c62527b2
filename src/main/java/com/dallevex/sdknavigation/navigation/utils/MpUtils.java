/*
 * Static helpers and constant holders. Graph and GraphAllGpx hold key strings for chart and GPX
 * point data: a table name, period codes and field names. The methods format timestamps, pad
 * numbers, format durations, scale a color's alpha and test strings for blankness. None of them
 * keeps state, and each SimpleDateFormat is created inside its call.
 */
package com.dallevex.sdknavigation.navigation.utils;

import android.graphics.Color;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MpUtils {

    public final static class Graph {
        public static final String tableName()
        {
            return "Chart";
        }
        public final static String PERIOD_INTRADAY = "oneDay";
        public final static String PERIOD_ONE_WEEK = "oneWeek";
        public final static String PERIOD_ONE_MONTH = "oneMonth";
        public final static String PERIOD_SIX_MONTHS = "sixMonths";
        public final static String PERIOD_ONE_YEAR = "oneYear";
        public final static String PERIOD_FIVE_YEARS = "fiveYears";

        public static final String price        = "value";
        public static final String maxPrice     = "maxValue";
        public static final String minPrice     = "minValue";
        public static final String timestamp    = "timestamp";
        public static final String isin         = "isin";
        public static final String marketPlace  = "marketPlace";
        public static final String startTimestamp = "startDate";
        public static final String endTimestamp = "endDate";
        public static final String period       = "period";
        public static final String isRealTime   = "isRealTime";
        public static final String previousClosePrice = "prevClose";
    }

    public final static class GraphAllGpx{

        public static final String altitude        = "altitude";
        public static final String latitude        = "latitude";
        public static final String longitude       = "longitude";
        public static final String previousClosePoints = "previousClosePoints";
    }

    private static final String SIMPLE_SHORT_DATE_PATTERN = "dd/MM/yyyy";
    private static final String SIMPLE_SHORT_DATE_LIST = "dd-MM-yyyy";

    public static String getDateFromTimeStamp(long aTimeStamp)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_SHORT_DATE_PATTERN);
        Date date = new Date (aTimeStamp);
        String formatedDate = "";
        return formatedDate;
    }

    /**
     * aTimeStamp is milliseconds since the epoch, formatted as dd-MM-yyyy in the default time
     * zone; for example, 0 gives 01-01-1970 in UTC.
     */
    public static String getDateFromTimeStampForList(long aTimeStamp)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_SHORT_DATE_LIST);
        Date date = new Date (aTimeStamp);
        String formatedDate = sdf.format(date);
        return formatedDate;
    }

    /**
     * Scales only the alpha channel. Opacity 0.5 on a fully opaque color (alpha 255) gives
     * round(127.5) = 128, and red, green and blue stay unchanged.
     */
    public static int getColorWithAlpha(int fillColor, float opacity)
    {
       return Color.argb(Math.round(Color.alpha(fillColor) * opacity), Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor));
    }

    /**
     * Adds a single leading zero only when the decimal text is one character long. 5 becomes "05"
     * and 12 stays "12", while -5 stays "-5" because its text already has two characters.
     */
    public static String format(int value) {
        final StringBuilder sb = new StringBuilder();
        sb.append(value);
        if (sb.length() < 2) {
            sb.insert(0, '0');
        }

        return sb.toString();
    }

    /**
     * Splits the total into whole minutes and the remaining seconds, dropping fractions. 125.7
     * gives 2 and 5, shown as "2 : 05". Minutes are not capped at 60, so 3725 gives "62 : 05".
     */
    public static String durationFormatter(double totalSecs) {
        int seconds = (int) (totalSecs % 60);
        int minutes = (int) (totalSecs / 60);

        Log.i("CustomTrackProgress","timestamp="+totalSecs);
        Log.i("CustomTrackProgress","minutes="+seconds);
        Log.i("CustomTrackProgress","hours="+minutes);
        Log.i("CustomTrackProgress","------------------------------");

        return String.format("%d : %02d", minutes, seconds);
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /**
     * Null, empty and whitespace-only strings count as blank, with whitespace as defined by
     * Character.isWhitespace. The loop returns false at the first character that is not
     * whitespace.
     */
    public static boolean isBlank(String s) {
        if (s == null || s.length() == 0) {
            return true;
        }

        int l = s.length();

        for (int i = 0; i < l; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
