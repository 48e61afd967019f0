/*
 * Records per-URL timestamps for each OkHttp call stage, keyed by stage name in first-arrival
 * order. callEnd or callFail adds its own stamp and removes the URL's entry. When logging is on,
 * it then logs each stage's offset from callStart. Entries are keyed only by URL, so overlapping
 * calls to the same URL share one map, and a repeated stage keeps its first position but its
 * latest time.
 */
package com.xm.ark.base.net.okhttp;

import com.xm.ark.base.utils.log.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按 url 记下 OkHttp 一次调用各阶段的时刻，调用结束或失败时输出各阶段距开始的耗时
 */
public class NetWatchUtil {

    private static final String TAG = "NetWatch";

    /**
     * The ConcurrentHashMap guards the outer map; each inner LinkedHashMap is guarded by
     * synchronizing on that map itself.
     */
    private static final Map<String, Map<String, Long>> sTimes = new ConcurrentHashMap<>();

    private static void save(String url, String stage) {
        // A null URL records nothing, and finish then logs nothing.
        if (url == null) {
            return;
        }
        // computeIfAbsent creates the inner map atomically the first time a URL reports a stage.
        Map<String, Long> stages = sTimes.computeIfAbsent(url, key -> new LinkedHashMap<>());
        synchronized (stages) {
            stages.put(stage, System.currentTimeMillis());
        }
    }

    private static void finish(String url, String stage) {
        save(url, stage);
        // The entry is removed even when logging is off, so finished calls do not pile up in the
        // map.
        Map<String, Long> stages = url == null ? null : sTimes.remove(url);
        if (stages == null || !LogUtils.isLogEnable()) {
            return;
        }
        StringBuilder builder = new StringBuilder(url);
        synchronized (stages) {
            // For example, callStart 1000, dnsEnd 1030 and callEnd 1250 log callStart: 0, dnsEnd:
            // 30, callEnd: 250. Without a callStart stamp, the raw millisecond times are printed.
            Long start = stages.get("callStart");
            for (Map.Entry<String, Long> entry : stages.entrySet()) {
                builder.append('\n').append(entry.getKey()).append(": ")
                        .append(start == null ? entry.getValue() : entry.getValue() - start);
            }
        }
        LogUtils.logd(TAG, builder.toString());
    }

    /**
     * The stage methods below are thin wrappers around save; only callEnd and callFail close and
     * log the record.
     */
    public static void saveCallStart(String url) {
        save(url, "callStart");
    }

    public static void saveCallEnd(String url) {
        finish(url, "callEnd");
    }

    public static void saveCallFail(String url) {
        finish(url, "callFail");
    }

    public static void saveDnsStart(String url) {
        save(url, "dnsStart");
    }

    public static void saveDnsEnd(String url) {
        save(url, "dnsEnd");
    }

    public static void saveConnectStart(String url) {
        save(url, "connectStart");
    }

    public static void saveConnectEnd(String url) {
        save(url, "connectEnd");
    }

    public static void saveSecureConnectStart(String url) {
        save(url, "secureConnectStart");
    }

    public static void saveSecureConnectEnd(String url) {
        save(url, "secureConnectEnd");
    }

    public static void saveRequestHeadersStart(String url) {
        save(url, "requestHeadersStart");
    }

    public static void saveRequestHeadersEnd(String url) {
        save(url, "requestHeadersEnd");
    }

    public static void saveRequestBodyStart(String url) {
        save(url, "requestBodyStart");
    }

    public static void saveRequestBodyEnd(String url) {
        save(url, "requestBodyEnd");
    }

    public static void saveResponseHeadersStart(String url) {
        save(url, "responseHeadersStart");
    }

    public static void saveResponseHeadersEnd(String url) {
        save(url, "responseHeadersEnd");
    }

    public static void saveResponseBodyStart(String url) {
        save(url, "responseBodyStart");
    }

    public static void saveResponseBodyEnd(String url) {
        save(url, "responseBodyEnd");
    }
}
