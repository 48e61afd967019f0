/*
 * Hosts either a web page or a routed fragment in the single fl_container, using fields that
 * CommonWebActivity$$ARouter$$Autowired fills from intent extras. A non-empty url wins: a
 * SceneWebFragment loads it, and the back button shows if showBackButton allows. Otherwise
 * fragmentPath is looked up and given one boolean argument set to true. If no fragment results,
 * the container stays empty.
 */
package com.quavafen.stepaward.base.activity

import android.os.Build
import android.view.LayoutInflater
import cn.obraren.company.base.R
import cn.obraren.company.base.databinding.CommonActivityWebBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.stepaward.base.utils.ext.getFragment
import com.quavafen.stepaward.base.utils.ext.show
import com.quavafen.stepaward.base.utils.ext.withArguments
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.StatusBarUtils

@Route(path = "/common/CommonWebActivity")
class CommonWebActivity :
    AbstractActivity<CommonActivityWebBinding>() {

    /**
     * Filled from the route parameter named statusBar, not from a key that matches the field name.
     */
    @JvmField
    @Autowired(name = "statusBar")
    var showStatusBar = false

    @JvmField
    @Autowired
    var url: String = ""

    @JvmField
    @Autowired
    var fragmentPath: String = ""

    /**
     * Defaults to true, so the back button appears for URLs unless the caller passes false; the
     * fragmentPath branch never shows it.
     */
    @JvmField
    @Autowired
    var showBackButton: Boolean = true

    override fun initView() {
        StatusBarUtils.setStatusBarTranslucent(this, false)

        binding.ivBack.setOnClickListener {
            finish()
        }

        if (showStatusBar) {
            binding.fakeStatusBar.show()
        }

        val fragment = when {
            url.isNotEmpty() -> {
                if (showBackButton) binding.ivBack.show()
                SceneWebFragment().apply {
                    loadUrl(url)
                }
            }

            else -> {
                getFragment(fragmentPath)?.withArguments(StringTransformUtils.transformString("") to true)
            }
        }

        // This skips the transaction when getFragment returns null for fragmentPath.
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commit()
        }
    }

    override fun createBinding(inflater: LayoutInflater): CommonActivityWebBinding {
        val viewBinding = CommonActivityWebBinding.inflate(inflater)
        for (i in 0 until 10) {
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return viewBinding
    }

    override fun initData() {

    }

}
