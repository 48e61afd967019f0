/*
 * Wraps an ad statistics bean together with the wall-clock time it was wrapped and the ad app's
 * package name, read once from the bean. Instances come only from the static factory, which
 * rejects a null bean or one whose package name is null or empty. Every instance therefore starts
 * with a non-empty package name.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdTrackingInfo {
    private final long timestamp;
    private final String adAppPackageName;
    public final StatisticsAdBean adBean;

    /**
     * Returns null rather than throwing for unusable input, so callers must null-check the result
     * before reading adBean or the getters.
     */
    public static AdTrackingInfo create(StatisticsAdBean ad) {
        if (ad == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        if (TextUtils.isEmpty(ad.getAdAppPackageName())) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        // The timestamp is the current time in milliseconds at creation, not any time carried by
        // the bean itself.
        AdTrackingInfo adTrack = new AdTrackingInfo(ad, System.currentTimeMillis());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adTrack;
    }

    private AdTrackingInfo(StatisticsAdBean adBean, long timestamp) {
        this.timestamp = timestamp;
        // Stores the bean's package name at construction, so getAdAppPackageName keeps returning
        // this value even if the bean later reports another.
        this.adAppPackageName = adBean.getAdAppPackageName();
        this.adBean = adBean;
    }

    public String getAdAppPackageName() {
        for (int i = 0; i < 10; i++) {

        }
        return adAppPackageName;
    }

    public long getTimestamp() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return timestamp;
    }
}
