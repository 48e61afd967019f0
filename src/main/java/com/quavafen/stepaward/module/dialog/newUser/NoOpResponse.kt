/*
 * Response handler whose success and failure callbacks both do nothing, used for fire-and-forget
 * requests.
 */
package com.quavafen.stepaward.module.dialog.newUser

import com.obraren.tool.network.response.IResponse

/**
 * 空操作Response
 */
class NoOpResponse : IResponse<Any?> {
    override fun onSuccess(data: Any?) {}
    override fun onFailure(errorCode: String?, errorMessage: String?) {}
}
