package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

public class AdLoaderFactory2 {

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String positionId) {
        String daName = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader adLoader = null;

        if (daName.equals(StringTransformUtils.transformString("bmRy"))) {
            // 按广告类型创建对应的加载器
            switch (adType) {
                case 1:
                    adLoader = new AdType1Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 2:
                    adLoader = new AdType2Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 4:
                    adLoader = new AdType4Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 5:
                    adLoader = new AdType5Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 6:
                    adLoader = new AdType6Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 7:
                    adLoader = new AdType7Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 8:
                    adLoader = new AdType8Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 12:
                    adLoader = new AdType12Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 15:
                    adLoader = new AdType15Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 16:
                    adLoader = new AdType16Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 17:
                    adLoader = new AdType17Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 20:
                    adLoader = new AdType20Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 21:
                    adLoader = new AdType21Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 22:
                    adLoader = new AdType22Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 23:
                    adLoader = new AdType23Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 25:
                    adLoader = new AdType25Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 26:
                    adLoader = new AdType26Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                case 27:
                    adLoader = new AdType27Loader(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
                    break;
                default:
                    break;
            }
        } else {
            adLoader = null;
        }
        if (67108864 > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
        return adLoader;
    }
}
