/*
 * Exercises the traffic tools under Robolectric: the per-app quota screens, the data-plan
 * dashboard and its settings dialog, the permission guide, the floating window, the speed test and
 * two date helpers. Most tests idle the main looper after each click, since dialogs, fragment
 * transactions and results are posted there. initRouter gives the package a version name before
 * ARouter.init. The speed-test tests point SpeedTester at a local HttpServer and call
 * forgetChannel afterwards, so ChannelReader's static cache does not carry over into later tests.
 */
package com.zensaza.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.utils.permission.PermissionGuideActivity;
import com.quavafen.charge.module.networkDataUsage.floatwindow.FloatWindowTouchHandler;
import com.obraren.step_obraren.StringTransformUtils;
import com.quavafen.stepaward.base.utils.AuditModeHandler;
import com.quavafen.stepaward.base.utils.ChannelReader;
import com.sun.net.httpserver.HttpServer;
import com.xm.netstat.ShadowNetStats;
import com.xm.wifi.activity.ARouterShellActivity;
import com.zensaza.traffic.activity.ApplicationControlActivity;
import com.zensaza.traffic.activity.ApplicationPackageListActivity;
import com.zensaza.traffic.activity.CourseSettingActivity;
import com.zensaza.traffic.dialog.AppTrafficSetDialog;
import com.zensaza.traffic.fragment.TestFlowSpeedFragment;
import com.zensaza.traffic.fragment.TrafficKingControlFrg;
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowManager;
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowManagerDoShow13;
import com.zensaza.traffic.networkDataUsage.widgets.FloatWindowView;
import com.zensaza.traffic.util.speed.SpeedTester;
import com.zensaza.traffic.view.SpeedPanel;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;

