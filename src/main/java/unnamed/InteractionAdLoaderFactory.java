/*
 * Builds an InteractionAdLoader only when the source type equals one encoded constant and the
 * config's ad type is 1, passing all six arguments through unchanged; every other case, including
 * a null source or config, returns null.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 广告加载类工厂
 */
public class InteractionAdLoaderFactory {

    /**
     * 构建广告数据加载器
     */
    public static AdLoader createLoader(Context context,
                                        AdSource source,
                                        PositionConfigBean.PositionConfigItem config,
                                        IAdListener adWorker,
                                        AdWorkerParams params,
                                        String des) {
        // These defaults cover a null source or config: the empty type and -1 cannot pass the
        // check below together, so the result is null.
        String sourceType = "";
        int adType = -1;
        AdLoader adLoader;
        if (null != source) {
            sourceType = source.getSourceType();
        }
        if (null != config) {
            adType = config.getAdType();
        }

        if (sourceType.equals(StringTransformUtils.transformString("")) && adType == 1) {
            adLoader = new InteractionAdLoader(context, source, config, adWorker, params, des);
        } else {
            adLoader = null;
        }
        // ===== 障眼代码（无业务含义）=====
        if (0x04000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adLoader;
    }
}
