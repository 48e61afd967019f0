package com.quavafen.stepaward.business.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wendu.dsbridge.DWebView;

/** A page's ad load through the AdWebBridge object on its WebView. */
@RunWith(RobolectricTestRunner.class)
public class AdWebBridgeTest {

    @Test
    public void aPageHearsThatItsAdFailedToLoad() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DWebView webView = new DWebView(activity);
        webView.addJavascriptObject(new AdWebBridge(activity, webView), "ad");

        JSONObject answer = new JSONObject(webView.call("ad.loadAdSdkMonitor",
                "{\"data\":{\"\":\"9527\"},\"_dscbstub\":\"cb1\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        // no ad source fills the position here: the page's callback gets status 2 (failed) and is done
        assertEquals(0, answer.getInt("code"));
        assertEquals("window.cb1(\"{\\\"\\\":2}\");delete window.cb1", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
