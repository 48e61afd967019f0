/*
 * Keeps process-wide session state in static volatile fields: an active flag that callers set,
 * plus an id and a start time that each startSession call replaces with a random UUID and the
 * current time.
 */
package unnamed;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用会话：启动后一段时间标记为活跃并开始一次会话，会话 id 与时长随神策事件上报
 */
public class SessionManager {

    private static volatile boolean active;
    private static volatile String sessionId = "";
    private static volatile long startTime;

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    public static boolean isActive() {
        return active;
    }

    public static void startSession() {
        sessionId = UUID.randomUUID().toString();
        startTime = System.currentTimeMillis();
    }

    public static String getSessionId() {
        return sessionId;
    }

    /** 当前会话：id、是否活跃与已持续的毫秒数 */
    public static String getSessionInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("id", sessionId);
            info.put("active", active);
            // A startTime of 0 means no session has started, so duration is 0. A session started
            // at 1000 ms and read at 4000 ms gives 3000.
            info.put("duration", startTime == 0 ? 0 : System.currentTimeMillis() - startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
