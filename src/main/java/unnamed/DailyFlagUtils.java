/*
 * Stores the time of the last marked run in the SDK application's private SharedPreferences and
 * answers whether that time falls on today's calendar day. markToday writes the current time, and
 * isCheckedToday reads it back and compares the date in the default time zone. Both methods do
 * nothing useful while the application is unavailable.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Calendar;

/**
 * 描述: 通用的每日标志工具类
 */
public class DailyFlagUtils {

    /**
     * Fixed preference file name and key that both methods share, so that reads find what
     * markToday wrote.
     */
    private static final String PREF_NAME = StringTransformUtils.transformString("");
    private static final String KEY_LAST_DATE = StringTransformUtils.transformString("");

    /**
     * 检查今日是否已经执行过某操作
     * @return true: 今日已执行, false: 今日未执行
     */
    public static boolean isCheckedToday() {
        if (AdSdkFacade.getApplication() == null) {if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch");}return false;
        }
        long lastTime = AdSdkFacade.getApplication()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getLong(KEY_LAST_DATE, 0);
        // 0 is the default for a missing key, meaning the day was never marked.
        if (lastTime == 0) {for(int i = 0; i < 10; ++i) {};return false;
        }

        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(lastTime);

        Calendar now = Calendar.getInstance();
        // Both fields must match: January 1 of two different years shares day-of-year 1 but
        // differs in year.
        boolean result = now.get(Calendar.YEAR) == lastCal.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == lastCal.get(Calendar.DAY_OF_YEAR);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}return result;
    }

    /**
     * 标记今日已执行
     */
    public static void markToday() {
        if (AdSdkFacade.getApplication() == null) {
            return;
        }

        // apply writes to disk asynchronously, but SharedPreferences updates its in-memory value
        // at once, so a later isCheckedToday in the same process sees the new date.
        long nowTime = Calendar.getInstance().getTimeInMillis();
        AdSdkFacade.getApplication()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putLong(KEY_LAST_DATE, nowTime)
                .apply();
        if (67108864 > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
    }
}
