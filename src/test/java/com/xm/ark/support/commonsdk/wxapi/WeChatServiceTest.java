package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatServiceTest {

    /** A WeChat login with no WeChat app on the device answers the login's callback with a failure, once. */
    @Test
    public void loginWithoutWeChatFails() {
        List<WxLoginResult> results = new ArrayList<>();
        IWxCallback callback = new IWxCallback() {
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
        IWeChatService service = ModuleService.getService(IWeChatService.class);
        service.callWxLoginAuthorize(RuntimeEnvironment.getApplication(), 1, callback);
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getResultCode());

        // a later answer (WXEntryActivity's) no longer reaches it
        service.notifyResult(1, null);
        assertEquals(1, results.size());
    }
}
