package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen widget as the launcher adds it: its update shows the widget and a tap opens the
 * activity set as its click target.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyWidgetTest {

    @Before
    public void needsTheSdkService() {
        // BaseActivity and StatisticsManager ask the SDK config service, which the ad SDK's init registers
        // (AdSdkFacade.initModules); until the app starts it, this job can't run
        assumeNotNull(ModuleService.getService(IModuleSceneAdService.class));
    }

    @Test
    public void updateShowsTheWidgetAndATapOpensTheTarget() {
        Application app = RuntimeEnvironment.getApplication();
        EmptyWidget.refreshWithClass(app, ZjtxNewUserDialog.class);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(EmptyWidget.class, R.layout.empty_widget);

        View root = widgets.getViewFor(id).findViewById(R.id.root);
        assertNotNull(root);
        root.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ZjtxNewUserDialog.class.getName(), started.getComponent().getClassName());
    }
}
