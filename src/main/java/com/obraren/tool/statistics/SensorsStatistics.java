/*
 * Wraps the SensorsDataAPI analytics SDK in static helpers that all go through the SDK singleton
 * and share one cached on/off flag, orderCheck. initSensorsData sets things up in order: it builds
 * SAConfigOptions, creates the SDK instance, optionally identifies the user, writes one-time
 * profile values and super properties, installs an event callback and an event listener, turns on
 * auto-tracking and install tracking, and then calls hookSensorsProxy. That hook has to run last
 * because it uses reflection to read the SDK's instance map and swap each value for a
 * SensorsAnalyticsProxy. isTrackEnabled and setTrackEnabled keep the switch in MmkvStore so it
 * survives restarts.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.FeatureToggle;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActiveReporter;
import com.quavafen.stepaward.base.utils.ChannelReader;
import unnamed.SettingsStore;

/**
 * 神策统计模块
 */
public class SensorsStatistics
{
    /**
     * MmkvStore key that guards profileSetOnce. While it is unset, the default of true means the
     * profile has not been written on this install yet. initSensorsData stores false after the
     * first successful write.
     */
    private static final String profileSetOnceKey = StringTransformUtils.transformString("");


    private static final String secondaryKey = StringTransformUtils.transformString("");


    private static final String logTag = SensorsStatistics.class.getSimpleName();
    private static List<?> dapian = new ArrayList();


    private static final Pattern REGEX_URL = Pattern.compile(StringTransformUtils.transformString(""),  Pattern.CASE_INSENSITIVE);
    /**
     * In-memory copy of the tracking switch. It starts true and is overwritten each time
     * isTrackEnabled reads storage or setTrackEnabled writes it.
     */
    private static boolean orderCheck = true;
    /**
     * Tracks one event through the SDK singleton. A null or empty event name returns without
     * tracking anything.
     */
    public static void trackEvent2(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            }

