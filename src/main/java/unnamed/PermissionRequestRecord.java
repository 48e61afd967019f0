package unnamed;

import com.obraren.tool.utils.MmkvStore;

/** Whether a permission (by its key) is still to be asked: each is asked once, then marked asked. */
public class PermissionRequestRecord {
    public static boolean shouldRequest(String key) {
        return !MmkvStore.getBooleanWithDefault(key, false);
    }

    public static boolean isFirstRequest(String key) {
        return shouldRequest(key);
    }

    public static void markRequested(String key) {
        MmkvStore.putBoolean(key, true);
    }
}
