/*
 * A singleton that reports the current connection type, the network name and, for matching
 * connection types, the remaining data in a monthly plan through listener.onResult. refresh
 * registers a usage observer, reports once, and registers a network-state callback that reruns the
 * report on each change. Reading the Wi-Fi name may first require a runtime permission. The
 * permissionRequested flag is shared by refreshUsage and checkPermissionThen, and while a request
 * is pending it keeps refreshUsage from starting another one. Plan size, billing day and extra
 * usage come from MmkvStore and are combined with system network statistics.
 */
package unnamed;

import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.NetworkUtils.NetworkType;
import com.permissionx.guolindev.PermissionX;
import com.quavafen.charge.module.networkDataUsage.DataUsageListener;
import com.quavafen.charge.module.networkDataUsage.NetworkStateReceiver;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.base.utils.PageNavigator;
import com.quavafen.stepaward.base.utils.WifiSsidUtils;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class NetworkDataUsageChecker {
    private static NetworkDataUsageChecker instance;
    private final String dataKey = StringTransformUtils.transformString("");
    private final String dataTypeKey = StringTransformUtils.transformString("");
    private Context appContext;
    private BidCallback listener;
    /**
     * This flag is true while a permission request started from refreshUsage is pending; the
     * request callback or the fallback branch clears it.
     */
    private boolean permissionRequested;

    /**
     * Only the application context is kept, so the singleton does not hold on to an activity.
     */
    private NetworkDataUsageChecker(Context context) {
        this.appContext = context.getApplicationContext();
    }

    private void retryRefresh(FragmentActivity activity) {
        refreshUsage(activity);
    }

    private void refreshUsage(FragmentActivity activity) {
        String connectivityType = StringTransformUtils.transformString("");
        String positivePrefix = "";
        // A one-element array lets the permission callback lambda store the network name, since
        // lambdas can capture only effectively final locals.
        String[] networkNameHolder = new String[]{""};
        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isWifiConnected()) {
                connectivityType = StringTransformUtils.transformString("");

                // From Android O on, the Wi-Fi name is read only after a runtime permission check
                // passes; otherwise a request is started and the name stays empty for this call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && ContextCompat.checkSelfPermission(appContext, StringTransformUtils.transformString("")) != PackageManager.PERMISSION_GRANTED) {
                    // 权限请求进行中，不重复请求
                    if (permissionRequested) {
                        return;
                    }
                    permissionRequested = true;
                    // PermissionRequestRecord decides whether the guide screen may be shown again;
                    // when it declines, the flag is cleared and a page is opened through
                    // PageNavigator instead.
                    if (PermissionRequestRecord.shouldRequest(StringTransformUtils.transformString(""))) {
                        // The callback records the request, stores the Wi-Fi name in the holder
                        // and clears the pending flag.
                        PermissionGuideActivity.start(activity, StringTransformUtils.transformString(""), (allGranted, grantedList, deniedList) -> {
                            PermissionRequestRecord.markRequested(StringTransformUtils.transformString(""));
                            networkNameHolder[0] = WifiSsidUtils.getWifiSsid(appContext);
                            permissionRequested = false;
                        }, StringTransformUtils.transformString(""));
                    } else {
                        permissionRequested = false;
                        PageNavigator.open(CommonApp.get().getContext(), StringTransformUtils.transformString(""));
                    }
                } else {
                    networkNameHolder[0] = WifiSsidUtils.getWifiSsid(appContext);
                }

            } else {
                // 移动网络
                connectivityType = StringTransformUtils.transformString("");
                // On mobile data, the network name is the enum constant name of the NetworkUtils
                // type.
                NetworkType networkType = NetworkUtils.getNetworkType();
                networkNameHolder[0] = networkType.name();
            }
        }

        // Without a listener, the computed type and name are discarded and nothing below runs.
        if (listener == null) {
            return;
        }

        // A connection type that lacks the marker string gets a result with empty usage text; only
        // a matching type goes on to the data-plan calculation.
        if (!connectivityType.contains(StringTransformUtils.transformString(""))) {
            listener.onResult(connectivityType, networkNameHolder[0], "", false);
        } else {
            float planNet = MmkvStore.getFloatWithDefault(StringTransformUtils.transformString(""), 0.0f);
            int day = MmkvStore.getIntWithDefault(StringTransformUtils.transformString(""), 0);

            // The stored billing day defaults to 0, so an unset day, or any day outside 1..31,
            // reports a fixed text with the flag false.
            if (day <= 0 || day > 31) {
                listener.onResult(connectivityType, networkNameHolder[0], StringTransformUtils.transformString(""), false);
                return;
            }

            // Finds the start of the current billing period: midnight on the stored day of this
            // month, or of the previous month if that day has not come yet. Example: day 15
            // checked on 10 March gives 15 February 00:00:00.
            Calendar c = Calendar.getInstance();

            int nowDay = c.get(Calendar.DAY_OF_MONTH);
            if (nowDay < day) {
                c.add(Calendar.MONTH, -1);
            }
            // The day is clamped to the month's length, so a stored 31 falling in February becomes
            // its last day.
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            long time = c.getTimeInMillis();

            long wifiData;
            // Usage since the period start is read through NetworkStatsHelper from API 23 on;
            // earlier versions count it as 0 bytes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkStatsManager networkStatsManager = (NetworkStatsManager) appContext.getSystemService(StringTransformUtils.transformString(""));
                NetworkStatsHelper networkStatsHelper = NetworkStatsHelper.create(networkStatsManager);

                wifiData = networkStatsHelper.getUsageSince(appContext, time);
            } else {
                wifiData = 0;
            }
            // A stored extra amount is added to the measured usage. Like the plan, it is converted
            // to bytes by multiplying by 1024 three times, and it stays 0 when unset.
            float userUseData = MmkvStore.getFloatWithDefault(StringTransformUtils.transformString(""), 0);
            if (userUseData != 0) {
                userUseData = MmkvStore.getFloat(StringTransformUtils.transformString(""));
                userUseData = userUseData * 1024 * 1024 * 1024;
            }


            // Converts the plan size to bytes; for example, 2.5 gives 2,684,354,560. The float
            // product is passed to BigDecimal and truncated by longValue.
            BigDecimal wifiDataDB = new BigDecimal(planNet * 1024 * 1024 * 1024);
            long wifiDataCount = wifiDataDB.longValue();

            //为计算的剩余量
            long surplusCount = (long) (wifiDataCount - wifiData - userUseData);
            // Remaining equals plan minus measured minus extra; for example, 2,684,354,560 -
            // 1,073,741,824 - 0 leaves 1,610,612,736. A negative remainder means the plan is
            // exceeded; its magnitude is formatted and the sign is shown by a separate prefix.
            boolean isNegative = false;
            //是否负数
            if (surplusCount < 0) {
                isNegative = true;
            }

            //获取最终剩余量可展示值和单位
            String[] surplusFormat = SizeFormatter.format(Math.abs(surplusCount), 1);

            // A second stored threshold, also scaled to bytes, sets the final flag: it is true
            // when the remaining bytes fall below it, including any negative remainder.
            float flowUser = MmkvStore.getFloatWithDefault(StringTransformUtils.transformString(""), 0);

            BigDecimal flowDB = new BigDecimal(flowUser * 1024 * 1024 * 1024);
            long flowDBCount = flowDB.longValue();

            // The usage text is the prefix chosen by sign, followed by the formatted number and
            // the unit from SizeFormatter.
            listener.onResult(connectivityType, networkNameHolder[0], (isNegative ? StringTransformUtils.transformString("") : positivePrefix) + surplusFormat[0] + surplusFormat[1], surplusCount < flowDBCount);
        }
    }

    /**
     * Each call adds a new, empty DataUsageListener to the DataUsageMonitor instance.
     */
    private void registerUsageObserver(FragmentActivity activity) {
        DataUsageMonitor.getInstance(appContext).addListener(new DataUsageListener() {
        });
    }

    /**
     * Records that the request was made, runs the action only if every permission was granted, and
     * then refreshes either way.
     */
    private void onPermissionGrantedCallback(Action action, FragmentActivity activity, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        PermissionRequestRecord.markRequested(StringTransformUtils.transformString(""));
        if (allGranted) {
            action.perform();
        }
        refresh(activity);
    }

    /**
     * Reports once now, then registers with NetworkStateReceiver so that each network change
     * reruns refreshUsage for the same activity.
     */
    private void refreshAndWatch(FragmentActivity activity) {
        refreshUsage(activity);
        NetworkStateReceiver.register(appContext, () -> retryRefresh(activity));
    }


    /**
     * Creates the single instance lazily; the synchronized block with a second null check keeps
     * two threads from both constructing it. The first caller's context is the one kept.
     */
    public static NetworkDataUsageChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkDataUsageChecker.class) {
                if (instance == null) {
                    instance = new NetworkDataUsageChecker(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs the action at once if the permission is already granted for the top activity. Otherwise
     * it shows the guide screen when PermissionRequestRecord allows it, or opens a page through
     * PageNavigator.
     */
    public void checkPermissionThen(FragmentActivity activity, Action action) {
        if (PermissionX.isGranted(ActivityUtils.getTopActivity(), StringTransformUtils.transformString(""))) {
            action.perform();
        } else {
            if (PermissionRequestRecord.shouldRequest(StringTransformUtils.transformString(""))) {
                PermissionGuideActivity.start(activity, StringTransformUtils.transformString(""), (allGranted, grantedList, deniedList) -> {
                    onPermissionGrantedCallback(action, activity, allGranted, grantedList, deniedList);
                }, StringTransformUtils.transformString(""));
            } else {
                permissionRequested = false;
                PageNavigator.open(CommonApp.get().getContext(), StringTransformUtils.transformString(""));
            }
        }
    }


    /**
     * The steps run in order: the beforeRefresh hook, observer registration, then the immediate
     * report together with the network-change watch.
     */
    public void refresh(FragmentActivity activity) {
        beforeRefresh();
        registerUsageObserver(activity);

        refreshAndWatch(activity);
    }

    private void beforeRefresh() {
    }

}
