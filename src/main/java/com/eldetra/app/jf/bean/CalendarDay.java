/*
 * A calendar date that converts to a Calendar and compares by date.
 */
package com.eldetra.app.jf.bean;

import java.util.Calendar;

/**
 * One day of the calendar; month is 0-based as in java.util.Calendar.
 */
public class CalendarDay {
    public final int year;
    public final int month;
    public final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the time fields, giving midnight.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * Packs year, month and day into one number, e.g. (2024, 0, 31) gives 777247, below (2024, 1,
     * 1) at 777249.
     */
    public int compareTo(CalendarDay other) {
        return Integer.compare((year * 12 + month) * 32 + day, (other.year * 12 + other.month) * 32 + other.day);
    }
}
