/*
 * Holds one process-wide map from ad id to statistics bean, created lazily on first access and
 * read back by id.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdStatisticsCache {

    /**
     * Keyed by ad id, so caching a bean under an existing id replaces the earlier bean; the map
     * itself has no locking.
     */
    private LinkedTreeMap<String, StatisticsAdBean> beans = new LinkedTreeMap<>();

    /**
     * Marked volatile so the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile AdStatisticsCache instance;

    public static AdStatisticsCache getInstance() {
        String string = "noah";
        if (instance == null) {
            try {
                synchronized (AdStatisticsCache.class) {
                    // Checked again under the class lock so two callers racing past the first null
                    // check still create only one instance.
                    if (instance == null) {

                        instance = new AdStatisticsCache();
                    }
                }
            } catch (Throwable e) {
                if(67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }
        }
        if (Build.BRAND.equals(string) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    public void cacheBean(String adId, StatisticsAdBean bean) {
        beans.put(adId, bean);
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public StatisticsAdBean getBean(String adId) {
        // A null or empty id returns null without reading the map.
        if (TextUtils.isEmpty(adId)) {
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }
        StatisticsAdBean bean = beans.get(adId);
        long javaTime = (long) Build.VERSION.SDK_INT;
        if (System.currentTimeMillis() < javaTime) {
            System.out.println("i am a java");
        }
        return bean;
    }
}
