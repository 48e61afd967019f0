/*
 * Provides one shared NetManager whose validateResponse screens a result before it reaches a
 * caller's callback. When the check fails it calls response.onFailure itself, so a caller only
 * forwards success on a true return.
 */
package com.xm.wifi.net

import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.EmptyUtils

class NetManager private constructor() {
    companion object {
        /**
         * 获取实例
         */
        val instance: NetManager
            get() = lazyInstance.value


        /**
         * SYNCHRONIZED mode means concurrent first calls to instance still build only one
         * NetManager.
         */
        private val lazyInstance: Lazy<NetManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetManager() }
    }

    fun <T> validateResponse(o: T, response: IResponse<T>, s: String): Boolean {
        var s = s
        // A list result fails only when EmptyUtils reports it empty; a non-empty list passes
        // without its elements being inspected.
        if (o is MutableList<*>) {
            if (EmptyUtils.isListEmpty(o as List<Any>?)) {
                s = s + StringTransformUtils.transformString("")
                response.onFailure(
                    StringTransformUtils.transformString(""),
                    StringTransformUtils.transformString("")
                )
                return false
            }
        } else {
            // Any other result fails when it is null or when EmptyUtils finds all of its fields
            // null.
            if (o == null || EmptyUtils.isAllFieldsNull(o)) {
                s = s + StringTransformUtils.transformString("")
                response.onFailure(
                    StringTransformUtils.transformString(""),
                    StringTransformUtils.transformString("")
                )
                return false
            }
        }
        return true
    }

}
