/*
 * Asks the server for the group of one A/B experiment and reports it through a callback that takes
 * an error code and a bucket.
 */
package com.quavafen.stepaward.business.abtest

import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.network.NetworkManager
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse

/**
 * 通用AB测试：向服务器查询某个实验的分组
 */
object CommonABTestManager {

    /**
     * 查询实验 [experimentId] 的分组，结果交给 [callback]（错误码 0 表示成功，失败时分组为空）
     */
    @JvmStatic
    fun requestBucket(experimentId: Int, callback: (errorCode: Int, bucket: String) -> Unit) {
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
            .addParam(StringTransformUtils.transformString(""), experimentId)
            .execute(object : IResponse<String> {
                override fun onSuccess(bucket: String?) {
                    // A null bucket becomes "", so callers never receive null.
                    callback(0, bucket ?: "")
                }

                override fun onFailure(code: String?, msg: String?) {
                    // A null or non-numeric code becomes -1. For example, "500" gives 500 and "E1"
                    // gives -1. The bucket is always "" here.
                    callback(code?.toIntOrNull() ?: -1, "")
                }
            })
    }
}
