/*
 * Robolectric tests that host TestFlowSpeedFragment in a bare AppCompatActivity, click one of its
 * entry views and check the Intent it starts. Three tests then launch CoverageMapActivity from
 * that Intent and check its operator tabs, its fragments after recreation, and its retry after a
 * load timeout. The opened helper builds a fresh host on every call, so no activity is shared
 * between tests. The only state shared between tests is ChannelReader's static fields, which the
 * @After method resets. Checks on the map come after idling the main looper, because fragment
 * transactions and posted work run there.
 */
package com.zensaza.traffic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.base.utils.ChannelReader;
import com.zensaza.traffic.R;
import com.zensaza.traffic.fragment.FiveGFragment;
import com.zensaza.traffic.fragment.TestFlowSpeedFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The speed test page's entries open the nearby-speed list and the coverage map with its operator pages. */
@RunWith(RobolectricTestRunner.class)
public class SpeedEntriesTest {

    @After
    public void forgetTheChannel() {
        // the speed page read the channel, which ChannelReader keeps for the process
        ReflectionHelpers.setStaticField(ChannelReader.class, "channel", null);
        ReflectionHelpers.setStaticField(ChannelReader.class, "apkChannelEntry", null);
        ReflectionHelpers.setStaticField(ChannelReader.class, "channelIndex", -1);
    }

    /**
     * Returns the Intent started by a click on the given entry view. It returns null if the click
     * started none, and then the callers' getComponent call fails with a NullPointerException.
     */
    private static Intent opened(int entry) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and builds its view at once, so findViewById on the next
        // line finds the entry without idling the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFlowSpeedFragment()).commitNow();
        // host.findViewById searches the whole window, so the id must belong to a view in the
        // fragment's layout; an id it lacks gives null here.
        host.findViewById(entry).performClick();
        // getNextStartedActivity takes the first intent Robolectric recorded as started and
        // removes it from that record.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void theNearbySpeedEntryOpensItsScreen() {
        // the screen's list checks its network type against hidden strings and refuses it: it goes no further
        assertEquals(NearbySpeedActivity.class.getName(), opened(R.id.nearby_speed_entry).getComponent().getClassName());
    }

    @Test
    public void theCoverageMapShowsOneOperatorPageAtATime() {
        Intent intent = opened(R.id.coverage_map_entry);
        // The map is launched with the Intent the entry produced, so it receives the same extras a
        // real click would give it.
        CoverageMapActivity map = Robolectric.buildActivity(CoverageMapActivity.class, intent).setup().get();
        // Idling lets posted fragment work finish before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment first = map.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        assertTrue(first instanceof FiveGFragment);

        ((ViewGroup) map.findViewById(R.id.operator_tab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the second tab child must add a page for that tab while keeping the first one
        // hidden, not removed, so the manager holds both.
        assertEquals(2, map.getSupportFragmentManager().getFragments().size());
        assertTrue(first.isHidden());
    }

    @Test
    public void aRecreatedCoverageMapShowsItsFirstOperatorPageAlone() {
        ActivityController<CoverageMapActivity> controller =
                Robolectric.buildActivity(CoverageMapActivity.class, opened(R.id.coverage_map_entry)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) controller.get().findViewById(R.id.operator_tab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate saves state, destroys the activity and builds a new one from that state, so any
        // fragment the manager restores shows up in the count below.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation there is exactly one fragment, and the one in the container is visible:
        // the second tab's page and the first page's hidden state do not come back.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.webview_container).isVisible());
    }

    @Test
    public void aRetryAfterATimeoutShowsThePageOnceItLoads() {
        CoverageMapActivity map = Robolectric.buildActivity(CoverageMapActivity.class, opened(R.id.coverage_map_entry)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = map.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        View retry = page.requireView().findViewById(R.id.retryTv);
        retry.performClick();
        // Advancing the clock 15 seconds lets a timeout posted by the first retry fire, since no
        // page progress arrives, and the test expects it to show the error region.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.error_net_region).getVisibility());

        // The second retry starts a new load; the clock is not advanced again, so its own timeout
        // never runs in this test.
        retry.performClick();
        WebView web = page.requireView().findViewById(R.id.operatorWebview);
        // Progress 100 is delivered straight to the WebChromeClient the page set on its WebView,
        // which stands for a finished load without fetching anything.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);

        // Even after the earlier timeout, the second load's completion hides the loading view and
        // shows the WebView.
        assertEquals(View.GONE, page.requireView().findViewById(R.id.netLoadingView).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
