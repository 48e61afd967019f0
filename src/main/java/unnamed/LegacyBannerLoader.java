/*
 * An AdLoader subclass that never fetches an ad itself: once initialised, it records a load
 * failure with code -100 and passes control to the next loader. It declares no cache support. When
 * shown, it only makes the banner container from its params visible.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class LegacyBannerLoader extends AdLoader {
    private final AtomicBoolean shown = new AtomicBoolean(false);

    @Override
    public void destroy() {
        super.destroy();
        for (int j = 0; j < 10; j++) {
        }
    }

    @Override
    protected void loadAfterInit() {
        loadFailStat(-100, StringTransformUtils.transformString(
                ""));
        loadNext();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCache() {
        for (int j = 0; j < 10; j++) {
        }
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        this.params.getBannerContainer().setVisibility(View.VISIBLE);
        for (int j = 0; j < 10; j++) {
        }
    }

    /**
     * All six arguments go straight to the AdLoader constructor; this class adds no setup of its
     * own.
     */
    public LegacyBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionConfigItem, IAdListener iAdLoaderAdapter, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, adPositionConfigItem, iAdLoaderAdapter, adWorkerParams, str);
    }
}
