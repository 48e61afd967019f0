/*
 * Turns a calendar's date into inclusive millisecond bounds of its day or month, and formats byte
 * counts for display. Every bound starts from dayStart, a clone cut back to midnight, so the
 * caller's calendar is never changed.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.Calendar;

/** Time ranges for traffic queries (the day or month holding a date) and byte counts for display. */
public class TrafficUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatBytes(Long bytes) {
        // null counts as 0. For example, 1536 divides once to 1.5 and prints "1.5KB", and the loop
        // stops dividing at TB.
        double value = bytes == null ? 0 : bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(value) + UNITS[unit];
    }

    private static Calendar dayStart(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static Long getDayStartTime(Calendar calendar) {
        return dayStart(calendar).getTimeInMillis();
    }

    public static Long getDayEndTime(Calendar calendar) {
        Calendar c = dayStart(calendar);
        c.add(Calendar.DAY_OF_MONTH, 1);
        // The next midnight minus 1 ms is the day's last millisecond.
        return c.getTimeInMillis() - 1;
    }

    public static Long getMonthStartTime(Calendar calendar) {
        Calendar c = dayStart(calendar);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    public static Long getMonthEndTime(Calendar calendar) {
        Calendar c = dayStart(calendar);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // From the first of the month at midnight, one month on minus 1 ms gives the month's last
        // millisecond, e.g. Feb 29 23:59:59.999 in a leap year.
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }
}
