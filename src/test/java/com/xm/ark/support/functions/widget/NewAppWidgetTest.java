package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    /** The guide to add the widget, open when its screen is recreated (a rotation), comes back with its texts. */
    @Test
    public void theGuideKeepsItsTextsWhenItsScreenIsRecreated() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        WidgetGuideDialog.show(controller.get().getSupportFragmentManager(),
                new WidgetGuideDialog.Builder().setTitle("Add the step widget"), null);
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment guide = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(WidgetGuideDialog.class.getSimpleName());
        assertTrue(guide.getDialog().isShowing());
        assertEquals("Add the step widget", ((TextView) guide.requireView().findViewById(R.id.tv_title)).getText().toString());
        controller.pause().stop().destroy();
    }
}
