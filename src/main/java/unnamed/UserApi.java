/*
 * Static wrappers for account requests. Each one looks up a network service by a host-prefixed
 * path through NetworkManager.getServiceByName, optionally adds parameters, and sends the request,
 * with the outcome delivered to the caller's IResponse. The methods return nothing and hold no
 * state, so results arrive only through that callback.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.zensaza.traffic.bean.Cash;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

import java.util.Set;

public class UserApi {

    public static final String defaultKeyA = StringTransformUtils.transformString("");
    public static final String defaultKeyB = StringTransformUtils.transformString("");

    /**
     * Sends the request with no added parameters, and the IResponse type argument names UserInfo
     * as the expected result.
     */
    public static void fetchUserInfo(IResponse<UserInfo> iResponse) {
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .request(iResponse);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Has the same shape as fetchUserInfo but is typed for a Cash result.
     */
    public static void fetchCash(IResponse<Cash> iResponse) {
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .request(iResponse);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void login(JSONObject jsonObject, IResponse<LoginResultBean> iResponse) {
        String url = StringTransformUtils.transformString("");
        ItemResult result = NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")));
        // Each top-level key becomes a request parameter, with its value read through getString,
        // so numbers or nested objects are sent as text. An empty JSON object sends no added
        // parameters.
        Set<String> keys = jsonObject.keySet();

        for (String key : keys) {
            result.addParam(key, jsonObject.getString(key));
        }

        result.request(iResponse);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


    }

    /**
     * Adds the two arguments under fixed parameter names before sending. The raw IResponse leaves
     * the result type unchecked.
     */
    public static void postForm(String anotherKeyA, String anotherKeyB, IResponse iResponse) {
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .addParam(StringTransformUtils.transformString(""), anotherKeyA)
                .addParam(StringTransformUtils.transformString(""), anotherKeyB)
                .request(iResponse);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
