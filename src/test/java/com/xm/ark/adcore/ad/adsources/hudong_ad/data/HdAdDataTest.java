/*
 * Checks that closing the pending web request, queued by a click on a view bound through HdAdData
 * with a null listener, completes without throwing.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WebBridgeRegistry;

@RunWith(RobolectricTestRunner.class)
public class HdAdDataTest {
    @Test
    public void closingTheClickedAdWithoutAListenerGoesOn() {
        HdAdBean bean = new HdAdBean();
        // An empty JSON object as the jump protocol is enough for the click to queue a pending
        // request.
        bean.setJumpProtocol("{}");
        View view = new View(RuntimeEnvironment.getApplication());
        // The null second argument is the missing listener this test covers.
        new HdAdData(bean, null).bindClickListener(view);
        view.performClick();
        WebBridgeRegistry.getInstance().takePendingRequest().onClose();
    }
}
