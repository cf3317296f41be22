package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

/** The app's date pickers count days in UTC: today() is today's date at midnight UTC. */
public final class UtcCalendar {

    private UtcCalendar() {
    }

    public static Calendar today() {
        Calendar local = Calendar.getInstance();
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.clear();
        today.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return today;
    }
}
