/*
 * Declares how a web URL is queried or loaded through an ad loader and reported back, plus which
 * loader type applies.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdLoadCallback {
    void query(ResultCallback resultCallback);

    void load(AdLoader loader, ResultCallback resultCallback);

    int getLoaderType();

    interface ResultCallback {
        void onResult(String webUrl);
    }
}
