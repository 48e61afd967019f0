package com.zensaza.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.quavafen.stepaward.base.utils.AuditModeHandler;
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowManager;
import com.zensaza.traffic.networkDataUsage.widgets.FloatWindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    @Test
    public void theDashboardsButtonShowsTheFloatingWindowOnce() {
        Context context = RuntimeEnvironment.getApplication();
        int before = WindowManagerGlobal.getInstance().getWindowViews().size();
        AuditModeHandler.INSTANCE.showFloatWindow(context);
        AuditModeHandler.INSTANCE.showFloatWindow(context);
        View view = FloatWindowManager.INSTANCE.getFloatView();
        assertTrue(view instanceof FloatWindowView);
        assertEquals(before + 1, WindowManagerGlobal.getInstance().getWindowViews().size());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isAttachedToWindow());
    }
}
