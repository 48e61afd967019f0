package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.blankj.utilcode.util.Utils;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.signInDialog.SignInDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportServiceTest {

    @Before
    public void setUp() {
        // as the SDK's start does (AdSdkFacade.initModules); each test has a new application
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * After the app's start the support service opens the winning dialogs (both styles) and the
     * sign-in dialog. Their extras' keys are hidden strings (all ""), so the ad path put last covers
     * the dialog's data: the winning dialog shows its layout and closes.
     */
    @Test
    public void opensTheWinningAndSignInDialogs() {
        Application app = RuntimeEnvironment.getApplication();
        ISupportService service = ModuleService.getService(ISupportService.class);

        service.showGeneralWinningDialog(new GeneralWinningDialogBean(), new SceneAdPath());
        Intent winning = shadowOf(app).getNextStartedActivity();
        assertEquals(GeneralWinningDialog.class.getName(), winning.getComponent().getClassName());
        service.LaunchGeneralDialog(app, 2, "{}", new SceneAdPath());
        assertEquals(GeneralWinningDialog2.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        service.showSignInDialog(new SignInDialogBean(), new SceneAdPath());
        assertEquals(SignInDialog.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, winning).setup().get();
        assertNotNull(dialog.findViewById(R.id.sceneAdSdk_ticker_view));
        assertTrue(dialog.isFinishing());
    }

    /** The play-end reward dialog shows while awards are left, and shows by itself once a day. */
    @Test
    public void playEndRewardDialogOnceADayWhileAwardsAreLeft() {
        // the day is read from Android's clock: set it to this machine's
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ISupportService service = ModuleService.getService(ISupportService.class);
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        assertFalse(service.needShowPlayEndDialog(bean));
        bean.setUsableAwardCount(2);
        assertTrue(service.needShowPlayEndDialog(bean));
        service.recordLastAutoShowRewardDialogTime("123");
        assertFalse(service.needShowPlayEndDialog(bean));
    }
}
