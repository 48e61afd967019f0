/*
 * Builds a preload ad worker for an activity from a load context's scene request, worker params
 * and listener.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.wifi.web.adView.PreLoadAdWorker;

public class PreLoadAdCreatorImpl implements AdWorkerFactory {

    @Override
    public PreLoadAdWorker createPreLoadAdWorker(Activity activity, AdLoadContext loadContext) {
        SceneAdRequest request = loadContext.getSceneRequest();
        // Without a scene request, a new one is made from the position id alone.
        if (request == null) {
            request = new SceneAdRequest(loadContext.getPositionId());
        }
        return new PreLoadAdWorker(activity, request, loadContext.getWorkerParams(), loadContext.getListener());
    }
}
