/*
 * Date helpers built on one static Monday-first calendar, which resetCalendar clears and reloads
 * before each use. formatWeekday works from Date.getDay alone.
 */
package com.fx678.finace.m2002.api;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class WeekDateUtil {

    private static GregorianCalendar calendar = null;

    static {
        calendar = new GregorianCalendar(Locale.CHINA);
        calendar.setLenient(true);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
    }

    private static void resetCalendar(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("argument date must be not null");
        }
        calendar.clear();
        calendar.setTime(date);
    }

    /**
     * A null date throws IllegalArgumentException. Negative days move backwards, and month ends
     * roll over, so Jan 31 plus 1 gives Feb 1.
     */
    public static Date addDays(Date date, int days) {
        resetCalendar(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    public static String formatWeekday(Date date) {
        int dayOfWeek = date.getDay();
        // getDay gives 0 for Sunday through 6 for Saturday, which indexes the seven-character
        // string.
        return "周" + "日一二三四五六".charAt(dayOfWeek);
    }

}
