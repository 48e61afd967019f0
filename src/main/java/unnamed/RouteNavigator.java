package unnamed;

import android.net.Uri;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringTransformUtils;
import com.quavafen.stepaward.base.utils.CommonApp;

/**
 * 页面跳转：网页链接打开通用网页页，路由地址交给 ARouter
 */
public class RouteNavigator {

    private static final String WEB_PAGE_PATH = "/wifi/CommonWebViewActivity";

    public static void navigateToUrl(String url) {
        ARouter.getInstance().build(WEB_PAGE_PATH)
                .withString(StringTransformUtils.transformString(""), url)
                .navigation(CommonApp.getInstance().getContext());
    }

    public static void navigate(Uri uri, NavCallback navCallback) {
        ARouter.getInstance().build(uri).navigation(CommonApp.getInstance().getContext(), navCallback);
    }

    // The navigator as one object, for its route service.
    private static final RouteNavigator INSTANCE = new RouteNavigator();

    private final RouteService service = new RouteService();

    // The one navigator.
    public static RouteNavigator getInstance() {
        return INSTANCE;
    }

    // Its route service, which the top push turns off once it has shown.
    public RouteService getService() {
        return service;
    }

    // The route service's switch.
    public static class RouteService {
        private boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
