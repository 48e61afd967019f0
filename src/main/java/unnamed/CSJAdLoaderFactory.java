/*
 * Chooses the AdLoader class for one ad position from its source type and its ad type. Only one
 * source type, the one that StringTransformUtils.transformString returns for the constant below,
 * gets a loader at all. For that source, the ad type picks among the interaction, reward video,
 * full-screen, splash and banner loaders. Every other combination returns null, so callers must
 * handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

public class CSJAdLoaderFactory {

    /**
     * The last parameter, named positionId, goes into each loader's last constructor argument,
     * which FullScreenInteractionAdWorker takes as sceneAdId.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String positionId) {
        // A null adSource counts as an empty source type, and a null positionConfigItem counts as
        // ad type -1, which matches no case below.
        String daName = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader adLoader = null;

        if (daName.equals(StringTransformUtils.transformString("bmRy"))) {
            // 按广告类型创建对应的加载器
            switch (adType) {
                case 1:
                    adLoader = new InteractionAdLoader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 2:
                    adLoader = new RewardVideoWorker(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 4:
                    adLoader = null;
                    break;
                case 5:
                    adLoader = new FullScreenVideoAdWorker(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 6:
                    adLoader = new FullScreenInteractionAdWorker(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 7:
                    adLoader = new SplashAdWorker(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 8:
                    adLoader = null;
                    break;
                case 12:
                    adLoader = new FullScreenVideoAdAdapter(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 15:
                    adLoader = new FullScreenInteractionAdWorker(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 16:
                    adLoader = null;
                    break;
                case 17:
                    adLoader = null;
                    break;
                case 20:
                    adLoader = new BannerExpressAd(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 21:
                    adLoader = new BannerExpressAd(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 22:
                    adLoader = null;
                    break;
                case 23:
                    adLoader = new BannerExpressAd(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 25:
                    adLoader = null;
                    break;
                case 26:
                    adLoader = null;
                    break;
                case 27:
                    adLoader = null;
                    break;
                default:
                    break;
            }
        } else {
            adLoader = null;
        }
        if (67108864 > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
        // Null whenever no case above made a loader.
        return adLoader;
    }
}
