/*
 * A lazily created singleton that hands out PreLoadAdWorker instances built by one shared static
 * PreLoadAdCreatorImpl.
 */
package unnamed;

import android.app.Activity;

import com.xm.wifi.web.adView.PreLoadAdWorker;

public class PreLoadAdWorkerManager {

    private static final AdWorkerFactory creator = new PreLoadAdCreatorImpl();
    private static PreLoadAdWorkerManager instance;

    public static PreLoadAdWorkerManager getInstance() {
        if (instance == null) {
            instance = new PreLoadAdWorkerManager();
        }
        return instance;
    }

    /**
     * Delegates straight to the static creator, so every call uses the same factory.
     */
    public PreLoadAdWorker createWorker(Activity activity, AdLoadContext context) {
        return creator.createPreLoadAdWorker(activity, context);
    }
}
