package com.quavafen.stepaward.router;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import com.obraren.step_obraren.application.MallProviderService;

import unnamed.WebViewServiceImpl;

/**
 * The app's ARouter routes, one group per path root, each entry the path its class declares in
 * {@code @Route}. ARouter finds generated route tables by scanning the installed APK; where there
 * is none to scan, these groups make every target reachable by its path. Call after ARouter.init.
 */
public class AppRouteTable {

    public static void register() {
        ARouter router = ARouter.getInstance();
        router.addRouteGroup(atlas -> atlas.put("/main/IModuleMainService",
                RouteMeta.build(RouteType.PROVIDER, MainModuleServiceProvider.class,
                        "/main/IModuleMainService", "main", null, -1, Integer.MIN_VALUE)));
        router.addRouteGroup(atlas -> atlas.put("/toolwebview/provider/webviewService",
                RouteMeta.build(RouteType.PROVIDER, WebViewServiceImpl.class,
                        "/toolwebview/provider/webviewService", "toolwebview", null, -1, Integer.MIN_VALUE)));
        router.addRouteGroup(atlas -> atlas.put("/activity_manager/provider/mallProviderService",
                RouteMeta.build(RouteType.PROVIDER, MallProviderService.class,
                        "/activity_manager/provider/mallProviderService", "activity_manager", null, -1, Integer.MIN_VALUE)));
    }
}
