/*
 * Picks an ad loader for one ad source and position config. Only when the source's type string
 * equals one encoded constant is the config's numeric ad type mapped to a concrete loader, and all
 * six arguments are passed to it unchanged. Any other source type, an unmapped ad type, or a null
 * source or config gives null, so callers must be ready for a null loader.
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

/**
 * 广告加载器生产工厂
 *
 * */
public class GDTAdLoaderFactory {
    /**
     * 根据广告源和广告位信息创建加载器
     *
     * */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        // A null source becomes the empty string so the equals call below needs no null check, and
        // a null config becomes -1, which no case matches, so either null yields no loader.
        String sourceType = adSource == null ? "" : adSource.getSourceType();
        int type = adConfigItem == null ? -1 : adConfigItem.getAdType();
        AdLoader adLoader = null;
        if (sourceType.equals(StringTransformUtils.transformString("anNs"))) {
            // Several ad types share a loader class: 3 and 7 both build TencentNativeAd, 22 and 23
            // build LegacyBannerLoader, and 9, 11 and 12 build TencentInterstitialAd, while 10
            // gets GdtBannerAdLoader instead.
            switch (type) {
                case 3:
                    adLoader = new TencentNativeAd(context, adSource, adConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 22:
                    adLoader = new LegacyBannerLoader(context, adSource, adConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 23:
                    adLoader = new LegacyBannerLoader(context, adSource, adConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 6:
                    adLoader = new RewardVideoAdWorker(context, adSource, adConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 7:
                    adLoader = new TencentNativeAd(context, adSource, adConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 8:
                    adLoader = new SplashAdLoader(context, adSource, adConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 9:
                    adLoader = new TencentInterstitialAd(context, adSource, adConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 10:
                    adLoader = new GdtBannerAdLoader(context, adSource, adConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 11:
                    adLoader = new TencentInterstitialAd(context, adSource, adConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 12:
                    adLoader = new TencentInterstitialAd(context, adSource, adConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 13:
                    adLoader = new RewardVideoInterstitialAd(context, adSource, adConfigItem, adListener, adWorkerParams, requestId);
                    break;
                // Any type not listed above, such as 1 or the -1 used for a null config, leaves
                // the result null.
                default:
                    adLoader = null;
                    break;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adLoader;
    }
}
