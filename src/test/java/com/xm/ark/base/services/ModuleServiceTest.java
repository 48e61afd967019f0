package com.xm.ark.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
import org.robolectric.RuntimeEnvironment;

/**
 * The Application's start runs ModuleService.init, which takes each implementation from
 * META-INF/services (the class names it holds are hidden strings): every service is then served,
 * and the user and config services work on the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    @Test
    public void servesEveryModuleServiceAfterTheAppStarts() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ModuleService.getService(IModuleSceneAdService.class) instanceof SceneAdModuleService);
        assertTrue(ModuleService.getService(ISupportService.class) instanceof SupportService);
        assertTrue(ModuleService.getService(IWeChatService.class) instanceof WeChatService);
        assertTrue(ModuleService.getService(IAliLoginService.class) instanceof AliLoginService);
        assertTrue(ModuleService.getService(IInnerBuyService.class) instanceof InnerBuyService);
        assertNull(ModuleService.getService(ITuiaAdService.class).generateTuiaFoxAdSource());
        assertTrue(ModuleService.getService(ISdkConfigService.class) instanceof SdkConfigService);
        assertEquals(0, ModuleService.getService(ISdkConfigService.class).getAdShowTimes(app));

        IUserService userService = ModuleService.getService(IUserService.class);
        assertTrue(userService instanceof UserService);
        userService.saveUserSecondAttributionTime(1234L);
        assertEquals(1234L, userService.getUserAttributionTime());
    }
}
