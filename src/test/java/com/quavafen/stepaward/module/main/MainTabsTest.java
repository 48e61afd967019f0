package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's tabs: when the server gives none, the cached tab list fills the pager, in index order. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void showsTheCachedTabsWhenTheServerFails() throws Exception {
        new MainCacheDataModel(RuntimeEnvironment.getApplication()).saveTabsJson(
                "[{\"id\":7,\"index\":2,\"type\":4,\"title\":\"b\"},{\"id\":8,\"index\":1,\"type\":4,\"title\":\"a\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(pager.getAdapter());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("a", activity.getTabs().get(0).getTitle());
        assertEquals(EmptyFragment.class,
                activity.getSupportFragmentManager().getFragments().get(0).getClass());
    }
}
