package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

public class AdLoaderFactory {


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
        if (sourceType.equals(StringTransformUtils.transformString("T1ZRXEA="))) {
            switch (configAdType) {
                case 2:
                    loader = new AdType2Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 3:
                    loader = new AdType3Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 4:
                    loader = new AdType4Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 5:
                    loader = new AdType5Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 6:
                    loader = new AdType6Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 7:
                    loader = new AdType7Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 8:
                    loader = new AdType8Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 9:
                    loader = new AdType9Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 10:
                    loader = new AdType10Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 11:
                    loader = new AdType11Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 12:
                    loader = new AdType12Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 13:
                    loader = new AdType13Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                case 14:
                    loader = new AdType14Loader(
                            context, adSource, config, listener, workerParam, adSourceId);
                    break;
                default:
                    break;
            }
        }

        return loader;
    }


}
