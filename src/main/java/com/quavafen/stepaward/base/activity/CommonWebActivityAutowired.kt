/*
 * Copies intent extras into a CommonWebActivity's four autowired fields, and each field keeps its
 * current default when its extra is absent. The two strings also keep their defaults when the
 * intent has no extras bundle. The two booleans use getBooleanExtra with the field value as the
 * fallback.
 */
package com.quavafen.stepaward.base.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.step_obraren.StringTransformUtils

class `CommonWebActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // This cast throws if target is null or is not a CommonWebActivity.
    val substitute = target as CommonWebActivity
    // The null test on extras is what keeps the !! from failing when the intent carries no bundle.
    substitute.url = if (substitute.intent.extras == null) substitute.url else substitute.intent.extras!!.getString(StringTransformUtils.transformString(""), substitute.url)
    substitute.fragmentPath = if (substitute.intent.extras == null) substitute.fragmentPath else substitute.intent.extras!!.getString(StringTransformUtils.transformString(""), substitute.fragmentPath)
    substitute.showBackButton = substitute.intent.getBooleanExtra(StringTransformUtils.transformString(""), substitute.showBackButton)

    substitute.showStatusBar = substitute.intent.getBooleanExtra(StringTransformUtils.transformString(""), substitute.showStatusBar)
  }
}
