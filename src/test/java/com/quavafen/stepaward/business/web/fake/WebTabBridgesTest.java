package com.quavafen.stepaward.business.web.fake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.wifi.web.component.SceneSdkWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The traffic web tab registers the ad bridge beside its own: a page's ad load reaches it and hears back. */
@RunWith(RobolectricTestRunner.class)
public class FakePagesAdBridgeTest {

    @Test
    public void aPageOfTheWebTabLoadsAnAdThroughTheRegisteredAdBridge() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewFakeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ObservableWebView web = (ObservableWebView) ((SceneSdkWebView) host.findViewById(R.id.sign_fuli_webview)).getWebView();

        JSONObject answer = new JSONObject(web.call("AdWebBridge.loadAdSdkMonitor",
                "{\"data\":{\"\":\"9527\"},\"_dscbstub\":\"cb1\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, answer.getInt("code"));
        // no ad source fills the position here: the page's callback hears status 2 (failed)
        assertEquals("window.cb1(\"{\\\"\\\":2}\");delete window.cb1", shadowOf(web).getLastEvaluatedJavascript());
    }
}
