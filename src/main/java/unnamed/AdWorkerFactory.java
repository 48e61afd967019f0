package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.wifi.web.adView.PreLoadAdWorker;

public interface AdWorkerFactory {
    PreLoadAdWorker createPreLoadAdWorker(Activity activity, AdLoadContext loadContext);

    // the ad worker for a request, with its params
    static AdWorkerExt create(Activity a, SceneAdRequest r, AdWorkerParams p) { return new AdWorkerExt(a, r, p); }

    // the ad worker for an ad position id
    static AdWorkerExt create(Activity a, String adId) { return new AdWorkerExt(a, new SceneAdRequest(adId)); }
}
