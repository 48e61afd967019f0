/*
 * Picks a concrete AdLoader for one ad source and position config, and passes the same six
 * constructor arguments to it unchanged. It reads the source type string from the AdSource and the
 * integer ad type from the config item. Only when the source type equals one fixed transformed
 * string does it switch on the ad type to choose a loader class. Any other source type, or an ad
 * type outside 2 to 14, yields null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

public class AdLoaderFactory {


    /**
     * A null adSource leaves sourceType as "", and a null config leaves configAdType at -1, which
     * lands in the default branch. Neither case throws here; both return null.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem config,
            IAdListener listener, AdWorkerParams workerParam, String adSourceId) {

        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        int configAdType = -1;
        if (config != null) {
            configAdType = config.getAdType();
        }
        AdLoader loader = null;
        // A mismatch skips the whole switch, so loader stays null whatever the ad type is.
        if (sourceType.equals(StringTransformUtils.transformString("T1ZRXEA="))) {
            // Each case from 2 to 14 maps one ad type to exactly one loader class. For example, ad
            // type 6 builds a BaiduRewardVideoLoader, while ad type 1 or 15 falls to default and
            // leaves loader null.
            switch (configAdType) {
                case 2:
                    loader = new BaiduSplashLoader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 3:
                    loader = new BaiduFeedAd(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 4:
                    loader = new BaiduFeedAd2(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 5:
                    loader = new BaiduFeedAdLoader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 6:
                    loader = new BaiduRewardVideoLoader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 7:
                    loader = new BaiduExpressAdLoader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 8:
                    loader = new BaiduInterstitialLoader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 9:
                    loader = new BaiduFeedAd3(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 10:
                    loader = new BaiduNativeFeedLoader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 11:
                    loader = new BaiduNativeInteractionAdapter(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 12:
                    loader = new BaiduFullScreenVideoAdapter(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 13:
                    loader = new RewardVideoLoader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 14:
                    loader = new BaiduNativeFeedAd(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                default:
                    break;
            }
        }

        return loader;
    }


}