import unnamed.NetworkDataUsageChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TrafficToolsTest {

    /**
     * Runs only tasks already due on the main looper; the looper clock is not advanced.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void initRouter() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Gives the package a version name before ARouter.init, which reads the package info.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1";
        ARouter.init(app);
    }

    @Test
    public void thePackageListShowsTheUsersAppsAndAsksTheirQuota() throws Exception {
        initRouter();
        // An installed package whose applicationInfo.name is "Game", the text the test later looks
        // for in the list rows.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.name = "Game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        ApplicationPackageListActivity activity = Robolectric.buildActivity(ApplicationPackageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits up to 100 rounds of 20 ms for the list to fill.
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        boolean shown = false;
        // Every row showing Game is clicked; shown proves at least one was found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_traffic_app_name);
            if ("Game".equals(name.getText().toString())) {
                list.getChildAt(i).performClick();
                shown = true;
            }
        }
        assertTrue(shown);
        idle();
        // The quota dialog is looked up by the " " tag the activity adds it under.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(" ");
        assertTrue(dialog instanceof AppTrafficSetDialog);
        ((EditText) dialog.requireView().findViewById(R.id.et_traffic_num)).setText("2");
        // Confirming a quota of 2 closes the dialog and finishes the list activity.
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(activity.isFinishing());

        // The quota is kept in Hawk's store, from which the monitored-apps list shows it.
        ApplicationControlActivity control = Robolectric.buildActivity(ApplicationControlActivity.class).setup().get();
        RecyclerView monitored = control.findViewById(R.id.recycler_view);
        monitored.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        monitored.layout(0, 0, 1080, 1920);
        // A newly built ApplicationControlActivity finds the saved quota: one monitored app, Game.
        assertEquals(1, monitored.getAdapter().getItemCount());
        assertEquals("Game", ((TextView) monitored.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
    }

    @Test
    @Config(shadows = {ShadowNetStats.class, ShadowNetStats.ShadowStats.class})
    public void theDataPlanDashboardOpensFromItsRouteAndRuns() {
        // A fresh traffic table holding 1 MiB received and 512 KiB sent on mobile at the current
        // time, so the dashboard has traffic for today.
        ShadowNetStats.install(RuntimeEnvironment.getApplication());
        ShadowNetStats.add(ConnectivityManager.TYPE_MOBILE, 10123, 1024 * 1024, 512 * 1024, System.currentTimeMillis());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Fragment dashboard = (Fragment) ARouter.getInstance().build("/traffic/TrafficKingControlFrg").navigation();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, dashboard).commitNow();
        idle();
        assertTrue(dashboard.isResumed());
        // isShown is true only if the chart and all its ancestors are visible and attached.
        assertTrue(dashboard.requireView().findViewById(R.id.bar_chart).isShown());
        dashboard.requireView().findViewById(R.id.course_setting_button).performClick();
        // The settings button starts CourseSettingActivity, read from the host activity's started
        // intents.
        assertEquals(CourseSettingActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // its float-window button shows the floating window with today's mobile traffic, once
        int windows = WindowManagerGlobal.getInstance().getWindowViews().size();
        // Clicked twice: the window count must rise by exactly one, so a repeated click does not
        // add a second window.
        dashboard.requireView().findViewById(R.id.float_window_icon).performClick();
        dashboard.requireView().findViewById(R.id.float_window_icon).performClick();
        View floatView = FloatWindowManager.INSTANCE.getFloatView();
        assertTrue(floatView instanceof FloatWindowView);
        // 1 MiB received plus 0.5 MiB sent gives the "1.5MB" the window shows.
        assertEquals("1.5MB", ((TextView) floatView).getText().toString());
        assertEquals(windows + 1, WindowManagerGlobal.getInstance().getWindowViews().size());
        idle();
        // The window view attaches only after posted work runs, hence the idle before this check.
        assertTrue(floatView.isAttachedToWindow());
        // Taking the activity through pause, stop and destroy ends its lifecycle before the next
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aPermissionRefusedInTheGuideLeavesTheGuardedStepUndone() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] performed = {false};
        // Without the permission, the checker starts PermissionGuideActivity instead of running
        // the step at once.
        NetworkDataUsageChecker.getInstance(activity).checkPermissionThen(activity, () -> performed[0] = true);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
        // the permission's name is a hidden string, empty here, which the system refuses to ask: ask a real one
        guide.putExtra("permissions", "android.permission.READ_PHONE_STATE");
        PermissionGuideActivity guideActivity = Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup().get();
        // A denied result for request code 1 stands for the user refusing in the system dialog.
        guideActivity.onRequestPermissionsResult(1, new String[]{guide.getStringExtra("permissions")},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // The step guarded by the check never runs after a refusal.
        assertFalse(performed[0]);
    }

    @Test
    public void movingTheFloatingWindowGoesOn() {
        // A null view with zero offsets must return without throwing; the test asserts nothing
        // else.
        FloatWindowTouchHandler.INSTANCE.updateLayout(null, 0, 0);
    }

    @Test
    public void theDataPlanTypedShowsAndIsHandedBack() {
        initRouter();
        ActivityController<CourseSettingActivity> controller = Robolectric.buildActivity(CourseSettingActivity.class).setup();
        CourseSettingActivity activity = controller.get();
        // The low-speed button opens the data-plan dialog under the " " tag.
        activity.findViewById(R.id.low_speed_button).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(" ");
        ((EditText) dialog.requireView().findViewById(R.id.et_traffic_num)).setText("5");
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        idle();
        // startsWith, because the view may show the value with a decimal or unit after it, as the
        // "5.0" in the recreation test shows.
        assertTrue(((TextView) activity.findViewById(R.id.low_speed_view)).getText().toString().startsWith("5"));

        activity.findViewById(R.id.confirm_button).performClick();
        // Confirming sets result code 11 and finishes the activity.
        assertEquals(11, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** A speed-test server on this machine: it takes uploads and streams a long download. */
    private static HttpServer speedTestServer() throws Exception {
        // Bound to the loopback address on a free port; a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/speedtest", exchange -> {
            // Uploads arrive as POST: the body is drained so the client can finish writing, then
            // 200 is sent with no body (-1).
            if ("POST".equals(exchange.getRequestMethod())) {
                InputStream in = exchange.getRequestBody();
                while (in.read(new byte[8192]) > 0) {
                }
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            // Downloads stream 500 chunks of 64 KiB, 20 ms apart, about 32 MiB over ten seconds,
            // long enough for a test to stop midway; length 0 means chunked, and a client hanging
            // up only ends the loop through the ignored exception.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 500; i++) {
                    out.write(new byte[64 * 1024]);
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (Exception ignored) {
            }
        });
        server.start();
        // serverUrl is static, so every SpeedTester in the process uses this server until it is
        // set again.
        SpeedTester.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/speedtest";
        return server;
    }

    /** The fragment read the channel, which ChannelReader keeps for the process: forget it for the next tests. */
    private static void forgetChannel() {
        // Resets the three static fields to their unset values, so the next reader reads the
        // channel again.
        ReflectionHelpers.setStaticField(ChannelReader.class, "channel", null);
        ReflectionHelpers.setStaticField(ChannelReader.class, "apkChannelEntry", null);
        ReflectionHelpers.setStaticField(ChannelReader.class, "channelIndex", -1);
    }

    @Test
    public void theSpeedTestPingsMeasuresAndStops() throws Exception {
        HttpServer server = speedTestServer();
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // The fragment is added directly, without the shell activity or the router.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFlowSpeedFragment()).commitNow();
            TextView start = activity.findViewById(R.id.start_test_tv);
            TextView download = activity.findViewById(R.id.download_speed_tv);
            TextView ping = activity.findViewById(R.id.ping_tv);
            start.performClick();
            // Waits up to 200 rounds of 25 ms, about five seconds, for a download figure.
            for (int i = 0; i < 200 && download.getText().length() == 0; i++) {
                Thread.sleep(25);
                idle();
            }
            // Both figures parse as numbers: download above 0, ping at least 0.
            assertTrue(Double.parseDouble(download.getText().toString()) > 0);
            assertTrue(Double.parseDouble(ping.getText().toString()) >= 0);

            // A second click stops the test; after clearing the text and waiting 300 ms, the field
            // staying empty shows no further speed was written.
            start.performClick();
            download.setText("");
            Thread.sleep(300);
            idle();
            assertEquals("", download.getText().toString());
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
            forgetChannel();
        }
    }

    @Test
    public void aSundaysWeekStartsOnTheMondayBeforeIt() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // For a Sunday the list holds seven local midnights, index 0 on the Monday six days
        // earlier and index 6 on the Sunday itself, so a week runs Monday to Sunday.
        List<Long> week = DateWeekUtils.getWeekTimes("2024-06-09", "yyyy-MM-dd");
        assertEquals(day.parse("2024-06-03").getTime(), (long) week.get(0));
        assertEquals(day.parse("2024-06-09").getTime(), (long) week.get(6));
    }

    @Test
    public void todaysTrafficIsCountedFromMidnight() throws Exception {
        // normalizeTime cuts a time down to local midnight of the same day: 12:30 gives that day's
        // 00:00.
        long halfPastNoon = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-06-09 12:30").getTime();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-06-09").getTime(),
                new TrafficKingControlFrg().normalizeTime(halfPastNoon));
    }

    @Test
    public void aSpeedPanelMadeInCodeShowsOnePointer() {
        // Built with only a context, without layout attributes, the panel still adds exactly one
        // child.
        SpeedPanel panel = new SpeedPanel(RuntimeEnvironment.getApplication());
        assertEquals(1, panel.getChildCount());
    }

    @Test
    public void aDataPlanDialogOpenWhenTheScreenIsRecreatedKeepsItsValueAndConfirmGoesOn() {
        initRouter();
        ActivityController<CourseSettingActivity> controller = Robolectric.buildActivity(CourseSettingActivity.class).setup();
        controller.get().findViewById(R.id.low_speed_button).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(" ");
        ((EditText) dialog.requireView().findViewById(R.id.et_traffic_num)).setText("5");
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        idle();
        // Reopening the dialog after confirming 5 means it is open at recreation and must show the
        // stored value, formatted as "5.0".
        controller.get().findViewById(R.id.low_speed_button).performClick();
        idle();

        controller.recreate();
        idle();
        DialogFragment recreated = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(" ");
        assertEquals("5.0", ((EditText) recreated.requireView().findViewById(R.id.et_traffic_num)).getText().toString());
        // Confirming in the restored dialog must run through without an exception; that is the
        // pass condition.
        recreated.requireView().findViewById(R.id.tv_confirm).performClick();
        idle();
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingTheSpeedTestPageStopsTheTest() throws Exception {
        HttpServer server = speedTestServer();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterShellActivity.class)
                    .putExtra(StringTransformUtils.transformString(""), "/traffic/TestFlowSpeedFragment");
            ActivityController<ARouterShellActivity> controller = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup();
            idle();
            TextView download = controller.get().findViewById(R.id.download_speed_tv);
            controller.get().findViewById(R.id.start_test_tv).performClick();
            // The host is destroyed right after the test starts, before any speed can be shown.
            controller.pause().stop().destroy();

            // Waits up to 160 rounds of 25 ms, about four seconds; an empty field at the end shows
            // the test wrote nothing after the page left.
            for (int i = 0; i < 160 && download.getText().length() == 0; i++) {
                Thread.sleep(25);
                idle();
            }
            assertEquals("", download.getText().toString());
        } finally {
            server.stop(0);
            forgetChannel();
        }
    }

    @Test
    public void aFinishedSpeedPanelKeepsItsLastSpeedWhenLaidOutAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterShellActivity.class)
                .putExtra(StringTransformUtils.transformString(""), "/traffic/TestFlowSpeedFragment");
        ARouterShellActivity activity = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        idle();
        SpeedPanel panel = activity.findViewById(R.id.dashboard_view);
        // Robolectric plays an endless animation only twice: frame by frame, from a new layout, which starts the panel's again
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused, frames run only when play advances the looper clock.
        try {
            panel.requestLayout();
            // 250 ms of frames after a layout, then 50 ms at scale 50, before complete ends the
            // test.
            play(250);
            panel.setCurScale(50f);
            play(50);
            panel.complete();
            float shown = drawnProgress(panel);

            panel.requestLayout();
            play(100);
            assertTrue(shown > 0);
            // Another layout and 100 ms of frames must leave the drawn sweep exactly the same,
            // with a delta of 0.
            assertEquals(shown, drawnProgress(panel), 0f);
        } finally {
            // Resumed in finally so later tests' animations run even if an assertion failed.
            ShadowChoreographer.setPaused(false);
            forgetChannel();
        }
    }

    private static void play(int millis) {
        // Moves the clock in 10 ms steps so each due frame runs: play(250) makes 25 steps.
        for (int i = 0; i < millis; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The sweep of the progress arc the panel draws (0 when it draws none). */
    private static float drawnProgress(SpeedPanel panel) {
        float[] sweep = {0};
        // The Canvas subclass records each drawArc's sweep instead of drawing it, keeping only the
        // last one.
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                // Arcs of 270 degrees are skipped, so the value kept is the last arc with any
                // other sweep.
                if (sweepAngle != 270) {
                    sweep[0] = sweepAngle;
                }
            }
        };
        panel.draw(canvas);
        return sweep[0];
    }

    @Test
    public void theFloatingWindowIsShownAgainstTheCornerAskedFor() {
        AuditModeHandler.INSTANCE.showFloatWindow(RuntimeEnvironment.getApplication());
        FloatWindowManagerDoShow13.INSTANCE.invoke(1, 300, 0);
        // The view reports position 1, the first value passed to invoke.
        assertEquals(1, ((FloatWindowView) FloatWindowManager.INSTANCE.getFloatView()).getPosition());
        // Dismissed at the end because FloatWindowManager is a singleton that outlives the test.
        FloatWindowManager.INSTANCE.dismiss();
    }
}
