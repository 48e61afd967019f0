/*
 * Tracks the eCPM of each shown ad for the current day and turns the running total into an ARPU
 * figure. load takes an AdLoader and passes its eCPM to reportEcpm. reportEcpm sends it through
 * dispatchArpu as a BigDecimal. recordEcpm then updates the counters under the write lock, reports
 * the new ARPU to the ResultCallback when it qualifies, and saves a JSON snapshot to MMKV. The
 * constructor restores the counters from a JSON snapshot read from the same MMKV store. The single
 * instance is created lazily.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdEcpmManager implements AdLoadCallback {
    /**
     * Guards the day counters and the cached ARPU; only recordEcpm takes it, and it holds the
     * write lock for the whole update and persist step.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private static final String statsKey = StringTransformUtils.transformString("");
    private static final String lastShowDateKey = StringTransformUtils.transformString("");
    private static final String cacheKey = StringTransformUtils.transformString("");
    private static final String ecpmKey = StringTransformUtils.transformString("");

    private final SimpleDateFormat dayFormat = new SimpleDateFormat(StringTransformUtils.transformString(""), Locale.getDefault());
    private final MMKV store = MMKVUtils.mmkvWithID(StringTransformUtils.transformString(""));

    private int adShowCount = 0; //总的广告展示次数
    private BigDecimal accumulativeEcpm; //累计ecpm

    /**
     * cacheDayArpu is the last ARPU computed and cacheDate is the day it was computed on,
     * formatted by dayFormat; a cacheDate that is null, empty or not today makes recordEcpm reset
     * all three totals.
     */
    private BigDecimal cacheDayArpu; //当天的accumulativeArpu缓存
    private String cacheDate; //当天的日期缓存

    /**
     * 记录ecpm，缓存，回调
     */
    private void recordEcpm(String slotId, ResultCallback callback, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            String slotIdText = StringTransformUtils.transformString("") + slotId;
            String ecpmText = StringTransformUtils.transformString("") + ecpm;
            //缓存日期不是今天,重新初始化
            if (!isDateToday(cacheDate)) {
                adShowCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                cacheDayArpu = new BigDecimal(0);
            }
            String showCountBefore = StringTransformUtils.transformString("")
                    + adShowCount;
            String ecpmBefore = StringTransformUtils.transformString("")
                    + accumulativeEcpm.toString();
            String arpuBefore = StringTransformUtils.transformString("") + cacheDayArpu.toString();
            adShowCount += 1;// 累计广告展示次数
            accumulativeEcpm = accumulativeEcpm.add(ecpm);// 累计ecpm

            String showCountAfter = StringTransformUtils.transformString("")
                    + adShowCount;
            String ecpmAfter = StringTransformUtils.transformString("")
                    + accumulativeEcpm.toString();
            //计算accumulativeArpu：ARPU=(ECPM/1000)*100，保留3位小数，向上取整
            BigDecimal accumulativeArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            String arpuAfter = StringTransformUtils.transformString("")
                    + accumulativeArpu.toString();
            //计算结果与缓存不同时才回调上报
            if (isFirstShowToday()) {
                StringTransformUtils.transformString("");
                if (accumulativeArpu.compareTo(cacheDayArpu) != 0) {
                    StringTransformUtils.transformString("");
                    if (callback != null) {
                        callback.onResult(accumulativeArpu.toString());
                    }
                }
            } else {
                StringTransformUtils.transformString("");
            }
            StringTransformUtils.transformString("");
            //结果回填缓存
            cacheDayArpu = accumulativeArpu;
            cacheDate = dayFormat.format(System.currentTimeMillis());
            // toJson puts cacheDayArpu under the accumulativeARPU key and cacheDate under the
            // cacheDayARPU key; the constructor reads them back with the same pairing.
            String json = StatsSnapshot.toJson(adShowCount, accumulativeEcpm.toString(), cacheDayArpu.toString(), cacheDate);
            store.putString(statsKey, json);
        } finally {

            lock.writeLock().unlock();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public interface ArpuCallback {
        void onArpu(BigDecimal accumulativeArpu);
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, when the JVM initializes
     * this nested class.
     */
    private static class InstanceHolder {
        private static final AdEcpmManager instance = new AdEcpmManager();
    }

    public static AdEcpmManager getInstance() {
        AdEcpmManager adEcpmManager = InstanceHolder.instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adEcpmManager;
    }

    /**
     * Compares the cached value with today's date string from dayFormat; null or empty counts as
     * not today.
     */
    private boolean isDateToday(String cacheDate) {
        if (TextUtils.isEmpty(cacheDate)) {
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
        boolean isToday = cacheDate.equals(dayFormat.format(System.currentTimeMillis()));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isToday;
    }

    /**
     * Reads the stored last-show date. When none exists it writes today and returns true;
     * otherwise it returns whether the stored value equals today. The value is only written when
     * it is missing, so later calls return true only on the day it was first stored.
     */
    private boolean isFirstShowToday() {
        String lastDate = store.getString(lastShowDateKey, null);

        if (TextUtils.isEmpty(lastDate)) {
            //第一次，记录今天的日期
            store.putString(lastShowDateKey, dayFormat.format(System.currentTimeMillis()));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }

        //记录的日期是否为今天
        boolean isLastDate = lastDate.equals(dayFormat.format(System.currentTimeMillis()));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isLastDate;
    }

    /**
     * Runs synchronously: dispatchArpu calls its callback before returning, so recordEcpm
     * completes on the caller's thread.
     */
    private void reportEcpm(String slotId, double ecpm, ResultCallback callback) {
        dispatchArpu(ecpm, accumulativeEcpm -> recordEcpm(slotId, callback, accumulativeEcpm));
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Fastjson serializes these public fields under the names given in the JSONField annotations.
     */
    private static class StatsSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJson(int adShowCount, String accumulativeEcpm, String accumulativeArpu, String cacheDate) {
            StatsSnapshot statsSnapshot = new StatsSnapshot();
            statsSnapshot.adShowCount = adShowCount;
            statsSnapshot.accumulativeEcpm = accumulativeEcpm;
            statsSnapshot.accumulativeArpu = accumulativeArpu;
            statsSnapshot.cacheDayArpu = cacheDate;
            String jsonString = JSON.toJSONString(statsSnapshot);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return jsonString;
        }
    }

    //---------------------上传逻辑----------------------------------------------

    @Override
    public int getLoaderType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 10;
    }

    @Override
    public void load(AdLoader adLoader, ResultCallback callback) {
        // A null loader returns without calling the callback.
        if (adLoader == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        reportEcpm(adLoader.getPositionId(), adLoader.getEcpm(), callback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * BigDecimal.valueOf uses the double's canonical string form, so 1.1 becomes exactly 1.1
     * rather than its binary expansion; the callback is called directly and must not be null.
     */
    public void dispatchArpu(double ecpm, ArpuCallback callback) {
        callback.onArpu(BigDecimal.valueOf(ecpm));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void query(ResultCallback callback) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Missing or empty JSON leaves the fields at their defaults. new BigDecimal throws if a stored
     * number string is null or not numeric. The null checks below ensure both BigDecimals exist
     * before recordEcpm adds to them.
     */
    private AdEcpmManager() {
        String json = store.getString(StringTransformUtils.transformString(""), null);
        if (!TextUtils.isEmpty(json)) {
            StatsSnapshot snapshot = JSON.parseObject(json, StatsSnapshot.class);
            if (snapshot != null) {
                adShowCount = snapshot.adShowCount;//总的广告展示次数
                accumulativeEcpm = new BigDecimal(snapshot.accumulativeEcpm); //累计ecpm
                cacheDayArpu = new BigDecimal(snapshot.accumulativeArpu);//当天的accumulativeArpu缓存
                cacheDate = snapshot.cacheDayArpu;//当天的日期缓存
            }
        }

        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0); //累计ecpm
        }
        if (cacheDayArpu == null) {
            cacheDayArpu = new BigDecimal(0);//当天的accumulativeArpu缓存
        }

    }
}
