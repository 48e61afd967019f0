package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xm.ark.SdkStarted;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatServiceTest {

    /** A WeChat login with no WeChat app on the device answers the login's callback with a failure, once. */
    @Test
    public void loginWithoutWeChatFails() {
        List<WxLoginResult> results = new ArrayList<>();
        IWxCallback callback = collecting(results);
        IWeChatService service = ModuleService.getService(IWeChatService.class);
        service.callWxLoginAuthorize(RuntimeEnvironment.getApplication(), 1, callback);
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getResultCode());

        // a later answer (WXEntryActivity's) no longer reaches it
        service.notifyResult(1, null);
        assertEquals(1, results.size());
    }

    /**
     * A page's WeChat login that WeChat authorised: the code's exchange for a token fails (here the
     * token request can't be made), and the page hears a failed login instead of waiting.
     */
    @Test
    public void aLoginWhoseTokenRequestFailsHearsAFailure() throws Exception {
        List<WxLoginResult> results = waitingWebLogin();
        try {
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "c0de";
            entry.onResp(resp);
            for (int i = 0; i < 100 && results.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, results.size());
            assertEquals(-1, results.get(0).getResultCode());
        } finally {
            SdkStarted.reset();
        }
    }

    /** The token answer is an error (here for a code already used): the page hears the failed login with its code. */
    @Test
    public void aLoginWhoseCodeIsRefusedHearsTheError() throws Exception {
        List<WxLoginResult> results = waitingWebLogin();
        try {
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            Message answer = Message.obtain(ReflectionHelpers.getField(entry, "handler"), 1);
            // the answer's keys are hidden names, empty here
            answer.getData().putString("", "{\"\":40163}");
            answer.sendToTarget();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, results.size());
            assertEquals(40163, results.get(0).getResultCode());
        } finally {
            SdkStarted.reset();
        }
    }

    /** A page's login (from 2) that waits for WeChat's answer, with the SDK's params that WXEntryActivity reads. */
    private static List<WxLoginResult> waitingWebLogin() throws Exception {
        SdkStarted.with(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
        List<WxLoginResult> results = new ArrayList<>();
        List<IWxCallback> webLogins = ReflectionHelpers.getField(ModuleService.getService(IWeChatService.class), "mWebCallback");
        webLogins.add(collecting(results));
        WXEntryActivity.tempFrom = 2;
        return results;
    }

    /** A login callback that keeps each authorisation result it hears. */
    private static IWxCallback collecting(List<WxLoginResult> results) {
        return new IWxCallback() {
            @Override
            public void loginCallback(WxUserLoginResult wxUserLoginResult) {
            }

            @Override
            public void onResp(BaseResp resp) {
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                results.add(wxLoginResult);
            }
        };
    }
}
