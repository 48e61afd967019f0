/*
 * Sends one request through NetworkManager to the service named by a transformed path with the
 * host prefix. It adds step count, reward amount and rate as three parameters and passes the
 * response to the listener.
 */
package unnamed;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

/**
 * The reward requests: claiming the reward of a watched video for the steps walked.
 */
public class RewardApi {

    public static void claimReward(int stepCount, int rewardAmount, int rate, IResponse<JSONObject> listener) {
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .addParam(StringTransformUtils.transformString(""), stepCount)
                .addParam(StringTransformUtils.transformString(""), rewardAmount)
                .addParam(StringTransformUtils.transformString(""), rate)
                .execute(listener);
    }
}
