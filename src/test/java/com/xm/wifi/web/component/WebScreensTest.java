package com.xm.wifi.web.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringTransformUtils;
import com.quavafen.stepaward.base.activity.CommonWebActivity;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.core.AdWorkerTest;
import com.xm.ark.base.services.ModuleService;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AdConfigCache;

/**
 * The web screens open from their routes on a local page and load it in their WebView; a page's
 * bridge calls reach the objects the screen registered on that WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private static final String PAGE = "file:///android_asset/index.html";

    @Before
    public void sdkModulesStarted() {
        // the Application's start registers the module services the web container reports through
        try {
            ModuleService.init(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException servicesNotAllThere) {
        }
    }

    private static SceneSdkWebView container(AppCompatActivity activity) {
        return activity.findViewById(R.id.sign_fuli_webview);
    }

    /** The fragment as ARouter's navigation builds it for its route, with the page's url under the key it injects. */
    private static ClientCommonWebFragment openClientWebFragment(AppCompatActivity host) {
        ClientCommonWebFragment fragment = (ClientCommonWebFragment) ARouter.getInstance().build("/wifi/CommonWebViewFragment")
                .withString(StringTransformUtils.transformString("RUNVVGBEVA=="), PAGE).navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void commonWebActivityOpensFromItsRouteOnThePage() {
        Postcard postcard = ARouter.getInstance().build("/common/CommonWebActivity")
                .withString(StringTransformUtils.transformString(""), PAGE);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination()).putExtras(postcard.getExtras());
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SceneSdkWebView page = container(activity);
        assertEquals(PAGE, page.getFirstUrl());
        assertTrue(((ObservableWebView) page.getWebView()).checkMethod("close"));
    }

    @Test
    public void clientWebFragmentOpensFromItsRouteOnThePage() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        openClientWebFragment(host);

        SceneSdkWebView page = container(host);
        assertEquals(PAGE, page.getFirstUrl());
        JSONObject answer = new JSONObject(((ObservableWebView) page.getWebView())
                .call("BaseWebInterface.getNetworkType", "{\"data\":{}}"));
        assertEquals(0, answer.getInt("code"));
        assertTrue(new JSONObject(answer.getString("data")).has(""));
    }

    @Test
    public void pageCallsReachTheSdkBridgeOfItsContainer() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClientCommonWebFragment fragment = openClientWebFragment(host);
        ObservableWebView web = (ObservableWebView) container(host).getWebView();

        assertFalse(fragment.onBackPressed());
        web.call("enableOnBackpressed", "{\"data\":{\"\":true}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.onBackPressed());

        web.call("close", "{\"data\":{}}");
        assertTrue(host.isFinishing());
    }

    /** The app's web bridge (BaseWebInterface), as the fragment registers it: a page saves a value in the app's storage. */
    @Test
    public void aPageSavesAValueInTheAppStorage() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        openClientWebFragment(host);
        ObservableWebView web = (ObservableWebView) container(host).getWebView();
        JSONObject answer = new JSONObject(web.call("BaseWebInterface.saveStorage", "{\"data\":{\"\":\"coins\"}}"));
        assertEquals(0, answer.getInt("code"));
        assertTrue(answer.getBoolean("data"));
        // read back as a page reads it (the store keeps the application it first saw)
        assertEquals("coins", new JSONObject(web.call("BaseWebInterface.readStorage", "{\"data\":{\"\":\"coins\"}}")).getString("data"));
    }

    /** An asynchronous call answers the page's callback; a preload that no ad source can fill tells the page it failed (2). */
    @Test
    public void aPageHearsItsAsynchronousAnswersAndThatItsPreloadFailed() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        openClientWebFragment(host);
        ObservableWebView web = (ObservableWebView) container(host).getWebView();
        web.call("BaseWebInterface.completeWithEmpty", "{\"data\":{},\"_dscbstub\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("window.cb1(\"{}\")"));

        JSONObject answer = new JSONObject(web.call("BaseWebInterface.preloadAd", "{\"data\":{\"\":\"9527\"},\"_dscbstub\":\"cb2\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answer.getInt("code"));
        assertEquals("window.cb2(\"{\\\"\\\":2}\");delete window.cb2", shadowOf(web).getLastEvaluatedJavascript());
    }

    /** A page that preloads the same ad again with a new callback hears the second preload's answer on it. */
    @Test
    public void aPagePreloadingItsAdAgainHearsTheSecondAnswer() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        openClientWebFragment(host);
        ObservableWebView web = (ObservableWebView) container(host).getWebView();
        web.call("BaseWebInterface.preloadAd", "{\"data\":{\"\":\"9527\"},\"_dscbstub\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        web.call("BaseWebInterface.preloadAd", "{\"data\":{\"\":\"9527\"},\"_dscbstub\":\"cb2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.cb2(\"{\\\"\\\":2}\");delete window.cb2", shadowOf(web).getLastEvaluatedJavascript());
    }

    /**
     * A page preloads an ad and is closed while the ad network's answer is on its way (the CSJ stand-in
     * answers on the main looper); the answer then reaches a closed page. The ad engine runs as in
     * AdWorkerTest: the position's config is the cached one, whose type 1 loads.
     */
    @Test
    @Config(instrumentedPackages = "com.xm.ark.encode")
    public void anAdThatLoadsAfterItsPageClosedDoesNotCrashTheApp() throws Exception {
        AdWorkerTest.startTheSdk();
        AdConfigCache.cachePositionConfig("pos-web-preload", AdWorkerTest.config(21, AdWorkerTest.item("", "700021", 1, 1)));
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        openClientWebFragment(page.get());
        ObservableWebView web = (ObservableWebView) container(page.get()).getWebView();

        web.call("BaseWebInterface.preloadAd", "{\"data\":{\"\":\"pos-web-preload\"},\"_dscbstub\":\"cb1\"}");
        Looper main = Looper.getMainLooper();
        for (int i = 0; i < 2000 && !adNetworkAnswersNext(); i++) {
            if (shadowOf(main).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(main).runOneTask();
            }
        }
        assertTrue(adNetworkAnswersNext());

        page.destroy();
        shadowOf(main).idle();
        assertTrue(page.get().isDestroyed());
    }

    /** Whether the next message of the main looper is the ad network's answer (the CSJ stand-in's post). */
    private static boolean adNetworkAnswersNext() throws Exception {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field messages = MessageQueue.class.getDeclaredField("mMessages");
        messages.setAccessible(true);
        synchronized (queue) {
            Message next = (Message) messages.get(queue);
            return next != null && next.getCallback() != null
                    && next.getCallback().getClass().getName().startsWith("com.bytedance.sdk.openadsdk.TTAdNative");
        }
    }
}
