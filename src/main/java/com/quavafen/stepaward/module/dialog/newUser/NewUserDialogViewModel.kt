/*
 * Wraps two requests through NetworkManager. fetchNewUserReward sends the type, oaidService and
 * flowConfigId, then publishes the result to rewardLive or the failure message to messageLive.
 * submitUserInfo sends the user id and nickname and ignores the response. Both pick the base URL
 * from NetworkParams according to FeatureToggle.isEnabled().
 */
package com.quavafen.stepaward.module.dialog.newUser

import com.quavafen.stepaward.module.main.bean.NewPeopleReward
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.NetworkManager
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.FeatureToggle

class NewUserDialogViewModel {

    val rewardLive = Live<NewPeopleReward>()
    val messageLive = Live<String>()

    /**
     * 获取新人奖励
     */
    fun fetchNewUserReward(type: Int, oaidService: String, flowConfigId: Int) {
        NetworkManager.getServiceByName(NetworkParams.getBaseUrl(FeatureToggle.isEnabled()) + StringTransformUtils.transformString(""))
            .addParam(StringTransformUtils.transformString(""), oaidService)
            .addParam(StringTransformUtils.transformString(""), type)
            .addParam(StringTransformUtils.transformString(""), flowConfigId)
            .execute(object : IResponse<NewPeopleReward> {
                // A null body is ignored, so observers of rewardLive get no update.
                override fun onSuccess(newPeopleReward: NewPeopleReward?) {
                    newPeopleReward?.also {
                        rewardLive.value = it
                    }
                }
                override fun onFailure(code: String?, msg: String?) {
                    // A failure without a message emits nothing, and the error code is never
                    // forwarded.
                    msg?.also { messageLive.value = it }
                }
            })
    }

    fun submitUserInfo(userId: String, nickname: String) {
        NetworkManager.getServiceByName(NetworkParams.getBaseUrl(FeatureToggle.isEnabled()) + StringTransformUtils.transformString(""))
            .addParam(StringTransformUtils.transformString(""), userId)
            .addParam(StringTransformUtils.transformString(""), nickname)
            .execute(NoOpResponse()) // 忽略响应
    }
}
