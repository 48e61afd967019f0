/*
 * Static helpers that each build a request URL from a transformed path string and pass the
 * caller's response handler to a network service. The path is either appended to a base URL chosen
 * by a feature toggle or given a host prefix through NetworkParams.
 */
package unnamed;

import android.os.Build;

import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.FeatureToggle;

public class ApiRequests {

    public static void requestBooleanWithSuffix(IResponse<Boolean> param) {
        // The base URL depends on whether the feature toggle is enabled, and the transformed path
        // is appended to it directly.
        String url = NetworkParams.getBaseUrl(FeatureToggle.isEnabled())
                + StringTransformUtils.transformString("");
        NetworkManager.getService(url).request(param);

        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public static void requestBoolean(IResponse<Boolean> param) {
        String url = StringTransformUtils.transformString("");
        // Here the host is added as a prefix rather than by joining a base URL and a path.
        String finalUrl = NetworkParams.withHostPrefix(url);
        NetworkManager.getService(finalUrl).request(param);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void requestBooleanPost(IResponse<Boolean> param) {
        String url = StringTransformUtils.transformString("");
        String finalUrl = NetworkParams.withHostPrefix(url);
        // The service is looked up by name rather than by URL, unlike the other helpers here.
        NetworkManager.getServiceByName(finalUrl).request(param);

        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Built the same way as requestBoolean; only the handler's result type differs.
     */
    public static void requestAbTestPopUps(IResponse<ABTestMyViewPopUpsInfo> param) {
        String url = StringTransformUtils.transformString("");
        String finalUrl = NetworkParams.withHostPrefix(url);
        NetworkManager.getService(finalUrl).request(param);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
