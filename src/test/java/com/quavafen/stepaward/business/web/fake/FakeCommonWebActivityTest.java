package com.quavafen.stepaward.business.web.fake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The traffic web page: a page keeps its monthly mobile limits through the bridge its screen registers. */
@RunWith(RobolectricTestRunner.class)
public class FakeCommonWebActivityTest {

    @Test
    public void aPageKeepsItsTrafficLimitsAndReadsNoneAsMinusOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeCommonWebActivity.class)
                .putExtra("", "file:///android_asset/index.html");
        FakeCommonWebActivity activity = Robolectric.buildActivity(FakeCommonWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ObservableWebView web = ((CommonPullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();

        web.call("getMobileTrafficLimit", "{\"data\":{},\"_dscbstub\":\"cb1\"}");
        assertEquals("window.cb1(\"{\\\"\\\":-1}\");delete window.cb1", shadowOf(web).getLastEvaluatedJavascript());

        web.call("recordMobileTrafficLimit", "{\"data\":{\"\":1024}}");
        web.call("getMobileTrafficLimit", "{\"data\":{},\"_dscbstub\":\"cb2\"}");
        assertEquals("window.cb2(\"{\\\"\\\":1024}\");delete window.cb2", shadowOf(web).getLastEvaluatedJavascript());
    }
}
