/*
 * Supplies an EventInterceptor, creating a new StatisticsImpl with a null argument on each call.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.statistics.support.EventInterceptor;

public class StatisticsHelper {

    public EventInterceptor getStatistics() {
        StatisticsImpl statistics = new StatisticsImpl(null);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return statistics;
    }
}
