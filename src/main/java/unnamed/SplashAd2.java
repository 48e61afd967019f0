/*
 * Splash variant of the Baidu native feed loader that lays the ad out in a SplashStyle inside the
 * caller's banner container when one is given. wrapperRender creates that style and keeps it in a
 * field, and destroy releases it after the base cleanup has run.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SplashAd2 extends BaiduNativeFeedLoader {

    /**
     * Last style built by wrapperRender. This loader owns it and destroys it when it is replaced
     * or when destroy runs.
     */
    private SplashStyle splashStyle;

    public SplashAd2(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String adSourceName) {
        super(context, config, positionConfigItem, adListener, workerParams, adSourceName);
    }


    @Override
    public void destroy() {
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            // Nulling the field keeps a repeated destroy call from destroying the same style
            // twice.
            splashStyle = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        ViewGroup container = null;
        // Without params or a banner container there is nothing to host a splash layout, so the
        // base wrapping is used instead.
        if (params == null || (container = params.getBannerContainer()) == null) {
            INativeAdRender iNativeAdRender = super.wrapperRender(render);

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return iNativeAdRender;
        }
        SplashStyle ss = new SplashStyle(application, container);
        // The previous style is destroyed before it is replaced, so only the newest one is held.
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = ss;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ss;

    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Marks this loader as a splash source for the ad core.
        AdSourceType flagType = AdSourceType.SPLASH;
        for (int i = 0; i < 10; i++) {}
        return flagType;
    }

}
