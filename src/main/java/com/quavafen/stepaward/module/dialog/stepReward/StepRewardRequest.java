/*
 * Submits the step count, reward amount and task id as parameters to a network service chosen by
 * host prefix. The result is passed to the caller's IResponse callback, and none of the values is
 * checked first, so a null taskId is sent as given.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

public class StepRewardRequest {
    public static void submitStepReward(int stepCount, int rewardAmount, String taskId, IResponse<JSONObject> callback) {
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transform("")))
                .addParam(StringTransformUtils.transform(""), stepCount)
                .addParam(StringTransformUtils.transform(""), rewardAmount)
                .addParam(StringTransformUtils.transform(""), taskId)
                .execute(callback);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
