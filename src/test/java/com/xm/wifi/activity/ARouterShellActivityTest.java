package com.xm.wifi.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obraren.step_obraren.StringTransformUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.fragment.TestFlowSpeedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ARouterShellActivityTest {

    @Test
    public void theShellHostsThePageOfTheRouteItIsOpenedWith() {
        // The route travels under the extra key CommonPageService.launchARouterShellActivity uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterShellActivity.class)
                .putExtra(StringTransformUtils.transformString(""), "/traffic/TestFlowSpeedFragment");
        ARouterShellActivity activity = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof TestFlowSpeedFragment);
        assertNotNull(activity.findViewById(R.id.start_test_tv));
        assertNotNull(activity.findViewById(R.id.dashboard_view));
    }
}
