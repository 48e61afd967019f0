/*
 * Sends ad-load events and pending-result queries to a fixed list of six AdLoadCallback handlers,
 * each in its own task submitted to CommonCachedExecutors. The string a handler passes to its
 * result callback is forwarded to DeviceActivateManager with that handler's loader type. One
 * shared instance is reached through getInstance.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdTrackerDispatcher {

    /**
     * Filled only in the constructor and never changed afterwards, so both dispatch methods
     * iterate the same six handlers in the same order.
     */
    private final List<AdLoadCallback> handlers = new ArrayList<>();

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final AdTrackerDispatcher INSTANCE = new AdTrackerDispatcher();
    }

    public static AdTrackerDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Asks the handler for a result without a loader; dispatchPending uses it.
     */
    private void reportTrackedResult(AdLoadCallback callback) {
        callback.query(new AdLoadCallback.ResultCallback() {
            @Override
            public void onResult(String s) {
                DeviceActivateManager.getInstance().reportResult(callback.getLoaderType(), s);
            }
        });
    }

    private void dispatchLoaderTrack(AdLoadCallback callback, AdLoader loader) {
        callback.load(loader, new AdLoadCallback.ResultCallback() {
            @Override
            public void onResult(String s) {
                DeviceActivateManager.getInstance().reportResult(callback.getLoaderType(), s);
            }
        });
    }

    public void dispatchLoader(AdLoader adLoader) {
        // A null loader reaches no handler.
        if (adLoader == null) {
            return;
        }
        for (AdLoadCallback handler : handlers) {
            CommonCachedExecutors.runInThread(() -> dispatchLoaderTrack(handler, adLoader));
        }
    }


    public void dispatchPending() {
        for (AdLoadCallback handler : handlers) {
            CommonCachedExecutors.runInThread(() -> reportTrackedResult(handler));
        }
    }

    /**
     * Registration order is the iteration order for both dispatch methods; AdEcpmManager comes
     * from its getInstance, and the others are created here.
     */
    private AdTrackerDispatcher() {
        handlers.add(AdEcpmManager.getInstance());
        handlers.add(new EcpmStatsTracker());
        handlers.add(new EcpmAdStrategy());
        handlers.add(new DefaultBidReporter());
        handlers.add(new LoadEventTracker());
        handlers.add(new DailyAdCounter());
    }
}
