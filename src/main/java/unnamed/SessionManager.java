package unnamed;

import java.util.UUID;

/**
 * The app's use session: whether it is active, and the id of the session started last, which the
 * tracked events carry.
 */
public class SessionManager {

    private static boolean active;
    private static String sessionId = "";
    private static long startTime;

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    public static boolean isActive() {
        return active;
    }

    /** Starts a new session with a new id. */
    public static void startSession() {
        sessionId = UUID.randomUUID().toString();
        startTime = System.currentTimeMillis();
    }

    public static String getSessionId() {
        return sessionId;
    }

    /** The session id and when it started, as events carry them. */
    public static String getSessionInfo() {
        return sessionId + "@" + startTime;
    }
}
