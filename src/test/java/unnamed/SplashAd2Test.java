package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A native ad in a splash: drawn in the worker's splash container, which its destroy empties. */
@RunWith(RobolectricTestRunner.class)
public class SplashAd2Test {

    @Test
    public void theSplashStyleTakesTheContainerAndClearsItOnDestroy() {
        Application app = RuntimeEnvironment.getApplication();
        AdSource source = new AdSource() {
            @Override
            public String getSourceType() {
                return "baidu";
            }

            @Override
            public void init(Context context, SceneAdParams params) {
            }
        };
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("4004");
        INativeAdRender given = new INativeAdRender() { };

        SplashAd2 noContainer = new SplashAd2(app, source, item, null, new AdWorkerParams(), "4004");
        assertSame(given, noContainer.wrapperRender(given));

        AdWorkerParams params = new AdWorkerParams();
        FrameLayout container = new FrameLayout(app);
        container.addView(new View(app));
        params.setBannerContainer(container);
        SplashAd2 splash = new SplashAd2(app, source, item, null, params, "4004");
        assertTrue(splash.wrapperRender(given) instanceof SplashStyle);
        splash.destroy();
        assertEquals(0, container.getChildCount());
    }
}
