/*
 * Process-wide store for two one-shot hand-offs: a close listener, and a scene id paired with a
 * web interface class. Each value is set by one method and read once by its take method, which
 * clears it, so a second take returns null. Each slot holds a single value, so a later set
 * replaces an earlier value that was never taken.
 */
package unnamed;

import android.os.Build;
import android.util.Pair;

import com.xm.ark.base.common.BaseWebInterface;

public class WebBridgeRegistry {

    private static volatile WebBridgeRegistry sInstance;

    private CloseListener mCloseListener;
    private Pair<String, Class<? extends BaseWebInterface>> mClassPair;

    /**
     * Double-checked locking on a volatile field creates the instance once and publishes it fully
     * built to other threads.
     */
    public static WebBridgeRegistry getInstance() {
        if (sInstance == null) {
            synchronized (WebBridgeRegistry.class) {
                if (sInstance == null) {
                    sInstance = new WebBridgeRegistry();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sInstance;
    }

    public void setPendingRequest(CloseListener closeListener) {
        mCloseListener = closeListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Clearing the field after reading means each stored listener is handed out once.
     */
    public CloseListener takePendingRequest() {
        CloseListener pending = mCloseListener;
        mCloseListener = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return pending;
    }

    public void registerInterface(String sceneId, Class<? extends BaseWebInterface> webInterfaceClz) {
        mClassPair = new Pair<>(sceneId, webInterfaceClz);

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns the pair stored by registerInterface, or null if none is pending, and clears it so
     * it is consumed once.
     */
    public Pair<String, Class<? extends BaseWebInterface>> takeInterface() {
        Pair<String, Class<? extends BaseWebInterface>> pending = mClassPair;
        mClassPair = null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return pending;
    }
}
