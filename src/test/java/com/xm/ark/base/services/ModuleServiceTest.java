package com.xm.ark.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xm.ark.adcore.core.SceneAdModuleService;
import com.xm.ark.adcore.core.SdkConfigService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.coin.UserService;
import com.xm.ark.support.functions.innerbuy.InnerBuyService;

import java.util.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ModuleService holds hidden class names, so it takes each implementation from META-INF/services
 * (ServiceLoader). Those registered and built here are found, and the user service works on the
 * app once initialised.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    private static <T extends IModuleService> T find(Class<T> service) {
        return ServiceLoader.load(service).iterator().next();
    }

    @Test
    public void findsTheRegisteredImplementations() {
        assertTrue(find(IModuleSceneAdService.class) instanceof SceneAdModuleService);
        assertTrue(find(ISdkConfigService.class) instanceof SdkConfigService);
        assertTrue(find(IInnerBuyService.class) instanceof InnerBuyService);
        assertNull(find(ITuiaAdService.class).generateTuiaFoxAdSource());

        Application app = RuntimeEnvironment.getApplication();
        IUserService userService = find(IUserService.class);
        assertTrue(userService instanceof UserService);
        userService.init(app);
        assertNull(userService.getWxUserInfo());
        userService.saveUserSecondAttributionTime(1234L);
        assertEquals(1234L, userService.getUserAttributionTime());
        assertEquals(0, find(ISdkConfigService.class).getAdShowTimes(app));
    }
}
