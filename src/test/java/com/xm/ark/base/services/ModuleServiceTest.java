/*
 * Checks that once Robolectric has created the application, ModuleService.getService resolves each
 * listed service interface to its implementation. The test does no setup of its own, so it passes
 * only if the application's own start has already registered these services.
 */
package com.xm.ark.base.services;

import static org.junit.Assert.assertTrue;

import com.xm.ark.adcore.ad.loader.tuia.TuiaAdService;
import com.xm.ark.adcore.core.SceneAdModuleService;
import com.xm.ark.adcore.core.SdkConfigService;
import com.xm.ark.coin.UserService;
import com.xm.ark.support.SupportService;
import com.xm.ark.support.commonsdk.aliapi.AliLoginService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.support.functions.innerbuy.InnerBuyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Application's start runs ModuleService.init, which takes each implementation from
 * META-INF/services (the class names it holds are hidden strings): every service is then served.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    @Test
    public void servesEveryModuleServiceAfterTheAppStarts() {
        // An interface with no registered implementation would return null here, and instanceof on
        // null is false, so the assertion fails.
        assertTrue(ModuleService.getService(IModuleSceneAdService.class) instanceof SceneAdModuleService);
        assertTrue(ModuleService.getService(ISupportService.class) instanceof SupportService);
        assertTrue(ModuleService.getService(IWeChatService.class) instanceof WeChatService);
        assertTrue(ModuleService.getService(IAliLoginService.class) instanceof AliLoginService);
        assertTrue(ModuleService.getService(IInnerBuyService.class) instanceof InnerBuyService);
        assertTrue(ModuleService.getService(ITuiaAdService.class) instanceof TuiaAdService);
        assertTrue(ModuleService.getService(ISdkConfigService.class) instanceof SdkConfigService);
        assertTrue(ModuleService.getService(IUserService.class) instanceof UserService);
    }
}
