package com.xm.ark;

import android.app.Application;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * What AdSdkFacade.startSdk leaves behind (the application, the params, the pending flag, the
 * module services and the statistics' filter), set directly: startSdk can't run on the JVM yet. Its config request signs with
 * EncodeUtils' native library, which is not in the tree, and ModuleService.init stops at the
 * services registered but not built yet (SupportService), so the built ones are put in its map the
 * way init puts them.
 */
public final class SdkStarted {

    @SuppressWarnings("unchecked")
    public static void with(Application app, SceneAdParams params) throws Exception {
        set(AdSdkFacade.class, "application", app);
        set(AdSdkFacade.class, "sceneParams", params);
        set(AdSdkFacade.class, "initPending", true);
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        Map<String, IModuleService> services = (Map<String, IModuleService>) field.get(null);
        for (Class<? extends IModuleService> type : java.util.List.of(IModuleSceneAdService.class, IUserService.class,
                ISdkConfigService.class, ITuiaAdService.class, IInnerBuyService.class)) {
            IModuleService service = ServiceLoader.load(type).iterator().next();
            service.init(app);
            services.put(type.getCanonicalName(), service);
        }
        StatisticsManager.getInstance(app).uploadPayload();
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
