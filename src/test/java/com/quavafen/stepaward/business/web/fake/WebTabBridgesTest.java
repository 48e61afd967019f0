/*
 * Hosts NewFakeFragment in a plain AppCompatActivity, takes the ObservableWebView inside its
 * SceneSdkWebView, and calls bridge methods the way a page would: namespace.method with a JSON
 * argument. An argument carrying _dscbstub names a page callback. The answer is then evaluated as
 * a call to window.<stub> with the JSON, followed by deleting that function. Each test reads this
 * back as the shadow's last evaluated JavaScript, idling the main looper first so the posted
 * evaluation has run.
 */
package com.quavafen.stepaward.business.web.fake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.netstat.NetStatsManager;
import com.xm.wifi.web.component.SceneSdkWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The traffic web tab's page reaches the bridges its fragment registers: its own and the ad bridge.
 * (FakeCommonWebActivity registers the same bridges in loadHudongAd, which its start never reaches:
 * it stops before, parsing its title bar's colour from a hidden string.)
 */
@RunWith(RobolectricTestRunner.class)
public class WebTabBridgesTest {

    /**
     * A bare AppCompatActivity is enough as host. commitNow runs the fragment transaction
     * synchronously, so the web view exists when it is looked up, and idling the main looper runs
     * any work the fragment posted.
     */
    private static ObservableWebView openTheWebTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewFakeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Calls go to the inner ObservableWebView that SceneSdkWebView wraps.
        return (ObservableWebView) ((SceneSdkWebView) host.findViewById(R.id.sign_fuli_webview)).getWebView();
    }

    @Test
    public void aPageKeepsItsTrafficLimitsAndReadsNoneAsMinusOne() {
        ObservableWebView web = openTheWebTab();
        // Before any limit is recorded, the getter answers -1.
        web.call("NewFakeWebInterface.getMobileTrafficLimit", "{\"data\":{},\"_dscbstub\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.cb1(\"{\\\"\\\":-1}\");delete window.cb1", shadowOf(web).getLastEvaluatedJavascript());

        // recordMobileTrafficLimit carries no stub, so no callback is evaluated for it; the next
        // get returns the 1024 just recorded.
        web.call("NewFakeWebInterface.recordMobileTrafficLimit", "{\"data\":{\"\":1024}}");
        web.call("NewFakeWebInterface.getMobileTrafficLimit", "{\"data\":{},\"_dscbstub\":\"cb2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.cb2(\"{\\\"\\\":1024}\");delete window.cb2", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void aPageAsksForUsageAccessAndOpensItsSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // Usage-stats access is set to MODE_IGNORED for this app's uid and package, so the check
        // must answer false.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        // no traffic screen has started the stats reader in this app (it keeps the application it is given)
        ReflectionHelpers.setStaticField(NetStatsManager.class, "appContext", null);
        ObservableWebView web = openTheWebTab();

        web.call("NewFakeWebInterface.checkHasUsagePermission", "{\"data\":{},\"_dscbstub\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.cb1(\"{\\\"\\\":false}\");delete window.cb1", shadowOf(web).getLastEvaluatedJavascript());

        // The settings screen is started from the application context, so the application's shadow
        // records the intent with ACTION_USAGE_ACCESS_SETTINGS.
        web.call("NewFakeWebInterface.requestUsagePermission", "{\"data\":{}}");
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void aPageOfTheWebTabLoadsAnAdThroughTheRegisteredAdBridge() throws Exception {
        ObservableWebView web = openTheWebTab();

        // call returns the bridge's synchronous answer, code 0, while the load's outcome arrives
        // later through the page callback cb1.
        JSONObject answer = new JSONObject(web.call("AdWebBridge.loadAdSdkMonitor",
                "{\"data\":{\"\":\"9527\"},\"_dscbstub\":\"cb1\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, answer.getInt("code"));
        // no ad source fills the position here: the page's callback hears status 2 (failed)
        assertEquals("window.cb1(\"{\\\"\\\":2}\");delete window.cb1", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void aPageLoadingTheSameAdAgainHearsTheAnswerToItsNewCall() {
        // The same ad position is loaded twice with different stubs: the second outcome must go to
        // cb2, not to the first call's cb1.
        ObservableWebView web = openTheWebTab();
        web.call("AdWebBridge.loadAdSdkMonitor", "{\"data\":{\"\":\"9527\"},\"_dscbstub\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        web.call("AdWebBridge.loadAdSdkMonitor", "{\"data\":{\"\":\"9527\"},\"_dscbstub\":\"cb2\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("window.cb2(\"{\\\"\\\":2}\");delete window.cb2", shadowOf(web).getLastEvaluatedJavascript());
    }
}
