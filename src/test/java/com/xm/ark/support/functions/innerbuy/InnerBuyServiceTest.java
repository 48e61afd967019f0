package com.xm.ark.support.functions.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase from the module service ends unpaid: the order request stops where it is signed
 * (EncodeUtils' native library is not in the tree), and the payment it would hand the order's
 * answer to (WeChat pay, with no WeChat installed) fails, so the order never reports success.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyServiceTest {

    @Test
    public void purchaseEndsUnpaid() {
        List<Object> heard = new ArrayList<>();
        IInnerBuyService service = ModuleService.getService(IInnerBuyService.class);
        service.setUserId("buyer-1");
        assertThrows(LinkageError.class, () -> service.orderWithCommodity(new FunctionInnerBuy.OrderConfig(),
                result -> heard.add("paid " + result.getOrderId()), heard::add));
        assertThrows(LinkageError.class, () -> service.queryOrderStatus("trade-1", heard::add, heard::add));

        ModuleService.getService(IWeChatService.class).pay(RuntimeEnvironment.getApplication(), "{\"appid\":\"wx1\"}",
                new IWXPayCallBack() {
                    @Override
                    public void payFail(int code, String msg) {
                        heard.add("unpaid " + code);
                    }

                    @Override
                    public void paySuccess() {
                        heard.add("paid");
                    }
                });
        assertEquals(List.of("unpaid 2"), heard);
        assertEquals("buyer-1", service.getUserId());
    }
}
