/*
 * Contract for components that run setup with the Application instance.
 */
package unnamed;

import android.app.Application;

public interface AppInitializer {
    /**
     * 初始化
     */
    public void init(Application application);
}
