/*
 * Turns millisecond timestamps into localized weekday names. It also sorts them into past, today
 * or future by calendar day in the device's default time zone, not by elapsed time.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.content.Context;

import com.dorrorix.pieceful_android.lib.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public enum DateComparisonResult {
        PAST_TIMES, TODAY, FUTURE
    }

    /**
     * Calendar.getInstance uses the default time zone, so the weekday is the local one for that
     * instant.
     */
    public static String getDayOfWeek(Context context, long timeStamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeStamp);

        String dayOfWeekName;
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                dayOfWeekName = context.getString(R.string.sunday);
                break;
            case Calendar.MONDAY:
                dayOfWeekName = context.getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                dayOfWeekName = context.getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                dayOfWeekName = context.getString(R.string.wednesday);
                break;
            case Calendar.THURSDAY:
                dayOfWeekName = context.getString(R.string.thursday);
                break;
            case Calendar.FRIDAY:
                dayOfWeekName = context.getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                dayOfWeekName = context.getString(R.string.saturday);
                break;
            // DAY_OF_WEEK only yields SUNDAY through SATURDAY, so this empty-name branch is just a
            // fallback.
            default:
                dayOfWeekName = "";
                break;
        }
        return dayOfWeekName;
    }

    /**
     * Compares calendar dates, not instants. One minute before midnight of the previous day is
     * PAST_TIMES, while any time later in the current day, even hours ahead, is TODAY.
     */
    public static DateComparisonResult dateComparison(long timeStamp) {
        Date targetDate = new Date(timeStamp);
        Date curDate = new Date(System.currentTimeMillis());
        DateComparisonResult dateComparisonResult;

        // The formatters are built on each call and use the default time zone. Year, month and day
        // are printed and parsed back into ints for comparison.
        SimpleDateFormat yearSDF = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthSDF = new SimpleDateFormat("MM");
        SimpleDateFormat daySDF = new SimpleDateFormat("dd");

        int targetYear = Integer.parseInt(yearSDF.format(targetDate));
        int targetMoth = Integer.parseInt(monthSDF.format(targetDate));
        int targetDay = Integer.parseInt(daySDF.format(targetDate));

        int curYear = Integer.parseInt(yearSDF.format(curDate));
        int curMoth = Integer.parseInt(monthSDF.format(curDate));
        int curDay = Integer.parseInt(daySDF.format(curDate));

        // Year is checked first, then month, then day, so an earlier year is past whatever its
        // month and day are.
        if (targetYear < curYear) {
            dateComparisonResult = DateComparisonResult.PAST_TIMES;
        } else if (targetYear == curYear) {
            if (targetMoth < curMoth) {
                dateComparisonResult = DateComparisonResult.PAST_TIMES;
            } else if (targetMoth == curMoth) {
                if (targetDay < curDay) {
                    dateComparisonResult = DateComparisonResult.PAST_TIMES;
                } else if (targetDay == curDay) {
                    dateComparisonResult = DateComparisonResult.TODAY;
                } else {
                    dateComparisonResult = DateComparisonResult.FUTURE;
                }
            } else {
                dateComparisonResult = DateComparisonResult.FUTURE;
            }
        } else {
            dateComparisonResult = DateComparisonResult.FUTURE;
        }

        return dateComparisonResult;
    }
}
