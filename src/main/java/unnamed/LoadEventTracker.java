/*
 * An AdLoadCallback whose load passes the loader's position id straight to the result callback,
 * with loader type 10031.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告加载事件的上报：每个加载完成的广告位交给回调
 */
public class LoadEventTracker implements AdLoadCallback {

    /**
     * Does nothing and never calls the callback.
     */
    @Override
    public void query(ResultCallback resultCallback) {
    }

    @Override
    public void load(AdLoader loader, ResultCallback resultCallback) {
        resultCallback.onResult(loader.getPositionId());
    }

    @Override
    public int getLoaderType() {
        return 10031;
    }
}
