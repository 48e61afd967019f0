package com.xm.ark.ext

/** The risk SDK's settings: the HuoShan app id and licence, and whether risk control runs at all. */
class RiskParams {
    var huoShanAppId: String? = null
        private set
    var huoShanLicense: String? = null
        private set
    var isRiskEnabled = true
        private set

    fun setHuoShanAppId(appId: String?) = apply { huoShanAppId = appId }

    fun setHuoShanLicense(license: String?) = apply { huoShanLicense = license }

    fun setRiskEnabled(enabled: Boolean) = apply { isRiskEnabled = enabled }
}
