package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.stepaward.AppServer;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.shortcut.ShortcutIntents;
import com.quavafen.stepaward.business.shortcut.ShortcutParcel;
import com.quavafen.stepaward.business.shortcut.ShortcutType;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The main screen's tabs: the server's tab list fills the pager; when the server gives none, the cached
 * list does, in index order; a shortcut in the screen's intent picks its tab (MainViewModel).
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static MainActivity open(String cachedTabs, Intent intent) throws Exception {
        new MainCacheDataModel(RuntimeEnvironment.getApplication()).saveTabsJson(cachedTabs);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(pager.getAdapter());
        return activity;
    }

    /** The cached tabs, in index order; the welfare tab (type 1, id 0) shows the sign-fuli page with its web view. */
    @Test
    public void showsTheCachedTabsWhenTheServerFails() throws Exception {
        MainActivity activity = open("[{\"id\":0,\"index\":2,\"type\":1,\"title\":\"welfare\"},{\"id\":8,\"index\":1,\"type\":4,\"title\":\"a\"}]",
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("a", activity.getTabs().get(0).getTitle());
        assertEquals(EmptyFragment.class,
                activity.getSupportFragmentManager().getFragments().get(0).getClass());
        SceneSdkSignFragment welfare = (SceneSdkSignFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertNotNull(welfare.getView().findViewById(R.id.share_order_webView));
    }

    /** The app's server answers the tab request with a list (a list-typed callback): its tabs fill the pager. */
    @Test
    public void showsTheTabsFromTheServer() throws Exception {
        MockWebServer server = AppServer.startAnswering("/api", () -> "{\"\":true,\"data\":[{\"id\":7,\"index\":1,\"type\":4,\"title\":\"a\"}]}");
        MainActivity activity = open("", new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        server.shutdown();
        assertEquals(1, activity.getTabs().size());
        assertEquals("a", activity.getTabs().get(0).getTitle());
    }

    /** The Wi-Fi widgets pick the first tab, the other shortcuts the tab whose url starts with their tab path. */
    @Test
    public void selectsTheTabForAShortcut() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(ShortcutIntents.extraParcel,
                new ShortcutParcel(ShortcutType.SHORTCUT_RED_PACKET, "red packet", "", "/traffic/main", -1));
        MainActivity activity = open("[{\"id\":1,\"index\":1,\"type\":4,\"title\":\"wifi\",\"url\":\"/wifi/home\"},"
                + "{\"id\":2,\"index\":2,\"type\":4,\"title\":\"traffic\",\"url\":\"/traffic/main?tab=1\"},"
                + "{\"id\":3,\"index\":3,\"type\":4,\"title\":\"mine\",\"url\":\"/mine\"}]", intent);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        new ViewModelProvider(activity).get(MainViewModel.class).selectTabForShortcut(new ShortcutParcel(ShortcutType.WIDGET_WIFI, "wifi", "", "/mine", -1),
                activity.getTabs(), pager);
        assertEquals(0, pager.getCurrentItem());
    }
}
