/*
 * Static helpers that each issue one network request through NetworkManager and pass the caller's
 * IResponse to execute, so results arrive only through that callback. None of them returns a value
 * or keeps state between calls.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.FeatureToggle;

import android.os.Build;

public class SignApi {

    /**
     * Resolves the service by a transformed string through getService, unlike the two methods that
     * use getServiceByName.
     */
    public static void requestSignStatus(IResponse iResponse) {
        NetworkManager.getService(StringTransformUtils.transformString(""))
                .execute(iResponse);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The service name is two transformed strings joined together; FeatureToggle.containsMarker
     * chooses which source string becomes the first part.
     */
    public static void requestSignReward(IResponse<SignDialogRewardResData> iResponse) {
        NetworkManager.getServiceByName(StringTransformUtils.transformString(
                FeatureToggle.containsMarker() ? "" : ""
        ) + StringTransformUtils.transformString(""))
                .execute(iResponse);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * String concatenation turns flag into the text true or false, so the two cases address
     * different service strings before the host prefix is applied.
     */
    public static void requestWithFlag(boolean flag, IResponse<String> iResponse) {
        NetworkManager.getService(NetworkParams.withHostPrefix(StringTransformUtils.transformString("") + flag))
                .execute(iResponse);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Goes through withHostPrefix like requestWithFlag, but with no flag and resolved through
     * getServiceByName.
     */
    public static void requestSignIn(IResponse<SignResponseData> iResponse) {
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .execute(iResponse);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
