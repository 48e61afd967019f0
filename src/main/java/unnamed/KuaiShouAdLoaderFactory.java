/*
 * Picks the ad loader for one ad position. When the ad source's type equals the transformed
 * source-type constant, the position's ad type number selects which worker class wraps the
 * context, source, position item, listener, params and user id. Any other source type, or an ad
 * type with no case, yields null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

public class KuaiShouAdLoaderFactory {


    /**
     * build的广告资源加载器
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams adWorkerParams, String uId) {
        // A null source becomes an empty type so the equals call below cannot throw, and a null
        // item becomes -1, which no case matches.
        String adSourceType = adSource == null ? "" : adSource.getSourceType();
        int adType = item == null ? -1 : item.getAdType();
        // Stays null when the source type differs or the ad type is unlisted, for example 6, 8 or
        // -1.
        AdLoader adLoader = null;
        if (adSourceType.equals(StringTransformUtils.transformString(""))) {
            switch (adType) {
                // Types 1 and 7 both build the reward video worker and 5 and 9 both build the draw
                // wrapper, while 2 and 10 build different full-screen classes.
                case 1:
                    adLoader = new KsRewardVideoAdWorker(context, adSource, item, adListener, adWorkerParams, uId);
                    break;
                case 2:
                    adLoader = new KsFullScreenVideoWorker(context, adSource, item, adListener, adWorkerParams, uId);
                    break;
                case 3:
                    adLoader = new KsInterstitialAdWorker(context, adSource, item, adListener, adWorkerParams, uId);
                    break;
                case 4:
                    adLoader = new KsFeedAdWorker(context, adSource, item, adListener, adWorkerParams, uId);
                    break;
                case 5:
                    adLoader = new KsDrawAdWrapper(context, adSource, item, adListener, adWorkerParams, uId);
                    break;
                case 7:
                    adLoader = new KsRewardVideoAdWorker(context, adSource, item, adListener, adWorkerParams, uId);
                    break;
                case 9:
                    adLoader = new KsDrawAdWrapper(context, adSource, item, adListener, adWorkerParams, uId);
                    break;
                case 10:
                    adLoader = new KsFullScreenVideoAdapter(context, adSource, item, adListener, adWorkerParams, uId);
                    break;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adLoader;
    }

}
