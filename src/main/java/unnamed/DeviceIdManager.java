/*
 * Keeps a device id that starts from a value persisted in MMKV and is updated from the SmAntiFraud
 * SDK. init configures and creates the SDK and registers a callback that stores any new valid id.
 * getDeviceId returns the current id and, once init has set started, may trigger a background
 * fetch. A fetch is skipped within two seconds of init, while another fetch is running, and for
 * good once a fetch has seen a valid id. Volatile fields carry the id and flags between the
 * calling thread, the SDK callback and the executor thread.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashSet;
import java.util.Set;

public class DeviceIdManager {
    private static volatile DeviceIdManager instance;

    private static final String deviceIdKey = StringTransformUtils.transformString("");
    private static final String organization = StringTransformUtils.transformString("");
    private static final String publicKey = StringTransformUtils.transformString("");

    /**
     * Starts as "" and is then overwritten in the constructor by the persisted value, if one
     * exists.
     */
    private volatile String deviceId = "";
    private boolean started = false;
    private volatile boolean requesting = false;
    private volatile boolean hasValidId = false;
    /**
     * Set only in init, so the two-second throttle in tryRefresh delays fetches only during the
     * first two seconds after init.
     */
    private long lastRefreshTime;

    public DeviceIdManager() {
        deviceId = MmkvHelper.getMmkv(StringTransformUtils.transformString(""))
                .getString(StringTransformUtils.transformString(""), "");
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String aid) {
        // An empty or null aid returns early and leaves started false, so getDeviceId will never
        // trigger fetches.
        if (TextUtils.isEmpty(aid)) {
            return;
        }

        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        //设置组织代码
        option.setOrganization(organization);
        //设置应用唯一标识
        option.setAppId(aid);
        //设置公钥
        option.setPublicKey(publicKey);
        // define the data that the device will not collect
        Set<String> notCollect = new HashSet<>();
        notCollect.add(StringTransformUtils.transformString(""));
        notCollect.add(StringTransformUtils.transformString(""));
        option.setNotCollect(notCollect);

        SmAntiFraud.create(context, option);

        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String smid) {
                // The callback replaces the id only when it is valid and differs from the current
                // one, which avoids redundant MMKV writes. It does not set hasValidId, so
                // background fetches may still run.
                if (isValidDeviceId(smid) && !smid.equals(deviceId)) {
                    // 获取到设备ID
                    deviceId = smid;
                    MmkvHelper.getMmkv(StringTransformUtils.transformString(""))
                            .putString(StringTransformUtils.transformString(""), smid);
                }
            }

            @Override
            public void onError(int code) {

            }
        });
        lastRefreshTime = SystemClock.elapsedRealtime();
        // started is set last, so getDeviceId skips refreshing until all the setup above has run.
        started = true;
    }

    public String getDeviceId() {
        if (started) {
            tryRefresh();
        }
        return deviceId;
    }

    /**
     * Example: a call 1500 ms after init returns at once. A call at 2500 ms, with no fetch running
     * and no valid id yet, sets requesting and queues fetchDeviceId on the executor.
     */
    private void tryRefresh() {
        // 限制刷新频率
        if (SystemClock.elapsedRealtime() - lastRefreshTime < 2000) {
            return;
        }
        if (requesting) {
            return;
        }
        // 如果已经有一个合法的id，不用刷新
        if (hasValidId) {
            return;
        }
        // Set before handing off, so callers arriving while the fetch runs see requesting and
        // return instead of queuing more fetches.
        requesting = true;
        CommonCachedExecutors.runInThread(() -> {
            fetchDeviceId();
        });
    }

    private void fetchDeviceId() {
        // This local deviceId shadows the field; this.deviceId is the cached value being compared
        // and replaced.
        String deviceId = SmAntiFraud.getDeviceId();
        boolean isValidDeviceId = isValidDeviceId(deviceId);
        if (isValidDeviceId) {
            // Once true, hasValidId stops every later refresh, even if the SDK would report a
            // different id.
            hasValidId = true;
        }
        if (isValidDeviceId && !deviceId.equals(this.deviceId)) {
            // 获取到设备ID
            this.deviceId = deviceId;
            MmkvHelper.getMmkv(StringTransformUtils.transformString("")).putString(deviceIdKey, deviceId);
        }
        // Cleared after the fetch, so a later getDeviceId can start another fetch as long as no
        // valid id has been seen.
        requesting = false;
    }

    /**
     * Rejects null or empty ids and ids starting with a fixed transformed prefix; everything else
     * counts as valid.
     */
    private boolean isValidDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        if (deviceId.startsWith(StringTransformUtils.transformString(""))) {
            return false;
        }
        return true;
    }
}
