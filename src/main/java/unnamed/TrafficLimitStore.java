/*
 * Stores the monthly traffic limit and the reminder limit as longs in the private traffic_limit
 * preferences file. Each limit has a static getter and setter that take a Context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户设置的每月流量额度和提醒额度
 */
public class TrafficLimitStore {

    private static final String PREFS_NAME = "traffic_limit";
    private static final String KEY_USED_LIMIT = "used_traffic_limit";
    private static final String KEY_REMIND_LIMIT = "remind_traffic_limit";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getUsedTrafficLimit(Context context) {
        // Returns 0 when no limit was ever saved.
        return prefs(context).getLong(KEY_USED_LIMIT, 0L);
    }

    public static void setUsedTrafficLimit(Context context, long limit) {
        // apply writes to disk in the background, but a later get in the same process already sees
        // the new value.
        prefs(context).edit().putLong(KEY_USED_LIMIT, limit).apply();
    }

    public static long getRemindTrafficLimit(Context context) {
        return prefs(context).getLong(KEY_REMIND_LIMIT, 0L);
    }

    public static void setRemindTrafficLimit(Context context, long limit) {
        prefs(context).edit().putLong(KEY_REMIND_LIMIT, limit).apply();
    }
}
