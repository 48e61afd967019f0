package com.quavafen.stepaward.business.web.fake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.wifi.web.component.SceneSdkWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The traffic web tab: a page keeps its monthly mobile limits through the bridge its fragment
 * registers. (FakeCommonWebActivity registers the same bridge, but its start asks the server for
 * its interactive ad, which signs the request with a native library not in the tree.)
 */
@RunWith(RobolectricTestRunner.class)
public class NewFakeFragmentTest {

    @Test
    public void aPageKeepsItsTrafficLimitsAndReadsNoneAsMinusOne() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewFakeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        SceneSdkWebView page = host.findViewById(R.id.sign_fuli_webview);
        ObservableWebView web = (ObservableWebView) page.getWebView();

        web.call("NewFakeWebInterface.getMobileTrafficLimit", "{\"data\":{},\"_dscbstub\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.cb1(\"{\\\"\\\":-1}\");delete window.cb1", shadowOf(web).getLastEvaluatedJavascript());

        web.call("NewFakeWebInterface.recordMobileTrafficLimit", "{\"data\":{\"\":1024}}");
        web.call("NewFakeWebInterface.getMobileTrafficLimit", "{\"data\":{},\"_dscbstub\":\"cb2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.cb2(\"{\\\"\\\":1024}\");delete window.cb2", shadowOf(web).getLastEvaluatedJavascript());
    }
}
