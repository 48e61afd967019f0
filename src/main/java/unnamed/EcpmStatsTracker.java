/*
 * Keeps a running count of ad shows and their summed eCPM, persists both as JSON in MMKV, and
 * reports a derived cumulative ARPU to a callback when it changes. The entry point is load.
 * requestEcpm drops the event if user attribution is older than 24 hours; otherwise it asks
 * AdEcpmManager to dispatch the loader's price. The dispatched ecpm then reaches updateStats,
 * which updates the totals under a write lock and writes the record back. The constructor restores
 * the totals from storage, with both sums defaulting to zero.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告ecpm结果计算触发器
 *
 */
public class EcpmStatsTracker implements AdLoadCallback {

    private static final String RECORD_KEY = StringTransformUtils.transformString("");
    private static final String ENCODE_KEY = StringTransformUtils.transformString("");
    /**
     * updateStats changes showCount and both sums under the write lock, so two callbacks cannot
     * interleave the read-add-store sequence.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV mmkv;
    private int showCount = 0;
    /**
     * Sum of every ecpm value passed to updateStats, kept as BigDecimal to avoid floating-point
     * drift.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * The last computed ARPU, used to decide whether a new result differs enough to be reported.
     */
    private BigDecimal accumulativeArpu;

    public EcpmStatsTracker() {
        mmkv = MMKVUtils.mmkvWithID(StringTransformUtils.transformString(""));
        String jsonRecord = mmkv.decodeString(StringTransformUtils.transformString(""), null);

        // If nothing is stored, or parsing yields null, the fields stay null and are set to zero
        // below.
        if (!TextUtils.isEmpty(jsonRecord)) {
            EcpmRecord record = JSON.parseObject(jsonRecord, EcpmRecord.class);
            if (record != null) {
                showCount = record.adShowCount;
                accumulativeEcpm = new BigDecimal(record.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(record.accumulativeArpu);
            }
        }

        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }

        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * 更新ecpm结果值
     */
    private void updateStats(String positionId, IUserService userService, ResultCallback resultCallback, final BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            String beforeMsg = StringTransformUtils.transformString("") + positionId
                    + StringTransformUtils.transformString("") + ecpm
                    + StringTransformUtils.transformString("") + showCount
                    + StringTransformUtils.transformString("") + accumulativeEcpm.toString()
                    + StringTransformUtils.transformString("") + accumulativeArpu.toString();
            // Each dispatched ecpm counts as one show.
            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            String afterMsg = StringTransformUtils.transformString("") + showCount +
                    StringTransformUtils.transformString("") + accumulativeEcpm.toString();
            // ARPU is sum × 100 / 1000, rounded up to 3 decimals. For example, a sum of 12.345
            // gives 1234.5 / 1000 = 1.2345, which becomes 1.235.
            BigDecimal accumulativeArpuRes = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            String resultMsg = StringTransformUtils.transformString("") + accumulativeArpuRes.toString();
            if (userService != null) {
                long attributionTime = userService.getUserAttributionTime();
                // 24 × 3600 × 1000 = 86,400,000 ms, one day, which still fits in an int.
                if (System.currentTimeMillis() - attributionTime <= 24 * 3600 * 1000) {
                    // 归因24小时以内才上传
                    if (accumulativeArpuRes.compareTo(accumulativeArpu) != 0) {
                        StringTransformUtils.transformString("");
                        if (resultCallback != null) {
                            resultCallback.onResult(accumulativeArpuRes.toString());
                        }
                    }
                } else {
                    StringTransformUtils.transformString("");
                }
            }
            StringTransformUtils.transformString("");

            // The value is stored even when not reported, because userService is null or the
            // window has passed, so later comparisons use the latest computed value.
            accumulativeArpu = accumulativeArpuRes;
            String record = EcpmRecord.serialize(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            mmkv.encode(ENCODE_KEY, record);

        } finally {
            lock.writeLock().unlock();
        }
    }

    private void requestEcpm(final String positionId, double price, ResultCallback resultCallback) {
        final IUserService userService = ModuleService.getService(IUserService.class);
        // If no user service exists the event still proceeds; updateStats then updates the totals
        // but never calls back.
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - attributionTime > 24 * 3600 * 1000) {
                // 归因超过24小时不再上传
                StringTransformUtils.transformString("");
                return;
            }
        }
        // The totals change only if AdEcpmManager invokes this lambda with a converted ecpm.
        AdEcpmManager.getInstance().dispatchArpu(price, ecpm -> updateStats(positionId, userService, resultCallback, ecpm));
    }

    /**
     * JSON shape of the persisted state; the sums are strings so BigDecimal precision survives the
     * round trip.
     */
    private static class EcpmRecord {

        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        public static String serialize(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {
            EcpmRecord record = new EcpmRecord();
            record.adShowCount = adShowCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            return JSON.toJSONString(record);
        }

    }

    @Override
    public int getLoaderType() {
        return 10029;
    }

    @Override
    public void load(AdLoader loader, ResultCallback callback) {
        requestEcpm(loader.getPositionId(), loader.getEcpm(), callback);
    }

    /**
     * Does nothing, so the callback is never invoked from here.
     */
    @Override
    public void query(ResultCallback callback) {
    }
}
