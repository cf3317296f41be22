/*
 * Turns epoch-second strings and Dates into display text. getOrderStatusText formats through
 * formatEpochSeconds, which converts seconds to milliseconds and calls formatTimestamp. timeAgo
 * works on its own.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class DateUtil {
    public static final int zeroValue;

    static {
        zeroValue = 0;
        new ThreadLocal();
    }

    /**
     * timestamp is in epoch seconds, and a non-numeric value makes parseLong throw, which the
     * catch turns into "". Statuses 2, 3 and 1 each place the month-day hour:minute text between
     * their own fixed words. Any other status returns one fixed string.
     */
    public static String getOrderStatusText(int status, String timestamp) {
        try {
            Calendar today = Calendar.getInstance();
            today.set(11, 0);
            today.set(12, 0);
            today.set(13, 0);
            Calendar order = Calendar.getInstance();
            Date d = new Date(Long.parseLong(timestamp) * 1000L);
            order.setTime(d);
            order.set(11, 23);
            order.set(12, 59);
            order.set(13, 59);
            order.getTimeInMillis();
            today.getTimeInMillis();
            if (status == 2) {
                return formatEpochSeconds(timestamp, "MM\u6708dd\u65e5 HH:mm") + " \u5f00\u62cd";
            }
            if (status == 3) {
                return "\u9884\u8ba1" + formatEpochSeconds(timestamp, "MM\u6708dd\u65e5 HH:mm") + " \u7ed3\u675f";
            }
            if (status == 1) {
                return "\u5df2\u4e8e" + formatEpochSeconds(timestamp, "MM\u6708dd\u65e5 HH:mm") + " \u7ed3\u675f";
            }
            return "\u5df2\u7ed3\u675f";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatTimestamp(long timestampMillis, String format) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestampMillis);
        // A new SimpleDateFormat is created per call because that class cannot be shared across
        // threads. The default time zone applies, and an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat fmt = new SimpleDateFormat(format);
        return fmt.format(cal.getTime());
    }

    public static String formatEpochSeconds(String epochSeconds, String format) {
        try {
            // Appends "000" rather than multiplying: "12" becomes 12000 ms, while "12.5" or ""
            // fail to parse and yield "".
            return formatTimestamp(Long.parseLong(epochSeconds + "000"), format);
        } catch (Exception e) {
            return "";
        }
    }

    public static String timeAgo(Date target) {
        long diffSec = (new Date().getTime() - target.getTime()) / 1000L;
        // A zero or negative difference, meaning the date is now or in the future, falls back to
        // the locale's full date text.
        if (diffSec <= 0L) {
            return target.toLocaleString();
        }
        // Units use fixed lengths (365-day years, 30-day months), and the first nonzero unit wins.
        // 90000 s gives 1 day, and 40 days gives 1 month rather than weeks.
        long years = diffSec / 31536000L;
        if (years > 0L) {
            return androidx.lifecycle.SharedHelpers.withSuffix(years, "\u5e74\u524d");
        }
        long months = diffSec / 2592000L;
        if (months > 0L) {
            return androidx.lifecycle.SharedHelpers.withSuffix(months, "\u4e2a\u6708\u524d");
        }
        long weeks = diffSec / 604800L;
        if (weeks > 0L) {
            return androidx.lifecycle.SharedHelpers.withSuffix(weeks, "\u5468\u524d");
        }
        long days = diffSec / 86400L;
        if (days > 0L) {
            return androidx.lifecycle.SharedHelpers.withSuffix(days, "\u5929\u524d");
        }
        long hours = diffSec / 3600L;
        if (hours > 0L) {
            return androidx.lifecycle.SharedHelpers.withSuffix(hours, "\u5c0f\u65f6\u524d");
        }
        long minutes = diffSec / 60L;
        if (minutes > 0L) {
            return androidx.lifecycle.SharedHelpers.withSuffix(minutes, "\u5206\u949f\u524d");
        }
        return "\u521a\u521a";
    }
}
