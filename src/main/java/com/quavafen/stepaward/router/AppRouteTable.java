/*
 * Registers the app's route targets with ARouter by hand: each addRouteGroup call passes a lambda
 * that fills ARouter's path map with RouteMeta entries naming the route type, target class, path
 * and a group equal to the path's first segment, with no parameter map, priority -1 and extra
 * Integer.MIN_VALUE. register works in one pass: ARouter's own group, then the app's groups, then
 * a reflective call to ARouter's internal afterInit, which must follow the groups.
 */
package com.quavafen.stepaward.router;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import com.quavafen.stepaward.base.activity.CommonWebActivity;
import com.quavafen.stepaward.module.dialog.newUser.redpacket.NewRedPacketDialog;
import com.xm.wifi.web.component.ClientCommonWebActivity;
import com.xm.wifi.web.component.ClientCommonWebFragment;

import com.xm.trafficlianlian.LianlianTrafficDetailFragment;
import com.zensaza.traffic.fragment.FiveGFragment;
import com.zensaza.traffic.fragment.TestFlowSpeedFragment;
import com.zensaza.traffic.fragment.TrafficKingControlFrg;
import com.zensaza.traffic.fragment.TrafficMineFragment;

import java.lang.reflect.Method;

import com.obraren.step_obraren.application.MallProviderService;

import unnamed.ToolLaunchService;
import unnamed.WebViewServiceImpl;

/**
 * The app's ARouter routes, one group per path root, each entry the path its class declares in
 * {@code @Route}. ARouter finds generated route tables by scanning the installed APK; where there
 * is none to scan, these groups make every target reachable by its path. Call after ARouter.init.
 */
public class AppRouteTable {

    public static void register() {
        // ARouter.getInstance throws if init has not run yet.
        ARouter router = ARouter.getInstance();
        // ARouter's own services (@Autowired injection, interceptors), which the APK scan would find
        router.addRouteGroup(new ARouter$$Group$$arouter());
        // Keep a group's paths under one root and pass that root as the group name (here "main");
        // ARouter refuses a group whose paths and group names disagree.
        router.addRouteGroup(atlas -> atlas.put("/main/IModuleMainService",
                RouteMeta.build(RouteType.PROVIDER, MainModuleServiceProvider.class,
                        "/main/IModuleMainService", "main", null, -1, Integer.MIN_VALUE)));
        // The type decides what navigation yields: a PROVIDER path gives a service instance of the
        // class, an ACTIVITY path starts it, a FRAGMENT path returns a new fragment.
        router.addRouteGroup(atlas -> atlas.put("/toolwebview/provider/webviewService",
                RouteMeta.build(RouteType.PROVIDER, WebViewServiceImpl.class,
                        "/toolwebview/provider/webviewService", "toolwebview", null, -1, Integer.MIN_VALUE)));
        router.addRouteGroup(atlas -> atlas.put("/toollaunch/provider/ToolLaunchService",
                RouteMeta.build(RouteType.PROVIDER, ToolLaunchService.class,
                        "/toollaunch/provider/ToolLaunchService", "toollaunch", null, -1, Integer.MIN_VALUE)));
        // Entries may share one group when their paths share a root, as these four under "traffic"
        // do.
        router.addRouteGroup(atlas -> {
            atlas.put("/traffic/TrafficKingControlFrg", RouteMeta.build(RouteType.FRAGMENT, TrafficKingControlFrg.class,
                    "/traffic/TrafficKingControlFrg", "traffic", null, -1, Integer.MIN_VALUE));
            atlas.put("/traffic/TestFlowSpeedFragment", RouteMeta.build(RouteType.FRAGMENT, TestFlowSpeedFragment.class,
                    "/traffic/TestFlowSpeedFragment", "traffic", null, -1, Integer.MIN_VALUE));
            atlas.put("/traffic/FiveGFragment", RouteMeta.build(RouteType.FRAGMENT, FiveGFragment.class,
                    "/traffic/FiveGFragment", "traffic", null, -1, Integer.MIN_VALUE));
            atlas.put("/traffic/TrafficMineFragment", RouteMeta.build(RouteType.FRAGMENT, TrafficMineFragment.class,
                    "/traffic/TrafficMineFragment", "traffic", null, -1, Integer.MIN_VALUE));
        });
        router.addRouteGroup(atlas -> atlas.put("/lianlian/LianlianTrafficDetailFragment",
                RouteMeta.build(RouteType.FRAGMENT, LianlianTrafficDetailFragment.class,
                        "/lianlian/LianlianTrafficDetailFragment", "lianlian", null, -1, Integer.MIN_VALUE)));
        // The route type belongs to each entry, so one group can hold an activity and a fragment.
        router.addRouteGroup(atlas -> {
            atlas.put("/wifi/CommonWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, ClientCommonWebActivity.class,
                    "/wifi/CommonWebViewActivity", "wifi", null, -1, Integer.MIN_VALUE));
            atlas.put("/wifi/CommonWebViewFragment", RouteMeta.build(RouteType.FRAGMENT, ClientCommonWebFragment.class,
                    "/wifi/CommonWebViewFragment", "wifi", null, -1, Integer.MIN_VALUE));
        });
        router.addRouteGroup(atlas -> atlas.put("/common/CommonWebActivity",
                RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class,
                        "/common/CommonWebActivity", "common", null, -1, Integer.MIN_VALUE)));
        router.addRouteGroup(atlas -> atlas.put("/activity_manager/provider/mallProviderService",
                RouteMeta.build(RouteType.PROVIDER, MallProviderService.class,
                        "/activity_manager/provider/mallProviderService", "activity_manager", null, -1, Integer.MIN_VALUE)));
        // A second group for the "main" root, added by its own call; grouping uses only the first
        // path segment, so "Dialog" plays no part.
        router.addRouteGroup(atlas -> atlas.put("/main/Dialog/NewRedPacketDialog",
                RouteMeta.build(RouteType.ACTIVITY, NewRedPacketDialog.class,
                        "/main/Dialog/NewRedPacketDialog", "main", null, -1, Integer.MIN_VALUE)));
        // ARouter fetched its interceptor service during init, before this table existed: fetch it again
        try {
            // afterInit is a static, non-public method of an internal ARouter class, hence the
            // lookup by name, setAccessible and a null receiver.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            // A missing class or method, or an exception inside afterInit, is only printed: the
            // groups stay registered and register returns normally.
            e.printStackTrace();
        }
    }
}
