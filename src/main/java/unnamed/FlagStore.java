/*
 * Stores one boolean under the key "flag" in preferences named after this class's full name. Every
 * FlagStore instance reads and writes that same value, and isSet gives false until set has stored
 * one.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 一个持久化的布尔标志
 */
public class FlagStore {

    private static final String KEY_FLAG = "flag";

    private final SharePrefenceUtils sharedPrefs;

    public FlagStore() {
        sharedPrefs = new SharePrefenceUtils(AdSdkFacade.getApplication(), FlagStore.class.getName());
    }

    public boolean isSet() {
        return sharedPrefs.getBoolean(KEY_FLAG, false);
    }

    public void set(boolean value) {
        sharedPrefs.putBoolean(KEY_FLAG, value);
    }
}
