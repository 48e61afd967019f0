/*
 * Checks that ARouterShellActivity builds the page for the route in its intent and places it in
 * the content container. The route goes under the extra key that
 * StringTransformUtils.transformString returns, and each test idles the main looper after setup so
 * posted work, such as fragment transactions, has run before the fragment manager is queried. The
 * second test recreates the activity, as a rotation does, and counts the fragments in
 * android.R.id.content so that a restored page plus a freshly added one would fail.
 */
package com.xm.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obraren.step_obraren.StringTransformUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.fragment.TestFlowSpeedFragment;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ARouterShellActivityTest {

    @Test
    public void theShellHostsThePageOfTheRouteItIsOpenedWith() {
        // The route travels under the extra key CommonPageService.launchARouterShellActivity uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterShellActivity.class)
                .putExtra(StringTransformUtils.transformString(""), "/traffic/TestFlowSpeedFragment");
        // setup drives the activity through create, start and resume, so the shell has handled its
        // intent by the time get returns.
        ARouterShellActivity activity = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof TestFlowSpeedFragment);
        // Views from TestFlowSpeedFragment's layout prove the page's view was inflated into the
        // shell, not only added to the manager.
        assertNotNull(activity.findViewById(R.id.start_test_tv));
        assertNotNull(activity.findViewById(R.id.dashboard_view));
    }

    @Test
    public void aRotatedShellShowsItsPageOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterShellActivity.class)
                .putExtra(StringTransformUtils.transformString(""), "/traffic/TestFlowSpeedFragment");
        ActivityController<ARouterShellActivity> controller = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate saves instance state, destroys the activity and builds a new one from that
        // state, and the fragment manager restores the fragments it held.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        List<Fragment> pages = new ArrayList<>();
        // Only fragments whose id is the content container are counted, so other fragments the
        // manager holds do not affect the result.
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page.getId() == android.R.id.content) {
                pages.add(page);
            }
        }
        // Exactly one page: two would mean the shell added a new page on top of the restored one.
        assertEquals(1, pages.size());
        assertTrue(pages.get(0) instanceof TestFlowSpeedFragment);
    }
}
