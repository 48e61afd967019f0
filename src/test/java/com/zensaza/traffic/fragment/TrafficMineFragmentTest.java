/*
 * Gets TrafficMineFragment through its ARouter path, adds it to a bare activity, and checks that
 * each of its four entry views is visible and has a click listener.
 */
package com.zensaza.traffic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensaza.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficMineFragmentTest {

    @Test
    public void theMinePageOpensFromItsRouteWithItsEntries() {
        // navigation() with no context returns an instance for a fragment route, and the
        // instanceof check below proves this path maps to TrafficMineFragment.
        Object fragment = ARouter.getInstance().build("/traffic/TrafficMineFragment").navigation();
        assertTrue(fragment instanceof TrafficMineFragment);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow builds the fragment's view at once, so the entries can be found without idling
        // the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) fragment).commitNow();

        for (int id : new int[]{R.id.feedback_view, R.id.agreement_view, R.id.setting_view, R.id.route_view}) {
            View entry = host.findViewById(id);
            assertEquals(View.VISIBLE, entry.getVisibility());
            assertTrue(entry.hasOnClickListeners());
        }
    }
}
