/*
 * Holds helpers for cached statistics: creating background Handlers, building Stat records and
 * packing a batch of Stats into one upload JSON object. createStat stamps each record with a new
 * session id and a cache time and marks it neither upload-enabled nor uploaded. buildUploadJson
 * later reads those fields back, adding a batch-wide upload session id and each record's age.
 * parseStringArray collects one string from each object in a JSON array.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 统计相关工具类
 */
public final class StatUtils {

    @NonNull
    public static Handler createHandler(@NonNull String name) {
        return createHandler(name, null);
    }

    @NonNull
    public static Handler createHandler(@NonNull String name, @Nullable Handler.Callback callback) {
        // Every call starts a new HandlerThread that this method never quits; the caller reaches
        // and owns it through the returned Handler's looper.
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();
        return new Handler(handlerThread.getLooper(), callback);
    }

    @NonNull
    public static Stat createStat(String event, JSONObject content) {
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = event;
        // Null content is stored as an empty string, which buildUploadJson turns into a fresh
        // attributes object.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        return stat;
    }

    @Nullable
    public static List<String> parseStringArray(JSONObject jsonObject) {
        // A null object, a missing array or an empty array all yield null rather than an empty
        // list.
        if (jsonObject == null) {
            return null;
        }

        JSONArray jsonArray = jsonObject.optJSONArray(StringTransformUtils.transformString(""));
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        // The result holds one entry per array element, in array order.
        List<String> list = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(jsonArray.optJSONObject(i).optString(StringTransformUtils.transformString("")));
        }
        return list;
    }

    @Nullable
    public static JSONObject buildUploadJson(List<Stat> stats, long deviceInsertTime) {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            long currentTime = TimeCompat.currentTimeMillis();
            // One upload session id and one timestamp are shared by every Stat in the batch, while
            // each entry also keeps its own sessionId.
            String uploadSessionId = SceneUtil.newSessionId();
            for (Stat stat : stats) {
                JSONObject data = new JSONObject();
                data.put(StringTransformUtils.transformString(""), stat.eventName);
                data.put(StringTransformUtils.transformString(""), stat.sessionId);

                // Stored content is parsed back into JSON so the batch fields sit beside the
                // recorded attributes.
                JSONObject attributes = TextUtils.isEmpty(stat.content) ? new JSONObject() : new JSONObject(stat.content);
                attributes.put(StringTransformUtils.transformString(""), uploadSessionId);
                attributes.put(StringTransformUtils.transformString(""), deviceInsertTime);
                attributes.put(StringTransformUtils.transformString(""), stat.sessionId);

                data.put(StringTransformUtils.transformString(""), attributes);
                // Age is batch time minus cache time. For example, a stat cached at 1000 ms in a
                // batch built at 4500 ms gets 3500.
                data.put(StringTransformUtils.transformString(""), currentTime - stat.statCacheTime);
                array.put(data);
            }
            json.put(StringTransformUtils.transformString(""), array);
        } catch (JSONException e) {
            logDebug(StringTransformUtils.transformString("") + e);
        }
        // json is written only after the loop finishes. A JSONException anywhere in the loop
        // therefore leaves json empty, and the method returns null for the whole batch instead of
        // a partial one.
        if (json.has(StringTransformUtils.transformString(""))) {
            return json;
        }
        return null;
    }

    public static void logDebug(String str) {

    }
}
