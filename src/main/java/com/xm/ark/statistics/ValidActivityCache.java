/*
 * Remembers activity names in a set and checks names against it. checkActivity looks a name up,
 * and when it is absent or empty it formats the activity_show_invalid_activity string resource
 * with that name and passes the text to showInvalidActivity. The set lives in a lazily created
 * process-wide instance and is never pruned, so entries added through
 * StatisticsManager.recordActivity stay for the life of the process.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.R;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ValidActivityCache {
    /**
     * A HashSet, so adding a name twice keeps one entry. Null can be added too, but
     * containsActivity never matches it.
     */
    private final Set<String> validActivities = new HashSet<>();

    private static ValidActivityCache instance;

    private ValidActivityCache() {
    }

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    static ValidActivityCache getInstance() {
        if (instance == null) {
            instance = new ValidActivityCache();
        }
        final ValidActivityCache instance1 = ValidActivityCache.instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance1;
    }

    void addActivity(String activity) {
        validActivities.add(activity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Null or empty names count as absent without the set being consulted.
     */
    private boolean containsActivity(String activity) {
        if (TextUtils.isEmpty(activity)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        final boolean contains = validActivities.contains(activity);
        for (int i = 0; i < 10; i++) {
        }
        return contains;
    }

    void checkActivity(String activity) {
        final Context context = BaseApplicationProxy.getContext();
        if (!containsActivity(activity)) {
            // The string resource takes the activity name as its format argument. The context
            // comes from BaseApplicationProxy.getContext(), which must already return a usable
            // context when this runs.
            showInvalidActivity(context.getResources().getString(R.string.activity_show_invalid_activity, activity));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void showInvalidActivity(String activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
