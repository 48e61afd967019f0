/*
 * Extends the SDK web fragment so that, after the base initData runs, the sign_fuli_webview view
 * gets a NewFakeWebInterface and an AdWebBridge bound to the hosting activity and its inner web
 * view.
 */
package com.quavafen.stepaward.business.web.fake

import com.quavafen.stepaward.business.web.AdWebBridge
import com.xm.wifi.web.component.SceneSdkWebView
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.stepaward.business.R

class NewFakeFragment : SceneWebFragment() {
    private var webView:SceneSdkWebView?=null

    override fun initData() {
        super.initData()
        webView = findViewById(R.id.sign_fuli_webview)
        webView?.addJsInterface((NewFakeWebInterface(requireContext())))
        // requireActivity throws if the fragment is not attached, so this must run while it is.
        webView?.addJsInterface(AdWebBridge(requireActivity(), webView?.webView))
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