            return;
        }
        // A null property object is replaced with an empty one, so the SDK always receives a
        // JSONObject.
        if (null == properties) {
            properties = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        for (int i2 = 0; i2 < 10; i2++) {
        }

    }

    /**
     * Sets the SDK's identity to the device id from AdSdkFacade and then turns data collection on.
     * This matters when the SDK was built with collection disabled and the user is identified
     * later.
     */
    public static void identifyUser(Context context) {
        // 设置用户ID
        SensorsDataAPI.sharedInstance().identify(com.xm.ark.adcore.core.AdSdkFacade.getDeviceId(context));
        // 开启数据采集
        SensorsDataAPI.sharedInstance().enableDataCollect();
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
        }

    }

    /**
     * Any exception from the SDK here is printed and swallowed, so initSensorsData carries on with
     * install tracking and the proxy hook.
     */
    private static void enableAutoTrackEvents() {
        try {
            // 记录3个自动采集事件
            //  1. 启动
            //  2. 退出
            //  3. 浏览页面
            List<SensorsDataAPI.AutoTrackEventType> mutableList = new ArrayList<>();
            mutableList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            mutableList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            mutableList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);

            SensorsDataAPI.sharedInstance().enableAutoTrack(mutableList);
            // Extends the view-screen auto-tracking enabled above to fragments as well as
            // activities.
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计安装
     */
    private static void trackInstall() {
        // Records the installation event through the SDK's own install tracking, under the
        // transformed event name.
        SensorsDataAPI.sharedInstance().trackInstallation(StringTransformUtils.transformString(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * 读取神策统计开关
     *
     * @return 是否开启
     */
    public static boolean isTrackEnabled() {
        // Re-reads the persisted switch on every call, defaulting to true when nothing is stored.
        // As a result, the cached field never outlives the stored value.
        orderCheck = MmkvStore.getBooleanWithDefault(StringTransformUtils.transformString(""), true);
        if (64L * 1024L * 1024L > System.currentTimeMillis()) {
            System.out.println("");
        }

        return orderCheck;
    }

    //WebView支持神策
    public static void showX5WebView(WebView webView) {
        // A null WebView is skipped rather than passed to the SDK.
        if (null != webView) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
        for (int i = 0; i < 10; i++) {
        }

    }

    /**
     * Registers one super property holding newTime, so it is attached to events tracked after this
     * call. A JSONException is only printed.
     */
    public static void registerSuperProperty(String newTime) {
        try {
            JSONObject superProperty = new JSONObject();
            superProperty.put(StringTransformUtils.transformString(""), newTime);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * 设置神策打开关闭
     */
    public static void setTrackEnabled(boolean enabled) {
        // Updates both the cache and storage. Because isTrackEnabled reads storage again, the
        // persisted value is what later callers get.
        orderCheck = enabled;
        MmkvStore.putBoolean(StringTransformUtils.transformString(""), enabled);
        if (64L * 1024L * 1024L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * 初始化神策数据
     *
     * @param sensorsFlag 是否开启数据采集
     * @param bBoolean    是否打印日志
     */
    public static void initSensorsData(final Application application, boolean sensorsFlag, boolean bBoolean) {
        // Picks the test server URL from the init provider when FeatureToggle.containsMarker() is
        // true, and the normal server URL otherwise.
        final SAConfigOptions options = new SAConfigOptions(FeatureToggle.containsMarker() ? ProviderRouter.getInstance().getInitProvider().getTestServerUrl() : ProviderRouter.getInstance().getInitProvider().getServerUrl());
        options.enableHeatMap(true);
        options.enableLog(bBoolean);
        //打开或者关闭统计

        if (!sensorsFlag) {
            // The SDK is then built with collection off, and only enableDataCollect (for example
            // via identifyUser) turns it on later.
            options.disableDataCollect();
        }

        // 初始化
        SensorsDataAPI.sharedInstance(application, options);
        // Identification runs only when collection is wanted, because identifyUser also enables
        // collection and would override the disabled options.
        if (sensorsFlag) {
            identifyUser(application);
        }

        // The channel is read once and reused for both the profile and the super properties.
        final String channelName = ChannelReader.getChannel(application);
        try {
            //设置只传一次的属性
            JSONObject profile = new JSONObject();
            profile.put(StringTransformUtils.transformString(""), ProviderRouter.getInstance().getInitProvider().getProductName());
            profile.put(StringTransformUtils.transformString(""), channelName);
            //app名称
            profile.put(StringTransformUtils.transformString(""), AppUtils.getAppName());
            //第一次要设置一次              false表示已经设置过了
            if (MmkvStore.getBooleanWithDefault(profileSetOnceKey, true)) {

                // Runs once per install. On first launch the stored flag is absent, so it defaults
                // to true, the profile is written and false is stored; later launches skip it. If
                // a put above throws, the flag is never written and the write is retried on the
                // next launch.
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
                MmkvStore.putBoolean(profileSetOnceKey, false);
            }

            // These super properties are attached to every later event. The channel appears under
            // two keys, the version code appears both as a string and as an int, and one entry is
            // the fixed value 310.
            JSONObject superProperty = new JSONObject();
            superProperty.put(StringTransformUtils.transformString(""), ProviderRouter.getInstance().getInitProvider().getProductName());
            superProperty.put(StringTransformUtils.transformString(""), channelName);
            superProperty.put(StringTransformUtils.transformString(""), !TextUtils.isEmpty(NetworkParams.getChannel()));
            superProperty.put(StringTransformUtils.transformString(""), ProviderRouter.getInstance().getWoService().getPrdId());
            superProperty.put(StringTransformUtils.transformString(""), SettingsStore.getToken());
            superProperty.put(StringTransformUtils.transformString(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProperty.put(StringTransformUtils.transformString(""), channelName);
            superProperty.put(StringTransformUtils.transformString(""), AppUtils.getAppVersionCode());

            superProperty.put(StringTransformUtils.transformString(""), 310);

            superProperty.put(StringTransformUtils.transformString(""), DeviceInfo.getOsVersion());
            // Reached only if every put above succeeded. Any exception in the block skips
            // registration entirely and is swallowed without logging.
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (Exception ignored) {
        }

        // Called for each event before the SDK keeps it. For two specific event names, it does
        // extra work at most once per calendar day.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject eventProperties) {
                if (eventName.equals(StringTransformUtils.transformString("")) || eventName.equals(StringTransformUtils.transformString(""))) {
                    // Compares today's day of the year with the stored one. For example, with 44
                    // stored and today being 45, it reports, schedules a flush and stores 45, and
                    // further matching events that day skip. The default of 0 makes the first
                    // event on a fresh install report.
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    int oldDay = MmkvStore.getIntWithDefault(StringTransformUtils.transformString(""), 0);
                    // 每天只处理一次
                    if (day != oldDay) {
                        ActiveReporter.getInstance(application).report();
                        // The flush runs on a background thread 300 ms later, after this callback
                        // has returned, instead of blocking event processing.
                        ThreadUtils.runInBackgroundDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                            for (int i = 0; i < 10; i++) {
                            }

                        }, 300);

                        // The new day is stored right after scheduling, without waiting for the
                        // report or the flush to finish.
                        MmkvStore.putInteger(StringTransformUtils.transformString(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }

                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("");
                    }
                }

                // Returning true keeps every event, including the ones that triggered the daily
                // report.
                return true;
            }
        });

        //track 事件上报的监听
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject event) {
                try {

                    // Reads one field of the tracked event. If the field is missing, getString
                    // throws a JSONException, which is printed. On a match, the SDK is flushed on
                    // a background thread one second later.
                    if (event.getString(StringTransformUtils.transformString("")).equals(StringTransformUtils.transformString(""))) {
                        // 延迟1秒后集中上报
                        ThreadUtils.runInBackgroundDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("");
                            }

                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }

            }

            @Override
            public void login() {
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void logout() {
                if (64L * 1024L * 1024L > System.currentTimeMillis()) {
                    System.out.println("");
                }

            }

            @Override
            public void identify() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            }

            @Override
            public void resetAnonymousId() {
                if (64L * 1024L * 1024L > System.currentTimeMillis()) {
                    System.out.println("");
                }

            }
        });

        // Applies the same log setting again on the live instance after construction.
        SensorsDataAPI.sharedInstance().enableLog(bBoolean);
        //添加自动监控事件，设置监控事件
        enableAutoTrackEvents();
        //统计安装
        trackInstall();
        //用于 RN 自动埋点
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        //用于集成 H5 页面点击元素信息采集
        SensorsDataAPI.sharedInstance().enableHeatMap();

        // Must stay after SensorsDataAPI.sharedInstance(application, options), because the hook
        // replaces the instances that call registered.
        hookSensorsProxy();
    }

    /**
     * Loads a class by name and gets a static proxy object from its no-argument method. It then
     * reads a static field of a second class, and if that field is a Map, puts a new
     * SensorsAnalyticsProxy wrapping the proxy object under each existing key. Any reflection
     * failure or failed cast is caught, and the map is left unchanged.
     */
    public static void hookSensorsProxy() {
        try {
            // 通过反射把神策实例替换为代理对象，需在SensorsDataAPI初始化之后执行

            Class<?> proxyClass = Class.forName(StringTransformUtils.transformString(""));
            Method trackMethod = proxyClass.getDeclaredMethod(StringTransformUtils.transformString(""), String.class, JSONObject.class);
            trackMethod.setAccessible(true);

            Method sharedInstanceMethod = proxyClass.getDeclaredMethod(StringTransformUtils.transformString(""));
            Object proxy = sharedInstanceMethod.invoke(null);

            Class<?> sAnalyticsClass = Class.forName(StringTransformUtils.transformString(""));
            Field instancesField = sAnalyticsClass.getDeclaredField(StringTransformUtils.transformString(""));
            instancesField.setAccessible(true);
            Object field = instancesField.get(null);

            if (field instanceof Map) {
                Map map = (Map) field;
                Set set = map.keySet();
                // Only existing keys are overwritten, so the key set being iterated keeps its
                // size.
                for (Object object : set) {
                    map.put(object, new SensorsAnalyticsProxy((SensorsDataAPI) proxy));
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                }
                // get(null) succeeded, so the field is static and the first argument of set is
                // ignored. The same map object is written back.
                instancesField.set(field, map);
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }
        } catch (Exception e) {
            StringTransformUtils.transformString("");
            String error = StringTransformUtils.transformString("") + e;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }

    }
}
