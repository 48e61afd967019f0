/*
 * Builds ad-lifecycle statistics events as org.json payloads and hands them to the SDK's report
 * controller. The events cover request, load result, source request, impression, click, close,
 * reward, strategy, full info and position. Static report methods take a StatisticsAdBean or an
 * AdEventBean. They layer event-specific fields over shared builders (putBaseFields, then
 * putAdFields or putAdBeanFields, then putLimitFields), and most copy the bean's own event data
 * last. Each payload then goes through the singleton's sendReport or sendLocal. Both merge it into
 * a device-info map captured once when the singleton is created, plus per-call network type, city
 * and timestamp. JSON errors are printed or dropped rather than rethrown, so a failure yields a
 * partial payload or no send, depending on where the try block ends.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.blankj.utilcode.util.JsonUtils;
import com.xm.ark.adcore.ad.controller.ReportController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigHelper;
import com.xm.ark.adcore.ad.statistics.bean.AdBaseBean;
import com.xm.ark.adcore.ad.statistics.bean.AdEventBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.StatisticsProvider;
import com.obraren.step_obraren.StringTransformUtils;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportHelper {

    public static String defaultTag = StringTransformUtils.transformString("");

    /**
     * Maps an integer error code to the message text accepted for it by isFilteredSource. An entry
     * whose text is empty accepts every message for that code. Text containing the delimiter is
     * split into alternatives. Codes absent from the map never match. It is filled once in the
     * static block and only read afterwards.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    /**
     * Device and app fields computed once by buildDeviceInfo in the constructor and wrapped
     * unmodifiable. buildReportParams copies them into a fresh JSONObject for every event, so this
     * map is never written after construction.
     */
    private final Map<String, Object> commonParams;

    static {
        // Registration order does not matter because lookups are by exact code. A second put for
        // the same code would replace the earlier text rather than add an alternative.
        errorMessages.put(310001, StringTransformUtils.transformString(""));
        errorMessages.put(40021, StringTransformUtils.transformString(""));
        errorMessages.put(40006, StringTransformUtils.transformString(""));
        errorMessages.put(40004, StringTransformUtils.transformString(""));
        errorMessages.put(40003, StringTransformUtils.transformString(""));
        errorMessages.put(20001, StringTransformUtils.transformString(""));
        errorMessages.put(6000, StringTransformUtils.transformString(""));
        errorMessages.put(5004, StringTransformUtils.transformString(""));
        errorMessages.put(200, "");
    }

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first getInstance call,
     * under its class-initialization lock. The constructor, and with it buildDeviceInfo, runs
     * lazily at that moment. AdSdkFacade.getApplication() must therefore already return a live
     * context before the first report is sent.
     */
    private static class InstanceHolder {
        private static final AdReportHelper INSTANCE = new AdReportHelper();
    }

    /**
     * Copies the limit settings of a position config onto the statistics bean so later reports can
     * include them. Both arguments must be non-null because both are dereferenced without checks.
     * A non-empty limit strategy sets limitType to 7, and an empty or null one resets it to 0. The
     * ad-id and platform lists are copied only when non-null and non-empty. An empty list in the
     * config therefore leaves whatever list the bean already held. It does not clear it.
     */
    public static void applyPositionLimits(StatisticsAdBean adStat, PositionConfigBean config) {
        if (!TextUtils.isEmpty(config.getLimitStg())) {
            String logEnabled = StringTransformUtils.transformString("");
            String logText = StringTransformUtils.transformString("");
            String logActual = logText + config.getLimitStg();

            // limitType is written on both branches, so after this call it is always either 7 or
            // 0. reportAdFullInfo sends it unconditionally.
            adStat.setLimitStg(config.getLimitStg());
            adStat.setLimitType(7);
        } else {
            adStat.setLimitType(0);
        }

        if (config.getLimitAdId() != null && config.getLimitAdId().size() > 0) {
            if (AdSdkFacade.isDebug()) {
                String logLabel = StringTransformUtils.transformString("");
                String logCtx = logLabel + JSON.toJSONString(config.getLimitAdId());
            }

            // The config's list reference is handed to the bean as is. putLimitFields later puts
            // the same list into outgoing payloads.
            adStat.setLimitAdId(config.getLimitAdId());
        }

        if (config.getLimitPlatform() != null && config.getLimitPlatform().size() > 0) {
            if (AdSdkFacade.isDebug()) {
                String logKey = StringTransformUtils.transformString("");
                String logContent = logKey + JSON.toJSONString(config.getLimitPlatform());
            }

            adStat.setLimitPlatform(config.getLimitPlatform());
        }

        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void reportAdPlaceholder(StatisticsAdBean adStat) {
        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Entry point for callers that already hold a finished params object. It goes through
     * sendLocal, so it is merged with the common device fields and reported, but it is never
     * forwarded to the third-party statistics upload.
     */
    public static void sendLocalEvent(String eventKey, JSONObject params) {
        getInstance().sendLocal(eventKey, params);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Reports the end of an ad request. The payload holds the ad fields plus the start and finish
     * timestamps and the request duration, followed by the bean's event data. A null bean is
     * ignored without any report.
     */
    public static void reportAdRequest(StatisticsAdBean adStat) {
        if (adStat == null) {
            for (int step = 0; step < 10; step++) {}
            return;
        }
        JSONObject payload = new JSONObject();
        // sendReport is inside this try. A JSONException on any put skips the send entirely
        // instead of reporting a partial payload. putAdFields catches its own exceptions, so a
        // failure there does not reach this catch.
        try {
            putAdFields(adStat, payload);
            payload.put(StringTransformUtils.transformString(""), adStat.getStartRequestTime());
            payload.put(StringTransformUtils.transformString(""), adStat.getFinishRequestTime());
            payload.put(StringTransformUtils.transformString(""), adStat.getAdRequestTake());
            putEventData(payload, adStat);
            getInstance().sendReport(StringTransformUtils.transformString(""), payload);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same payload as reportAdRequest plus the caller's resultCode, which is stored as an int
     * exactly as passed. A null bean returns early with no report.
     */
    public static void reportAdLoadResult(StatisticsAdBean adStat, int resultCode) {
        if (adStat == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putAdFields(adStat, data);
            data.put(StringTransformUtils.transformString(""), adStat.getStartRequestTime());
            data.put(StringTransformUtils.transformString(""), adStat.getFinishRequestTime());
            data.put(StringTransformUtils.transformString(""), adStat.getAdRequestTake());
            data.put(StringTransformUtils.transformString(""), resultCode);
            putEventData(data, adStat);
            getInstance().sendReport(StringTransformUtils.transformString(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Sends only three position identifiers through sendLocal. eventBean must be non-null because
     * it is dereferenced without a check. The send sits outside the try, so it still happens with
     * whatever fields were put before a JSONException.
     */
    public static void reportAdSessionSummary(AdEventBean eventBean) {
        JSONObject metrics = new JSONObject();
        try {
            metrics.put(StringTransformUtils.transformString(""), eventBean.getAdPosId());
            metrics.put(StringTransformUtils.transformString(""), eventBean.getPositionId());
            metrics.put(StringTransformUtils.transformString(""), eventBean.getAdPosDbId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendLocal(StringTransformUtils.transformString(""), metrics);
        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports the strategy-configuration outcome for a position: base fields, strategy type, id
     * and name, crowd, module, config result code and message, timing and session id, followed by
     * any limit fields. adStat must be non-null. Event data and the send come after the try, so a
     * JSON failure midway still sends the fields added so far.
     */
    public static void reportStrategyInfo(StatisticsAdBean adStat) {
        JSONObject json = new JSONObject();
        try {
            putBaseFields(adStat, json);
            json.put(StringTransformUtils.transformString(""), adStat.getStgType());
            json.put(StringTransformUtils.transformString(""), adStat.getStgId());
            json.put(StringTransformUtils.transformString(""), adStat.getStgName());
            json.put(StringTransformUtils.transformString(""), adStat.getCrowdId());
            json.put(StringTransformUtils.transformString(""), adStat.getAdModule());
            json.put(StringTransformUtils.transformString(""), adStat.getAdModuleName());
            json.put(StringTransformUtils.transformString(""), adStat.getConfigResultCode());
            json.put(StringTransformUtils.transformString(""), adStat.getConfigResultMessage());
            json.put(StringTransformUtils.transformString(""), adStat.getStartRequestTime());
            json.put(StringTransformUtils.transformString(""), adStat.getFinishRequestTime());
            json.put(StringTransformUtils.transformString(""), adStat.getAdRequestTake());
            json.put(StringTransformUtils.transformString(""), adStat.getSessionId());
            putLimitFields(json, adStat);
        }catch (JSONException e){
            e.printStackTrace();
        }
        putEventData(json, adStat);
        getInstance().sendReport(StringTransformUtils.transformString(""), json);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Adds each limit field only when it carries a value: a non-empty strategy string, and ad-id
     * or platform lists that are non-null with at least one element. A bean with no limits
     * contributes no keys at all. The method throws JSONException to its caller instead of
     * catching it.
     */
    private static void putLimitFields(JSONObject req, StatisticsAdBean limitStat) throws JSONException {
        if (!TextUtils.isEmpty(limitStat.getLimitStg())) {
            req.put(StringTransformUtils.transformString(""), limitStat.getLimitStg());
        }

        if (limitStat.getLimitAdId() != null && limitStat.getLimitAdId().size() > 0) {
            req.put(StringTransformUtils.transformString(""), limitStat.getLimitAdId());
        }

        if (limitStat.getLimitPlatform() != null && limitStat.getLimitPlatform().size() > 0) {
            req.put(StringTransformUtils.transformString(""), limitStat.getLimitPlatform());
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reports a single ad-source request with its error code and message, but only for beans
     * flagged for source-request upload. Unflagged beans, and some unmatched errors under one
     * strategy type, are not sent. In debug builds the payload that would have been sent is still
     * built and passed through JsonUtils.formatJson. A null bean returns at once.
     */
    public static void reportAdSourceRequest(StatisticsAdBean adStat, int errorCode, String errorMsg) {
        if (adStat == null) {
            if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Gate one: when the bean is not marked for source-request upload, nothing reaches
        // sendReport. The debug block below only formats the would-be payload and then returns.
        if (!adStat.isSourceRequestUpload()) {
            if (AdSdkFacade.isDebug()) {
                try {
                    JSONObject diagnosticPayload = new JSONObject();
                    putAdFields(adStat, diagnosticPayload);
                    diagnosticPayload.put(StringTransformUtils.transformString(""), errorCode);
                    diagnosticPayload.put(StringTransformUtils.transformString(""), errorMsg);
                    diagnosticPayload.put(StringTransformUtils.transformString(""), adStat.getStartRequestTime());
                    diagnosticPayload.put(StringTransformUtils.transformString(""), adStat.getFinishRequestTime());
                    diagnosticPayload.put(StringTransformUtils.transformString(""), adStat.getAdRequestTake());
                    JSONObject logWrapper = new JSONObject();
                    logWrapper.put(StringTransformUtils.transformString(""),
                            StringTransformUtils.transformString(""));
                    logWrapper.put(StringTransformUtils.transformString(""), diagnosticPayload);
                    JsonUtils.formatJson(logWrapper.toString());
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Gate two applies only to one strategy type. getStgType() is dereferenced directly, so it
        // must be non-null whenever the upload flag is set. The priority comparison calls equals
        // on the constant, so a null priority simply counts as different.
        if (adStat.getStgType().equals(StringTransformUtils.transformString(""))) {
            if (!StringTransformUtils.transformString("").equals(adStat.getPriority())) {
                // Under that strategy type with any other priority, the event is reported only
                // when (errorCode, errorMsg) matches an errorMessages entry. A non-matching pair
                // returns here without sending. Example: an error code that is not a key in the
                // map makes isFilteredSource return false, so this branch returns.
                if (!isFilteredSource(errorCode, errorMsg)) {
                    if (AdSdkFacade.isDebug()) {
                        try {
                            JSONObject diagnostic = new JSONObject();
                            putAdFields(adStat, diagnostic);
                            diagnostic.put(StringTransformUtils.transformString(""), errorCode);
                            diagnostic.put(StringTransformUtils.transformString(""), errorMsg);
                            diagnostic.put(StringTransformUtils.transformString(""), adStat.getStartRequestTime());
                            diagnostic.put(StringTransformUtils.transformString(""), adStat.getFinishRequestTime());
                            diagnostic.put(StringTransformUtils.transformString(""), adStat.getAdRequestTake());
                            JSONObject debugContainer = new JSONObject();
                            debugContainer.put(StringTransformUtils.transformString(""),
                                    StringTransformUtils.transformString(""));
                            debugContainer.put(StringTransformUtils.transformString(""), diagnostic);
                            JsonUtils.formatJson(debugContainer.toString());
                        } catch (JSONException anotherException) {
                            anotherException.printStackTrace();
                        }
                    }
                    if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
            } else {
                StringTransformUtils.transformString("");
            }
        }

        // Reached when the bean is flagged for upload and one of three things holds: the strategy
        // type differs, the priority equals the constant, or the error matched an errorMessages
        // entry. The send is inside the try, so a JSONException here drops the event.
        JSONObject stats = new JSONObject();
        try {
            putAdFields(adStat, stats);
            stats.put(StringTransformUtils.transformString(""), errorCode);
            stats.put(StringTransformUtils.transformString(""), errorMsg);
            stats.put(StringTransformUtils.transformString(""), adStat.getStartRequestTime());
            stats.put(StringTransformUtils.transformString(""), adStat.getFinishRequestTime());
            stats.put(StringTransformUtils.transformString(""), adStat.getAdRequestTake());
            putEventData(stats, adStat);
            getInstance().sendReport(StringTransformUtils.transformString(""), stats);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int attempt = 0; attempt < 10; attempt++) {}
    }

    /**
     * Reports an impression attempt with its outcome code and message, impression type and order,
     * timing, and today's and total impression counts. A null bean returns without reporting.
     */
    public static void reportAdImpression(StatisticsAdBean adStat, int errorCode, String errorMsg) {
        if (adStat == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdFields(adStat, json);
            json.put(StringTransformUtils.transformString(""), errorCode);
            json.put(StringTransformUtils.transformString(""), errorMsg);
            json.put(StringTransformUtils.transformString(""), adStat.getImpressionType());
            json.put(StringTransformUtils.transformString(""), adStat.getImpressionOrder());
            json.put(StringTransformUtils.transformString(""), adStat.getStartRequestTime());
            json.put(StringTransformUtils.transformString(""), adStat.getFinishRequestTime());
            // The ad-pool position id is put only when non-null. The reported key set therefore
            // varies between impressions served from the pool and those that are not.
            if (adStat.getAdpoolAdposId() != null) {
                json.put(StringTransformUtils.transformString(""), adStat.getAdpoolAdposId());
            }

            json.put(StringTransformUtils.transformString(""), adStat.getAdImpressionTake());
            // -1 is the sentinel for no pool-cache eCPM. Any other value, including 0, is
            // reported. For example, a cached eCPM of 0.0 is sent, and -1 leaves the key out.
            if (adStat.getAdPoolCachePlacementEcpm() != -1) {
                json.put(StringTransformUtils.transformString(""), adStat.getAdPoolCachePlacementEcpm());
            }
            json.put(StringTransformUtils.transformString(""), adStat.getTodayImpTimes());
            json.put(StringTransformUtils.transformString(""), adStat.getTotalImpTimes());
            putEventData(json, adStat);
            // The event key is picked per branch on whether errorCode is exactly 200. Any other
            // value, including negative codes, takes the second branch.
            if (errorCode == 200) {
                getInstance().sendReport(StringTransformUtils.transformString(""), json);
            } else {
                getInstance().sendReport(StringTransformUtils.transformString(""), json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reports a click with the unit request count and type, timing, optional ad-pool position id,
     * click duration and install flag. The fields are identical to those of reportAdClickResult. A
     * null bean returns with no report.
     */
    public static void reportAdClick(StatisticsAdBean adInfo) {
        if (adInfo == null) {
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            putAdFields(adInfo, payload);
            payload.put(StringTransformUtils.transformString(""), adInfo.getUnitRequestNum());
            payload.put(StringTransformUtils.transformString(""), adInfo.getUnitRequestType());
            payload.put(StringTransformUtils.transformString(""), adInfo.getStartRequestTime());
            payload.put(StringTransformUtils.transformString(""), adInfo.getFinishRequestTime());
            if (adInfo.getAdpoolAdposId() != null) {
                payload.put(StringTransformUtils.transformString(""), adInfo.getAdpoolAdposId());
            }

            // getAdClickTake is the bean's own stored duration and is not computed here, so its
            // meaning depends on when the caller set it.
            payload.put(StringTransformUtils.transformString(""), adInfo.getAdClickTake());
            payload.put(StringTransformUtils.transformString(""), adInfo.isInstall());
            putEventData(payload, adInfo);
            getInstance().sendReport(StringTransformUtils.transformString(""), payload);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        for (int cycle = 0; cycle < 10; cycle++) {}
    }

    /**
     * Reports an AdEventBean outcome through sendLocal: the shared AdEventBean fields plus result
     * code, message and time taken. The bean must be non-null. The send is outside the try, so a
     * JSONException still results in a partial report.
     */
    public static void reportAdInfo(AdEventBean adBean) {
        JSONObject json = new JSONObject();
        try {
            putAdBeanFields(adBean, json);
            json.put(StringTransformUtils.transformString(""), adBean.getResultCode());
            json.put(StringTransformUtils.transformString(""), adBean.getResultMessage());
            json.put(StringTransformUtils.transformString(""), adBean.getTakeTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendLocal(StringTransformUtils.transformString(""), json);
        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports a trace record for an AdEventBean through sendLocal: the shared AdEventBean fields
     * plus trace type and message. Like reportAdInfo, it sends even after a put failure.
     */
    public static void reportAdTrace(AdEventBean adBean) {
        JSONObject payload = new JSONObject();
        try {
            putAdBeanFields(adBean, payload);
            payload.put(StringTransformUtils.transformString(""), adBean.getTraceType());
            payload.put(StringTransformUtils.transformString(""), adBean.getTraceMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendLocal(StringTransformUtils.transformString(""), payload);
        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports the complete outcome of a position load: strategy and request configuration, eCPM,
     * fill count, and the cached and current placement candidates. The duration comes from the
     * caller's durationMs rather than from a value stored on the bean. Only base fields are used
     * here, not putAdFields, so mediation and creative details are absent. adStat must be
     * non-null.
     */
    public static void reportAdFullInfo(StatisticsAdBean adStat, long durationMs) {
        JSONObject report = new JSONObject();
        try {
            putBaseFields(adStat, report);
            report.put(StringTransformUtils.transformString(""), adStat.getSourceId());
            report.put(StringTransformUtils.transformString(""), adStat.getPlacementId());
            report.put(StringTransformUtils.transformString(""), adStat.getStgId());
            report.put(StringTransformUtils.transformString(""), adStat.getStgName());
            report.put(StringTransformUtils.transformString(""), adStat.getCrowdId());
            report.put(StringTransformUtils.transformString(""), adStat.getAdModule());
            report.put(StringTransformUtils.transformString(""), adStat.getAdModuleName());
            report.put(StringTransformUtils.transformString(""), adStat.getStgType());
            report.put(StringTransformUtils.transformString(""), adStat.getAdEcpm());
            report.put(StringTransformUtils.transformString(""), adStat.getAdEcpmReveal());
            report.put(StringTransformUtils.transformString(""), adStat.getFillCount());
            report.put(StringTransformUtils.transformString(""), adStat.getUnitRequestNum());
            report.put(StringTransformUtils.transformString(""), adStat.getUnitRequestType());
            report.put(StringTransformUtils.transformString(""), adStat.getPriority());
            report.put(StringTransformUtils.transformString(""), adStat.getWeight());
            report.put(StringTransformUtils.transformString(""), adStat.getStratifyBestWaiting());
            report.put(StringTransformUtils.transformString(""), adStat.getStartRequestTime());
            report.put(StringTransformUtils.transformString(""), adStat.getFinishRequestTime());
            report.put(StringTransformUtils.transformString(""), durationMs);
            report.put(StringTransformUtils.transformString(""), adStat.getSessionId());
            report.put(StringTransformUtils.transformString(""), adStat.isUseLocalStg());
            report.put(StringTransformUtils.transformString(""), adStat.getCachePlacementId());
            report.put(StringTransformUtils.transformString(""), adStat.getCacheSourceId());
            // Both cache and current placement eCPM use -1 as the sentinel for absent. Every other
            // value is sent, while their ids and priorities are put unconditionally.
            if (adStat.getCachePlacementEcpm() != -1) {
                report.put(StringTransformUtils.transformString(""), adStat.getCachePlacementEcpm());
            }

            report.put(StringTransformUtils.transformString(""), adStat.getCachePlacementPriority());
            report.put(StringTransformUtils.transformString(""), adStat.getCurrentPlacementId());
            report.put(StringTransformUtils.transformString(""), adStat.getCurrentSourceId());
            if (adStat.getCurrentPlacementEcpm() != -1) {
                report.put(StringTransformUtils.transformString(""), adStat.getCurrentPlacementEcpm());
            }

            report.put(StringTransformUtils.transformString(""), adStat.getCurrentPlacementPriority());
            // cacheTake is put only when strictly positive. A cache lookup that took 0 ms, or any
            // negative value, leaves the key out.
            if (adStat.getCacheTake() > 0) {
                report.put(StringTransformUtils.transformString(""), adStat.getCacheTake());
            }

            // limitType is always sent. It is 0 or 7 after applyPositionLimits, or whatever
            // default the bean holds if that method was never called. The detailed limit fields
            // follow only when present.
            report.put(StringTransformUtils.transformString(""), adStat.getLimitType());
            putLimitFields(report, adStat);
            putEventData(report, adStat);
            getInstance().sendReport(StringTransformUtils.transformString(""), report);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Shared field set for AdEventBean reports. The virtual-position pair is always written. An
     * empty virtual id falls back to the real adPosId and adPosName, so receivers see a position
     * in those keys either way. adBean must be non-null. The method throws JSONException to the
     * caller.
     */
    private static void putAdBeanFields(AdEventBean adBean, JSONObject result) throws JSONException {
        result.put(StringTransformUtils.transformString(""), adBean.getAdPosId());
        result.put(StringTransformUtils.transformString(""), adBean.getPositionId());
        result.put(StringTransformUtils.transformString(""), adBean.getAdPosDbId());
        result.put(StringTransformUtils.transformString(""), adBean.getAdPosName());
        result.put(StringTransformUtils.transformString(""), adBean.getAdPositionType());
        result.put(StringTransformUtils.transformString(""), adBean.getAdPositionTypeName());
        if (TextUtils.isEmpty(adBean.getVAdPosId())) {
            result.put(StringTransformUtils.transformString(""), adBean.getAdPosId());
            result.put(StringTransformUtils.transformString(""), adBean.getAdPosName());
        } else {
            result.put(StringTransformUtils.transformString(""), adBean.getVAdPosId());
            result.put(StringTransformUtils.transformString(""), adBean.getVAdPosName());
        }

        result.put(StringTransformUtils.transformString(""), adBean.getSourceId());
        result.put(StringTransformUtils.transformString(""), adBean.getPlacementId());
        result.put(StringTransformUtils.transformString(""), adBean.getAdType());
        result.put(StringTransformUtils.transformString(""), adBean.getAdEcpm());
        result.put(StringTransformUtils.transformString(""), adBean.getSessionId());
        result.put(StringTransformUtils.transformString(""), adBean.getStgId());
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Sends the same field set as reportAdClick (unit request info, timing, optional ad-pool
     * position id, click duration, install flag) plus event data. A null bean is ignored.
     */
    public static void reportAdClickResult(StatisticsAdBean adStat) {
        if (adStat == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject dataHolder = new JSONObject();
        try {
            putAdFields(adStat, dataHolder);
            dataHolder.put(StringTransformUtils.transformString(""), adStat.getUnitRequestNum());
            dataHolder.put(StringTransformUtils.transformString(""), adStat.getUnitRequestType());
            dataHolder.put(StringTransformUtils.transformString(""), adStat.getStartRequestTime());
            dataHolder.put(StringTransformUtils.transformString(""), adStat.getFinishRequestTime());
            if (adStat.getAdpoolAdposId() != null) {
                dataHolder.put(StringTransformUtils.transformString(""), adStat.getAdpoolAdposId());
            }

            dataHolder.put(StringTransformUtils.transformString(""), adStat.getAdClickTake());
            dataHolder.put(StringTransformUtils.transformString(""), adStat.isInstall());
            putEventData(dataHolder, adStat);
            getInstance().sendReport(StringTransformUtils.transformString(""), dataHolder);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Core field set shared by most StatisticsAdBean events. It runs putBaseFields first, then
     * adds source, placement, mediation, strategy, creative and pricing fields. Optional fields
     * are added only when non-empty or not at their sentinel, so the key set varies per ad.
     * JSONException is caught here, so one failing put stops the remaining fields while the caller
     * carries on with a partial payload.
     */
    private static void putAdFields(StatisticsAdBean adBean, JSONObject pack) {
        putBaseFields(adBean, pack);
        try {
            pack.put(StringTransformUtils.transformString(""), adBean.getSourceId());
            pack.put(StringTransformUtils.transformString(""), adBean.getPlacementId());
            pack.put(StringTransformUtils.transformString(""), adBean.getMediation());
            pack.put(StringTransformUtils.transformString(""), adBean.getMediationId());
            pack.put(StringTransformUtils.transformString(""), adBean.getStgId());
            pack.put(StringTransformUtils.transformString(""), adBean.getStgName());
            pack.put(StringTransformUtils.transformString(""), adBean.getCrowdId());
            pack.put(StringTransformUtils.transformString(""), adBean.getAdModule());
            pack.put(StringTransformUtils.transformString(""), adBean.getAdModuleName());
            pack.put(StringTransformUtils.transformString(""), adBean.getStgType());
            // -1 marks that no best-waiting value was recorded for stratified loading. Any other
            // value, including 0, is reported.
            long stratifyValue = adBean.getStratifyBestWaiting();
            if (stratifyValue != -1) {
                pack.put(StringTransformUtils.transformString(""), stratifyValue);
            }

            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                pack.put(StringTransformUtils.transformString(""), adBean.getAderIds());
            }

            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                pack.put(StringTransformUtils.transformString(""), adBean.getAdFromId());
            }

            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                pack.put(StringTransformUtils.transformString(""), adBean.getAdAppName());
            }

            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                pack.put(StringTransformUtils.transformString(""), adBean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                pack.put(StringTransformUtils.transformString(""), adBean.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                pack.put(StringTransformUtils.transformString(""), adBean.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                pack.put(StringTransformUtils.transformString(""), adBean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                pack.put(StringTransformUtils.transformString(""), adBean.getAdTitle());
            }

            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                pack.put(StringTransformUtils.transformString(""), adBean.getAdDesc());
            }

            // A boxed value checked for null. A recorded eCPM of 0.0 is still sent, and only an
            // absent value is skipped.
            if (adBean.getPromotionPrdEcpm() != null) {
                pack.put(StringTransformUtils.transformString(""), adBean.getPromotionPrdEcpm());
            }

            pack.put(StringTransformUtils.transformString(""), adBean.getAdEcpm());
            pack.put(StringTransformUtils.transformString(""), adBean.getAdEcpmReveal());
            pack.put(StringTransformUtils.transformString(""), adBean.getAdType());
            String styleLabel = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(styleLabel)) {
                pack.put(StringTransformUtils.transformString(""), styleLabel);
            }

            pack.put(StringTransformUtils.transformString(""), adBean.getAdStyle());
            pack.put(StringTransformUtils.transformString(""), adBean.getAdMode());
            pack.put(StringTransformUtils.transformString(""), adBean.getPriority());
            pack.put(StringTransformUtils.transformString(""), adBean.getWeight());
            pack.put(StringTransformUtils.transformString(""), adBean.getSessionId());
            pack.put(StringTransformUtils.transformString(""), adBean.getReqSessionId());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                pack.put(StringTransformUtils.transformString(""), adBean.getSourceSessionId());
            }

            // The version code is gated on the version name. A bean with a code but an empty name
            // sends neither of them, and a non-empty name always sends both.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                pack.put(StringTransformUtils.transformString(""), adBean.getAdSdkVersionCode());
                pack.put(StringTransformUtils.transformString(""), adBean.getAdSdkVersionName());
            }

            // Fill type and fill position travel as a pair keyed on the position string. A fill
            // type without a position is not reported.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                pack.put(StringTransformUtils.transformString(""), adBean.getFillType());
                pack.put(StringTransformUtils.transformString(""), adBean.getFillAdpos());
            }

            // The share flag of the bean is always reported. The global share eCPM is read from
            // AdConfigHelper at call time and added only when sharing is enabled in config and the
            // eCPM is non-null. A config change between events can therefore alter this key.
            boolean shareEnabled = AdConfigHelper.isShareEnabled();
            pack.put(StringTransformUtils.transformString(""), adBean.isOpenShare());
            if (shareEnabled) {
                Double val = AdConfigHelper.getShareEcpm();
                if (val != null) {
                    pack.put(StringTransformUtils.transformString(""), val.doubleValue());
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports an ad close with the unit request info, timing and close duration, plus event data.
     * A null bean returns without reporting.
     */
    public static void reportAdClose(StatisticsAdBean adInfo) {
        if (adInfo == null) {
            if (android.os.Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                System.out.println("i am a java");
            }
            return;
        }

        JSONObject dataObj = new JSONObject();
        try {
            putAdFields(adInfo, dataObj);
            dataObj.put(StringTransformUtils.transformString(""), adInfo.getUnitRequestNum());
            dataObj.put(StringTransformUtils.transformString(""), adInfo.getUnitRequestType());
            dataObj.put(StringTransformUtils.transformString(""), adInfo.getStartRequestTime());
            dataObj.put(StringTransformUtils.transformString(""), adInfo.getFinishRequestTime());
            dataObj.put(StringTransformUtils.transformString(""), adInfo.getAdCloseTake());
            putEventData(dataObj, adInfo);
            getInstance().sendReport(StringTransformUtils.transformString(""), dataObj);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        for (int idx = 0; idx < 10; idx++) {}
    }

    /**
     * Reports a reward with the unit request info, timing and reward duration. The field set is
     * identical to reportAdReward, and only the event key string passed to sendReport can
     * distinguish them.
     */
    public static void reportAdRewarded(StatisticsAdBean adStat) {
        if (adStat == null) {
            if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject jsonData = new JSONObject();
        try {
            putAdFields(adStat, jsonData);
            jsonData.put(StringTransformUtils.transformString(""), adStat.getUnitRequestNum());
            jsonData.put(StringTransformUtils.transformString(""), adStat.getUnitRequestType());
            jsonData.put(StringTransformUtils.transformString(""), adStat.getStartRequestTime());
            jsonData.put(StringTransformUtils.transformString(""), adStat.getFinishRequestTime());
            jsonData.put(StringTransformUtils.transformString(""), adStat.getAdRewardTake());
            putEventData(jsonData, adStat);
            getInstance().sendReport(StringTransformUtils.transformString(""), jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same construction as reportAdRewarded. It reads getAdRewardTake for its duration and returns
     * early on a null bean.
     */
    public static void reportAdReward(StatisticsAdBean adStat) {
        if (adStat == null) {
            long val = (long) (Math.pow(2, 26));
            if (val > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject jsonData = new JSONObject();
        try {
            putAdFields(adStat, jsonData);
            jsonData.put(StringTransformUtils.transformString(""), adStat.getUnitRequestNum());
            jsonData.put(StringTransformUtils.transformString(""), adStat.getUnitRequestType());
            jsonData.put(StringTransformUtils.transformString(""), adStat.getStartRequestTime());
            jsonData.put(StringTransformUtils.transformString(""), adStat.getFinishRequestTime());
            jsonData.put(StringTransformUtils.transformString(""), adStat.getAdRewardTake());
            putEventData(jsonData, adStat);
            getInstance().sendReport(StringTransformUtils.transformString(""), jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Merges the bean's free-form event JSON into the payload when one exists. Every caller
     * invokes it after its fixed fields are in place, so the copy sees the complete payload.
     * adBean must be non-null.
     */
    private static void putEventData(JSONObject target, StatisticsAdBean adBean) {
        if (adBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyJson(adBean.getEventDataJsonObject(), target);
        }

        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Every instance-level send goes through here. The first call triggers InstanceHolder
     * initialization, and with it the device-info snapshot in the constructor.
     */
    private static AdReportHelper getInstance() {
        AdReportHelper helper = InstanceHolder.INSTANCE;
        if (android.os.Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
        return helper;
    }

    /**
     * Reports an arbitrary bean by serializing it with fastjson and re-parsing the result into an
     * org.json object, the type sendReport accepts. The property filter is built from the bean's
     * runtime class with no property names listed. beanData must be non-null because getClass() is
     * called on it. A parse failure prints the error and sends nothing.
     */
    public static void reportBeanJson(AdBaseBean beanData) {
        String jsonStr = JSON.toJSONString(beanData, new SimplePropertyPreFilter(beanData.getClass()), new SerializerFeature[0]);

        try {
            JSONObject parsed = new JSONObject(jsonStr);
            getInstance().sendReport(StringTransformUtils.transformString(""), parsed);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Session ids are produced entirely by SceneUtil.newSessionId, so their format and uniqueness
     * come from that utility.
     */
    public static String createSessionId() {
        String sessionToken = SceneUtil.newSessionId();
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sessionToken;
    }

    /**
     * Minimal position event: position id, session id, current config version and the
     * group-package flag, then event data. adStat must be non-null. The send follows the try, so a
     * JSON failure still reports what was added.
     */
    public static void reportAdPosition(StatisticsAdBean adStat) {
        JSONObject dataForReporting = new JSONObject();
        try {
            dataForReporting.put(StringTransformUtils.transformString(""), adStat.getAdPosId());
            dataForReporting.put(StringTransformUtils.transformString(""), adStat.getSessionId());
            dataForReporting.put(StringTransformUtils.transformString(""),
                    AdConfigHelper.getInstance().getConfigVersion());
            dataForReporting.put(StringTransformUtils.transformString(""),
                    AdSdkFacade.getSceneParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(dataForReporting, adStat);
        getInstance().sendReport(StringTransformUtils.transformString(""), dataForReporting);
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Decides whether an error pair matches errorMessages, which reportAdSourceRequest uses to let
     * the event through. An unknown code returns false. An empty text accepts any message,
     * including null. Text without the delimiter must equal the message exactly. Otherwise any
     * split alternative equal to the message returns true. For example, with text "x<d>y" for code
     * C, (C, "y") is true and (C, "z") is false.
     */
    private static boolean isFilteredSource(int actualCode, String actualMessage) {
        if (errorMessages.containsKey(actualCode)) {
            String expectedMessage = errorMessages.get(actualCode);
            // TextUtils.isEmpty covers both an empty string and a null mapping. A code registered
            // with empty text therefore matches whatever message arrives with it.
            if (TextUtils.isEmpty(expectedMessage)) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                return true;
            }

            if (expectedMessage != null) {
                String delimiter = StringTransformUtils.transformString("");
                if (!expectedMessage.contains(delimiter)) {
                    // equals on the non-null expected text tolerates a null actualMessage, which
                    // yields false rather than an exception.
                    boolean match = expectedMessage.equals(actualMessage);
                    long factor = (long) (Math.pow(2, 26));
                    if (factor > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return match;
                }

                // String.split treats the delimiter as a regular expression, while the contains
                // check above treats it literally. The two agree only when the delimiter has no
                // regex metacharacters. Trailing empty alternatives are dropped by split, so they
                // can never match an empty message.
                String[] tokens = expectedMessage.split(delimiter);
                for (String token : tokens) {
                    if (token.equals(actualMessage)) {
                        if (android.os.Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                            System.out.println("i am a java");
                        }
                        return true;
                    }
                }
            }
        }

        if ((long) (Math.pow(2, 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Position-level fields shared by every StatisticsAdBean report: ids, names, type, show and
     * eCPM limits, config version, group-package support and load mode. It adds optional request
     * ids, and the user's current IP and city when a user service and login result exist.
     * Virtual-position keys fall back to the real position when no virtual id is set.
     * JSONException is caught, leaving a partial object.
     */
    private static void putBaseFields(StatisticsAdBean adBean, JSONObject container) {
        try {
            container.put(StringTransformUtils.transformString(""), adBean.getPositionId());
            container.put(StringTransformUtils.transformString(""), adBean.getAdPosId());
            container.put(StringTransformUtils.transformString(""), adBean.getAdPosDbId());
            // The virtual pair is always written. An empty or null virtual id reuses adPosId and
            // adPosName, and otherwise the virtual id and name are used. adPosName is also written
            // separately below whichever branch runs.
            String vPos = adBean.getvAdPosId();
            if (TextUtils.isEmpty(vPos)) {
                container.put(StringTransformUtils.transformString(""), adBean.getAdPosId());
                container.put(StringTransformUtils.transformString(""), adBean.getAdPosName());
            } else {
                container.put(StringTransformUtils.transformString(""), vPos);
                container.put(StringTransformUtils.transformString(""), adBean.getvAdPosName());
            }

            container.put(StringTransformUtils.transformString(""), adBean.getAdPosName());
            container.put(StringTransformUtils.transformString(""), adBean.getAdPositionType());
            container.put(StringTransformUtils.transformString(""), adBean.getAdPositionTypeName());
            container.put(StringTransformUtils.transformString(""), adBean.getShowLimit());
            container.put(StringTransformUtils.transformString(""), adBean.getEcpmLimit());
            container.put(StringTransformUtils.transformString(""),
                    AdConfigHelper.getInstance().getConfigVersion());
            container.put(StringTransformUtils.transformString(""),
                    AdSdkFacade.getSceneParams().isSupportGroupPackages());
            container.put(StringTransformUtils.transformString(""), adBean.getLoadMode());
            if (!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                container.put(StringTransformUtils.transformString(""), adBean.getCsjRequestId());
            }

            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                container.put(StringTransformUtils.transformString(""), adBean.getPlacementRequestId());
            }

            // The user service may be unregistered, and the login result may be null. Either case
            // skips both fields. When present, null IP or city values go through JSONObject.put,
            // which removes the key instead of storing a null.
            IUserService factoryResponse = ModuleService.getService(IUserService.class);
            if (factoryResponse != null) {
                WxUserLoginResult userLoginResult = factoryResponse.getWxUserInfo();
                if (userLoginResult != null) {
                    String ipAddr = userLoginResult.getCurrentIp();
                    String locationVal = userLoginResult.getCurrentCity();
                    container.put(StringTransformUtils.transformString(""), ipAddr);
                    container.put(StringTransformUtils.transformString(""), locationVal);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Assembles the final payload in a fixed order. It starts from a copy of the common device
     * fields, adds network type, city and a timestamp, then copies the event's own params. Three
     * keys are put after that copy: a network-type comparison flag, the network type again, and a
     * constant true. Those three therefore hold these values whatever the event params contained.
     * The IUserService lookup is dereferenced without a null check, so that service must be
     * registered.
     */
    private JSONObject buildReportParams(String eventKey, JSONObject additionalParams) throws JSONException {
        // new JSONObject(Map) copies the entries into a fresh object. Later puts go to that copy,
        // so the unmodifiable commonParams is never written to.
        JSONObject mergedPayload = new JSONObject(commonParams);
        String networkType = com.obraren.tool.utils.NetworkTypeUtils.getNetworkTypeName(AdSdkFacade.getApplication());
        mergedPayload.put(StringTransformUtils.transformString(""), networkType);
        IUserService userService = ModuleService.getService(IUserService.class);
        WxUserLoginResult loginInfo = userService.getWxUserInfo();
        String locationInfo = null;
        if (loginInfo != null) {
            locationInfo = loginInfo.getCurrentCity();
        }
        // locationInfo stays null when there is no login result. JSONObject.put with null removes
        // the key, so the city key is then missing rather than present with a null value.
        mergedPayload.put(StringTransformUtils.transformString(""), locationInfo);
        // java.sql.Timestamp.toString renders local wall-clock time as yyyy-mm-dd
        // hh:mm:ss.fffffffff. The value is taken when the payload is built, not when the event
        // happened.
        mergedPayload.put(StringTransformUtils.transformString(""), new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.copyJson(additionalParams, mergedPayload);
        mergedPayload.put(StringTransformUtils.transformString(""),
                networkType.equals(StringTransformUtils.transformString("")));
        mergedPayload.put(StringTransformUtils.transformString(""), networkType);
        mergedPayload.put(StringTransformUtils.transformString(""), true);
        // Debug builds format the payload through JsonUtils.formatJson. Keys starting with the
        // prefix show only the caller's params, and other keys show the full merged payload. The
        // formatted string is not stored or sent.
        if (AdSdkFacade.isDebug()) {
            JSONObject debugPayload = new JSONObject();
            String tagPrefix = StringTransformUtils.transformString("");
            if (eventKey.startsWith(tagPrefix)) {
                debugPayload.put(eventKey, additionalParams);
            } else {
                debugPayload.put(eventKey, mergedPayload);
            }

            JsonUtils.formatJson(debugPayload.toString());
        }

        long statusCode = (long) (Math.pow(2, 26));
        if (statusCode > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mergedPayload;
    }

    /**
     * Builds the merged payload and hands it to ReportController. For two specific event keys, it
     * also uploads the same payload through the third-party StatisticsProvider. If building the
     * payload throws JSONException, the exception is dropped without a trace, and neither
     * destination receives the event.
     */
    public void sendReport(String eventKey, JSONObject additionalParams) {
        try {
            JSONObject mergedPayload = buildReportParams(eventKey, additionalParams);
            ReportController.getInstance(AdSdkFacade.getApplication())
                    .report(eventKey, mergedPayload);
            if (eventKey.equals(StringTransformUtils.transformString(""))
                    || eventKey.equals(StringTransformUtils.transformString(""))) {
                StatisticsProvider.getStatistics()
                        .execUpload(AdSdkFacade.getApplication(), eventKey, mergedPayload);
            }
        } catch (JSONException e) {
        }

        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same merge and ReportController path as sendReport, but never forwards to
     * StatisticsProvider. A JSONException while building silently drops the event.
     */
    public void sendLocal(String eventKey, JSONObject additionalParams) {
        try {
            JSONObject mergedPayload = buildReportParams(eventKey, additionalParams);
            ReportController.getInstance(AdSdkFacade.getApplication())
                    .report(eventKey, mergedPayload);
        } catch (JSONException e) {
        }

        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Collects device and app descriptors once: OS release, manufacturer, brand, model, app
     * version, screen size adjusted for rotation, Android ID, product id and fixed constants.
     * Several values are written under two keys each. Fallbacks keep most keys present when a
     * source is null or throws. The result is unmodifiable and is reused for every event for the
     * life of the process.
     */
    private Map<String, Object> buildDeviceInfo() {
        Map<String, Object> data = new HashMap<>();
        data.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        data.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        String release = android.os.Build.VERSION.RELEASE;
        // Both release keys get the fallback constant when Build.VERSION.RELEASE is null, so
        // neither key is ever missing.
        data.put(StringTransformUtils.transformString(""), release == null ? StringTransformUtils.transformString("") : release);
        data.put(StringTransformUtils.transformString(""),
                release == null ? StringTransformUtils.transformString("") : release);
        data.put(StringTransformUtils.transformString(""), StatisticsDataAUtils.getSupportedManufacturer());
        data.put(StringTransformUtils.transformString(""), StatisticsDataAUtils.getSupportedManufacturer());
        data.put(StringTransformUtils.transformString(""), android.os.Build.BRAND);
        String model = android.os.Build.MODEL;
        // An empty or null model gets the fallback constant for both keys. A non-empty model is
        // trimmed first, so surrounding spaces never reach the report.
        if (TextUtils.isEmpty(model)) {
            data.put(StringTransformUtils.transformString(""),
                    StringTransformUtils.transformString(""));
            data.put(StringTransformUtils.transformString(""),
                    StringTransformUtils.transformString(""));
        } else {
            model = model.trim();
            data.put(StringTransformUtils.transformString(""), model);
            data.put(StringTransformUtils.transformString(""), model);
        }

        // Any failure to read the package info, including NameNotFoundException, leaves all three
        // version keys out without logging anything.
        try {
            PackageInfo pkg = AdSdkFacade.getApplication().getPackageManager()
                    .getPackageInfo(AdSdkFacade.getApplication().getPackageName(), 0);
            data.put(StringTransformUtils.transformString(""), pkg.versionName);
            data.put(StringTransformUtils.transformString(""), pkg.versionCode);
            data.put(StringTransformUtils.transformString(""), pkg.versionName);
        } catch (Exception e) {
        }

        // DisplayMetrics gives the starting width and height. On older API levels, or when the
        // display lookup below throws, these are the values that are reported.
        DisplayMetrics dm = AdSdkFacade.getApplication().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            String sizeKey = StringTransformUtils.transformString("");
            WindowManager wm = (WindowManager) AdSdkFacade.getApplication()
                    .getSystemService(sizeKey);
            Display disp = wm.getDefaultDisplay();
            int rotation = disp.getRotation();
            // getRealSize exists from API 17. Its size includes areas taken by system decorations,
            // so on those devices it replaces the DisplayMetrics values before the rotation-based
            // pick.
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                Point real = new Point();
                disp.getRealSize(real);
                width = real.x;
                height = real.y;
            }

            // The rotation and size are handed to StatisticsDataAUtils helpers that choose between
            // width and height. The Inverse variant and the plain variant alternate across the
            // four keys.
            data.put(StringTransformUtils.transformString(""),
                    StatisticsDataAUtils.pickOrFallbackInverse(rotation, width, height));
            data.put(StringTransformUtils.transformString(""),
                    StatisticsDataAUtils.pickOrFallback(rotation, width, height));
            data.put(StringTransformUtils.transformString(""),
                    StatisticsDataAUtils.pickOrFallbackInverse(rotation, width, height));
            data.put(StringTransformUtils.transformString(""),
                    StatisticsDataAUtils.pickOrFallback(rotation, width, height));
        } catch (Exception e) {
            data.put(StringTransformUtils.transformString(""), width);
            data.put(StringTransformUtils.transformString(""), height);
            data.put(StringTransformUtils.transformString(""), width);
            data.put(StringTransformUtils.transformString(""), height);
        }

        String androidId = Machine.getDeviceAndroidId(AdSdkFacade.getApplication());
        // The Android ID keys are written only when the ID is non-empty. Otherwise both keys are
        // absent from every report.
        if (!TextUtils.isEmpty(androidId)) {
            data.put(StringTransformUtils.transformString(""), androidId);
            data.put(StringTransformUtils.transformString(""), androidId);
        }

        data.put(StringTransformUtils.transformString(""), AdSdkFacade.getPrdid());
        data.put(StringTransformUtils.transformString(""), 22836);
        data.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        data.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        data.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        // Wrapping prevents later mutation through this reference. buildReportParams copies the
        // entries rather than writing to them.
        Map<String, Object> result = Collections.unmodifiableMap(data);
        if (android.os.Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * The only constructor, reached once through InstanceHolder. It snapshots device info at that
     * moment, so later changes such as rotation or an app update are not reflected in the common
     * fields.
     */
    private AdReportHelper() {
        this.commonParams = buildDeviceInfo();
    }
}
