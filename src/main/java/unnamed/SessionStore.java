/*
 * Stores the last pause time under one key in a preferences file named after this class, opened on
 * the ad SDK's application. It also exposes the fixed session timeout to compare that time
 * against.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 会话记录：最近一次页面暂停的时间，超过会话时长后再回到前台算新会话
 */
public class SessionStore {

    private static final String KEY_LAST_PAUSE_TIME = "lastPauseTime";

    // 会话超时 30 秒（毫秒）
    private static final long SESSION_TIMEOUT = 30 * 1000L;

    private final SharePrefenceUtils sharedPrefs;

    public SessionStore() {
        sharedPrefs = new SharePrefenceUtils(AdSdkFacade.getApplication(), SessionStore.class.getName());
    }

    public long getLastPauseTime() {
        return sharedPrefs.getLong(KEY_LAST_PAUSE_TIME);
    }

    public void setLastPauseTime(long time) {
        sharedPrefs.putLong(KEY_LAST_PAUSE_TIME, time);
    }

    public long getSessionTimeout() {
        return SESSION_TIMEOUT;
    }
}
