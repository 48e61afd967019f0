/*
 * Runs LianlianTrafficDetailFragment, obtained through its ARouter route, inside a plain
 * AppCompatActivity while ShadowNetStats supplies per-uid traffic. setUp installs an empty traffic
 * table before each test; open attaches the fragment and pumps the main looper, and waitFor polls
 * until the list's adapter reaches an expected count, because the rows appear only after some real
 * time and several looper turns. One test grants usage access and checks the sorted per-app list
 * and the month tab; the other refuses access and checks the layer that sends the user to the
 * system settings.
 */
package com.xm.trafficlianlian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.netstat.ShadowNetStats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNetStats.class, ShadowNetStats.ShadowStats.class})
public class LianlianTrafficDetailFragmentTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Installed before the fragment exists so its lookup of the network-stats service finds
        // the fake, with no rows from the other test.
        ShadowNetStats.install(context);
    }

    // Sets the usage-stats app-op for this app's uid and package, which is what a usage-access
    // check reads; MODE_ALLOWED grants it, MODE_IGNORED refuses it.
    private void setUsageAccess(int mode) {
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    private LianlianTrafficDetailFragment open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        LianlianTrafficDetailFragment fragment = (LianlianTrafficDetailFragment)
                ARouter.getInstance().build("/lianlian/LianlianTrafficDetailFragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Twenty rounds of idling and yielding give other threads a chance to post their results
        // before the caller inspects the view.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return fragment;
    }

    private static void waitFor(RecyclerView list, int count) throws InterruptedException {
        // Up to 100 tries of 20 ms, about two seconds, then it returns without failing; the
        // asserts after it report a timeout as a wrong count.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() != count); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsEachAppsTrafficMostFirst() throws Exception {
        // A second installed app with uid 10123, so that uid's traffic rows resolve to a package
        // and an icon.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.video";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        other.applicationInfo.uid = 10123;
        shadowOf(context.getPackageManager()).installPackage(other);
        shadowOf(context.getPackageManager()).setPackagesForUid(10123, other.packageName);
        // Maps this app's own uid as well, so its 512-byte row also becomes a list entry.
        shadowOf(context.getPackageManager()).setPackagesForUid(Process.myUid(), context.getPackageName());
        shadowOf(context.getPackageManager()).setApplicationIcon(other.packageName, new ColorDrawable());
        shadowOf(context.getPackageManager()).setApplicationIcon(context.getPackageName(), new ColorDrawable());
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        long now = System.currentTimeMillis();
        // Uid 10123 gets 2048 rx and 1024 tx on mobile plus 1 MiB rx on Wi-Fi; this app gets 512
        // rx on mobile; all are one second old, so inside the current range.
        ShadowNetStats.add(ConnectivityManager.TYPE_MOBILE, 10123, 2048, 1024, now - 1000);
        ShadowNetStats.add(ConnectivityManager.TYPE_WIFI, 10123, 1024 * 1024, 0, now - 1000);
        ShadowNetStats.add(ConnectivityManager.TYPE_MOBILE, Process.myUid(), 512, 0, now - 1000);

        LianlianTrafficDetailFragment fragment = open();
        RecyclerView list = fragment.requireView().findViewById(R.id.rlv_content);
        waitFor(list, 2);
        // A fixed 1080x1920 measure and layout make RecyclerView create its child views, which
        // getChildAt needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertNotNull(first);
        // The row with the larger traffic, uid 10123, comes first and shows "1MB".
        assertEquals("1MB", ((TextView) first.findViewById(R.id.tv_bytes)).getText().toString());
        // This app's 512 received bytes, with nothing sent, show as "512B".
        assertEquals("512B", ((TextView) list.getChildAt(1).findViewById(R.id.tv_bytes)).getText().toString());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.layer_no_permission).getVisibility());

        // the month tab queries again, with the view attached
        fragment.requireView().findViewById(R.id.ll_month_tab).performClick();
        // The tab's new query replaces the list, so the count is awaited again before asserting.
        waitFor(list, 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutUsageAccessShowsTheLayerThatOpensTheSettings() {
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        LianlianTrafficDetailFragment fragment = open();
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.layer_no_permission).getVisibility());
        fragment.requireView().findViewById(R.id.tv_open).performClick();
        // The layer's button starts the system screen where usage access is granted.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
