package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewAppWidgetTest {

    /** The home-screen widget, updated by the launcher, shows the view of the generator the app set, with its click. */
    @Test
    public void updateShowsTheGeneratorsView() {
        Context context = RuntimeEnvironment.getApplication();
        // as the SDK's start does before any widget is enabled: the application handed to Utils,
        // the activation state loaded (its prefs share the widget's hidden file name and keys)
        Utils.init(RuntimeEnvironment.getApplication());
        DeviceActivateManager2.getInstance();
        WidgetApi.setWidgetViewGenerator(DemoWidgetViewController.getGenerator(context));

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int id = shadowOf(manager).createWidget(NewAppWidget.class, R.layout.new_app_widget);

        View view = shadowOf(manager).getViewFor(id);
        assertNotNull(view.findViewById(R.id.tv_temp_1));
        assertTrue(view.findViewById(R.id.fl_root).hasOnClickListeners());
    }
}
