package com.xm.wifi.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.xm.ark.adcore.ad.view.ObservableWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's web bridge, reached as a page reaches it: through the object registered on the WebView. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebInterfaceTest {

    private Context context;
    private ObservableWebView webView;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        webView = new ObservableWebView(context);
        webView.addJavascriptInterface(new BaseWebInterface(webView));
    }

    private JSONObject call(String method, String arg) throws Exception {
        return new JSONObject(webView.call("BaseWebInterface." + method, arg));
    }

    @Test
    public void aPageSavesAValueInTheAppStorage() throws Exception {
        JSONObject answer = call("saveStorage", "{\"data\":{\"\":\"coins\"}}");

        assertEquals(0, answer.getInt("code"));
        assertTrue(answer.getBoolean("data"));
        // read back as a page reads it (the store keeps the application it first saw)
        assertEquals("coins", call("readStorage", "{\"data\":{\"\":\"coins\"}}").getString("data"));
    }

    @Test
    public void anAsynchronousCallAnswersThePageCallback() throws Exception {
        call("completeWithEmpty", "{\"data\":{},\"_dscbstub\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("window.cb1(\"{}\")"));
    }

    @Test
    public void thePageGetsTheNetworkTypeAsJson() throws Exception {
        JSONObject answer = call("getNetworkType", "{\"data\":{}}");

        assertEquals(0, answer.getInt("code"));
        assertTrue(new JSONObject(answer.getString("data")).has(""));
    }
}
