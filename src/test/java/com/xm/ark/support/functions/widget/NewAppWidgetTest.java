package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewAppWidgetTest {

    /**
     * The home-screen widget, updated by the launcher: the app sets no view generator, and the layout's
     * name is a hidden string, so the widget shows its default layout, with the app's name.
     */
    @Test
    public void updateShowsTheDefaultLayout() {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // placed with another layout, which the update replaces
        int id = shadowOf(manager).createWidget(NewAppWidget.class, R.layout.sceneadsdk_add_coin_dialog);

        ViewGroup view = (ViewGroup) shadowOf(manager).getViewFor(id);
        assertEquals(context.getString(R.string.app_name), ((TextView) view.getChildAt(0)).getText().toString());
    }
}
