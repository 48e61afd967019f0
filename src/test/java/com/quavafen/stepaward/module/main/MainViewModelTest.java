package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.shortcut.ShortcutIntents;
import com.quavafen.stepaward.business.shortcut.ShortcutParcel;
import com.quavafen.stepaward.business.shortcut.ShortcutType;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shortcut in the main screen's intent picks its tab: the Wi-Fi widgets the first, the others the tab whose url starts with its tab path. */
@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {

    @Test
    public void selectsTheTabForAShortcut() throws Exception {
        new MainCacheDataModel(RuntimeEnvironment.getApplication()).saveTabsJson(
                "[{\"id\":1,\"index\":1,\"type\":4,\"title\":\"wifi\",\"url\":\"/wifi/home\"},"
                        + "{\"id\":2,\"index\":2,\"type\":4,\"title\":\"traffic\",\"url\":\"/traffic/main?tab=1\"},"
                        + "{\"id\":3,\"index\":3,\"type\":4,\"title\":\"mine\",\"url\":\"/mine\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(ShortcutIntents.extraParcel,
                new ShortcutParcel(ShortcutType.SHORTCUT_RED_PACKET, "red packet", "", "/traffic/main", -1));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(pager.getAdapter());
        assertEquals(1, pager.getCurrentItem());

        new ViewModelProvider(activity).get(MainViewModel.class).selectTabForShortcut(new ShortcutParcel(ShortcutType.WIDGET_WIFI, "wifi", "", "/mine", -1),
                activity.getTabs(), pager);
        assertEquals(0, pager.getCurrentItem());
    }
}
