package com.xm.wifi.web.adView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.wifi.web.BaseWebInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's ad preload, reached through the app's bridge object on the WebView. */
@RunWith(RobolectricTestRunner.class)
public class AdPreloadBridgeTest {

    @Test
    public void aPageHearsThatItsPreloadFailed() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ObservableWebView webView = new ObservableWebView(activity);
        webView.addJavascriptInterface(new BaseWebInterface(webView));

        JSONObject answer = new JSONObject(webView.call("BaseWebInterface.preloadAd",
                "{\"data\":{\"\":\"9527\"},\"_dscbstub\":\"cb1\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        // no ad source can fill the position here: the page's callback gets status 2 (failed) and is done
        assertEquals(0, answer.getInt("code"));
        assertEquals("window.cb1(\"{\\\"\\\":2}\");delete window.cb1", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
