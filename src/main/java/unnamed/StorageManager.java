/*
 * Lazily created singleton that opens named SharePrefenceUtils stores on CommonApp's context.
 */
package unnamed;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 按名字打开应用的本地存储
 */
public class StorageManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile StorageManager sInstance;

    public static StorageManager getInstance() {
        if (sInstance == null) {
            synchronized (StorageManager.class) {
                if (sInstance == null) {
                    sInstance = new StorageManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call makes a new SharePrefenceUtils; none is cached.
     */
    public SharePrefenceUtils openPreferences(String name) {
        return new SharePrefenceUtils(CommonApp.getInstance().getContext(), name);
    }
}
