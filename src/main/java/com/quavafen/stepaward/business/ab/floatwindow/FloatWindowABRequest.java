/*
 * Starts the floating-window A/B request through NetworkManager, looking up a service by a
 * host-prefixed name and passing it the listener that receives the result or the failure.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

/**
 * 请求接口
 *
 */
public class FloatWindowABRequest {

    public static void requestFloatWindowAB(IResponse<FloatWindowABBean> listener) {
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
            .request(listener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
