/*
 * Central entry point for statistics: builds JSON events and posts them through a
 * StatEventController. While the ad service reports Android ID as disabled, events are queued in
 * memory instead, and flushPendingEvents(false) replays them. Ad load, stat, show and click calls
 * go straight to the SceneAdReporter singleton. UROI ad events are built and sent through
 * UroiEventSender once the UROI SDK is initialised, and recordActivity also feeds
 * ValidActivityCache. The process-wide instance is created lazily from the application context,
 * and the static pendingSource is used up by the next uploadEvent.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.statistics.third_party.StatisticsProvider;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SceneAdReporter;
import unnamed.StatCacheManager;
import unnamed.StatisticsHelper;
import unnamed.UroiEvent;
import unnamed.UroiEventSender;

public class StatisticsManager {
    /**
     * One deferred event. It holds the name and payload exactly as given to saveEvent, so the
     * replay passes the same arguments.
     */
    private class PendingEvent {
        String eventName;
        JSONObject data;

        public PendingEvent(String eventName, JSONObject data) {
            this.eventName = eventName;
            this.data = data;
        }
    }

    private Context context;
    private StatEventController controller;
    private static StatisticsManager instance;
    /**
     * Stays null until the first event is deferred. Events are kept in arrival order and replayed
     * in that order.
     */
    private List<PendingEvent> pendingEvents;
    /**
     * Static and volatile, so setPendingSource works before the singleton exists and other threads
     * see the latest value. uploadEvent reads it once and clears it.
     */
    private static volatile String pendingSource;

    /**
     * Keeps the application context rather than the one passed in, so the long-lived singleton
     * does not hold on to an Activity.
     */
    private StatisticsManager(Context context) {
        this.context = context.getApplicationContext();
        this.controller = new StatEventController(this.context);
    }

    /**
     * Double-checked creation: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads from each building one. Only the first caller's Context is
     * used, and later arguments are ignored. A failure during construction is rethrown and leaves
     * instance null.
     */
    public static StatisticsManager getInstance(Context app) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                try {
                    if (instance == null) {
                        instance = new StatisticsManager(app);
                    }
                } catch (Throwable th) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    throw th;
                }
            }
        }

        final StatisticsManager instance1 = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance1;
    }

    /**
     * Passes the statistics object from a new StatisticsHelper to
     * StatCacheManager.registerLifecycle. No event is sent here.
     */
    public void uploadPayload() {
        StatCacheManager.getInstance(this.context).registerLifecycle(new StatisticsHelper().getStatistics());
    }

    /**
     * Passing true does nothing. With false, every queued event goes through saveEvent again in
     * order, the queue is emptied, and StatCacheManager is then flushed, even when nothing was
     * queued.
     */
    public void flushPendingEvents(boolean z) {
        if (!z) {
            if (this.pendingEvents != null) {
                for (PendingEvent next : this.pendingEvents) {
                    saveEvent(next.eventName, next.data);
                }
                // Clearing after the loop, not removing inside it, keeps the for-each iterator
                // valid.
                this.pendingEvents.clear();
            }
            StatCacheManager.getInstance(this.context).flush();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Creates the list lazily, so a manager that never defers an event never allocates one.
     */
    private void addPendingEvent(String eventName, JSONObject jsonObject) {
        if (this.pendingEvents == null) {
            this.pendingEvents = new ArrayList<>();
        }
        this.pendingEvents.add(new PendingEvent(eventName, jsonObject));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Every save helper below ends here. If isDisableAndroidId() is true, the event is only queued
     * in memory. Otherwise it is handed to controller.postEvent and reported on another thread.
     */
    public void saveEvent(String eventName, JSONObject jsonObject) {
        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            addPendingEvent(eventName, jsonObject);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        this.controller.postEvent(eventName, jsonObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Builds a payload with tag and value under keys from StringTransformUtils. A JSONException is
     * only printed, and the event is still saved with whatever fields were already put.
     */
    public void saveTaggedEvent(String tag, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringTransformUtils.transformString(""), tag);
            jsonObject.put(StringTransformUtils.transformString(""), value);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        saveEvent(StringTransformUtils.transformString(""), jsonObject);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Stores eventName as a field of a payload saved under a fixed event name. The put and the
     * save share one try block, so a failed put skips the save.
     */
    public void saveSimpleEvent(String eventName) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringTransformUtils.transformString(""), eventName);
            saveEvent(StringTransformUtils.transformString(""), jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null or empty tag drops the event. extra2 and eventName are each added only when
     * non-empty, so ("", "t", null) saves a payload that holds only the tag.
     */
    public void saveEventWithExtras(String eventName, String tag, String extra2) {
        if (TextUtils.isEmpty(tag)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringTransformUtils.transformString(""), tag);
            if (!TextUtils.isEmpty(extra2)) {
                jSONObject.put(StringTransformUtils.transformString(""), extra2);
            }
            if (!TextUtils.isEmpty(eventName)) {
                jSONObject.put(StringTransformUtils.transformString(""), eventName);
            }
            saveEvent(StringTransformUtils.transformString(""), jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A null map becomes a null payload, not an empty object. Any exception thrown while
     * converting or saving is printed, and the event is dropped.
     */
    public void saveEventMap(String eventName, Map<?, ?> map) {
        try {
            saveEvent(eventName, map == null ? null : new JSONObject(map));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Forwards straight to SceneAdReporter.reportCustomEvent. It does not go through saveEvent, so
     * the Android ID deferral does not apply.
     */
    public void reportAdLoad(String eventName, String adId, String adProcedureId, int errorCode, @Nullable Map<String, Object> extra) {
        SceneAdReporter.getInstance(context).reportCustomEvent(eventName, adId, adProcedureId, errorCode, extra);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Passes the four strings to submitRequest by position, so callers must supply them in the
     * order that method expects.
     */
    public void reportAdStat(int type, String first, String second, String third, String fourth) {
        SceneAdReporter.getInstance(context).submitRequest(type, first, second, third, fourth);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sends a fixed one-field payload through the ad service's trackEvent rather than saveEvent,
     * so it is never queued.
     */
    public void trackSimpleEvent() {
        final JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringTransformUtils.transformString(""), jSONObject);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Forwards to reportSceneAdShow with all arguments unchanged.
     */
    public void reportAdExposure(SceneAdRequest sceneAdRequest, String mSceneId, String adProviderName, int adId, @Nullable Map<String, Object> extra, Map<String, Object> nativeResponseExtra) {
        SceneAdReporter.getInstance(this.context).reportSceneAdShow(sceneAdRequest, mSceneId, adProviderName, adId, extra, nativeResponseExtra);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Forwards to reportSceneAdClick with the same argument list that reportAdExposure uses.
     */
    public void reportAdRequest(SceneAdRequest sceneAdRequest, String mSceneId, String adProviderName, int adId, @Nullable Map<String, Object> extra, Map<String, Object> nativeResponseExtra) {
        SceneAdReporter.getInstance(this.context).reportSceneAdClick(sceneAdRequest, mSceneId, adProviderName, adId, extra, nativeResponseExtra);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns without sending anything until the ad service says the UROI SDK is initialised.
     * After that it builds an event from the ad id, operation, network type from parseAdnType, a
     * show flag that is true only for ad_show, the scene id and the SDK version code, then sends
     * it.
     */
    public void reportUroiEvent(String sceneId, @NonNull String productId, @NonNull UROIAdEnum.Operate operate, @NonNull String adNetworkId, @Nullable Double price, @Nullable String param) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (!service.hasCsjUroiSdkInit()) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        UroiEvent.Builder eventSendBuilder = new UroiEvent.Builder()
                .setAdId(productId)
                .setOperate(operate)
                .setAdn(parseAdnType(adNetworkId))
                .setIsAdShow(operate == UROIAdEnum.Operate.ad_show)
                .setSceneId(sceneId)
                .setSdkVersion(String.valueOf(service.getSDKVersionCode()));

        // Only the MD5 of param is attached, never the raw value, and null or empty param adds no
        // field.
        if (!TextUtils.isEmpty(param)) {
            eventSendBuilder.setMd5(Md5Utils.MD5Encode(param));
        }

        // Only click and show events carry pricing. A non-null, non-zero price sets the waterfall
        // target type and stores the price as text, so 1.5 becomes "1.5". A null or zero price
        // sets the unknown-price type, and other operations set neither.
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            // The null check must come first, because price != 0 unboxes the Double and would
            // throw on null.
            if (price != null && price != 0) {
                // 设置为瀑布流目标
                eventSendBuilder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                eventSendBuilder.setPrice(String.valueOf(price));
            } else {
                eventSendBuilder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            }
        }

        UroiEventSender.send(eventSendBuilder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Checks adNetworkId against three StringTransformUtils strings in turn and maps a match to
     * pangle, gdt or baidu. Anything else, including null, gives ADN.other, because equals is
     * called on the constant and not on the argument.
     */
    private UROIAdEnum.ADN parseAdnType(String adNetworkId) {
        final String pangle = StringTransformUtils.transformString("");
        if (pangle.equals(adNetworkId)) {
            final UROIAdEnum.ADN bytedance_pangle = UROIAdEnum.ADN.bytedance_pangle;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return bytedance_pangle;
        }
        if (StringTransformUtils.transformString("").equals(adNetworkId)) {
            final UROIAdEnum.ADN gdt = UROIAdEnum.ADN.gdt;
            for (int i = 0; i < 10; i++) {
            }
            return gdt;
        }
        if (StringTransformUtils.transformString("").equals(adNetworkId)) {
            final UROIAdEnum.ADN baidu = UROIAdEnum.ADN.baidu;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return baidu;
        }
        final UROIAdEnum.ADN other = UROIAdEnum.ADN.other;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return other;
    }

    /**
     * Saves the event with shelU and any pending source, then hands the same JSONObject to
     * StatisticsProvider's execUpload. saveEvent may post it to another thread, so both consumers
     * share one instance.
     */
    public void uploadEvent(String shelU) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringTransformUtils.transformString(""), shelU);
            if (!TextUtils.isEmpty(pendingSource)) {
                jsonObject.put(StringTransformUtils.transformString(""), pendingSource);
                // Cleared only after it has been added, so the source goes with exactly one
                // upload.
                pendingSource = null;
            }
            saveEvent(StringTransformUtils.transformString(""), jsonObject);
            StatisticsProvider.getStatistics().execUpload(context, StringTransformUtils.transformString(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Holds the source for the next uploadEvent call only. A second call before that upload
     * replaces the first value.
     */
    public static void setPendingSource(String source) {
        pendingSource = source;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Saves the device id and activity as an event, then adds the activity to ValidActivityCache
     * before checking it. Because of that order, the check fails only for a null or empty
     * activity.
     */
    public void recordActivity(String sDeviceId, String activity) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put(StringTransformUtils.transformString(""), sDeviceId);
            paramsObj.put(StringTransformUtils.transformString(""), activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveEvent(StringTransformUtils.transformString(""), paramsObj);
        ValidActivityCache.getInstance().addActivity(activity);
        ValidActivityCache.getInstance().checkActivity(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // Puts two values into a nested object of the given JSON; returns the input unchanged on failure
    public static String buildEventJson(String unionAdId, String product2Wifi, String price) {
        try {
            // Parsing throws for null or for text that is not a JSON object, such as an array, and
            // that path ends in the catch block.
            JSONObject object = new JSONObject(unionAdId);
            JSONObject object1 = object.optJSONObject(StringTransformUtils.transformString(""));
            // A missing nested object is created and attached before the puts, while an existing
            // one is updated in place and keeps its other fields. For example, input {} yields an
            // object with a single nested object holding both values.
            if (object1 == null) {
                object1 = new JSONObject();
                object.put(StringTransformUtils.transformString(""), object1);
            }
            object1.put(StringTransformUtils.transformString(""), product2Wifi);
            object1.put(StringTransformUtils.transformString(""), price);

            final String string = object.toString();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return unionAdId;
    }
}
