/*
 * Wraps a report callback and records the elapsed-realtime moment it was created. It turns a batch
 * of Stat records into upload JSON through StatUtils and posts that JSON to the callback.
 */
package unnamed;

import android.os.SystemClock;

import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 上报结果回调处理
 */
final class StatCallbackHandler {
    private final ReportConfig callback;
    private final long startTime;

    StatCallbackHandler(ReportConfig callback) {
        this.callback = callback;
        this.startTime = SystemClock.elapsedRealtime();
    }

    void reportStats(List<Stat> stats) {
        // A null or empty batch, or JSON that cannot be built, posts nothing.
        if (stats == null || stats.isEmpty()) {
            return;
        }

        JSONObject jsonObject = StatUtils.buildUploadJson(stats, startTime);
        if (jsonObject == null) {
            return;
        }

        callback.postJson(jsonObject);
    }
}
