/*
 * An eagerly created singleton that reads densityDpi from whatever Resources it is passed, on each
 * call.
 */
package unnamed;

import android.content.res.Resources;

/**
 * 屏幕密度（dpi），取自应用的资源
 */
public class ResourceInfo {

    private static final ResourceInfo instance = new ResourceInfo();

    public static ResourceInfo getInstance() {
        return instance;
    }

    public int getValue(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }
}
