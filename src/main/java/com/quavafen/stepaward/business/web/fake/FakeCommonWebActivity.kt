/*
 * Extends the SDK web activity so that, after the base loadHudongAd runs, the inner web view of
 * the pull-to-refresh view gets two JavaScript interfaces: a NewFakeWebInterface and an
 * AdWebBridge bound to this activity.
 */
package com.quavafen.stepaward.business.web.fake

import com.quavafen.stepaward.business.web.AdWebBridge
import com.xm.ark.R
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView
import com.xm.ark.adcore.ad.view.ObservableWebView
import com.xm.ark.adcore.web.CommonWebViewActivity

class FakeCommonWebActivity : CommonWebViewActivity() {
    private  var webView2:ObservableWebView?=null
    override fun loadHudongAd() {
        super.loadHudongAd()
        webView2 = findViewById<CommonPullToRefreshWebView>(R.id.webView).refreshableView
        webView2?.addJavascriptInterface((NewFakeWebInterface(this)))
        webView2?.addJavascriptInterface(AdWebBridge(this, webView2))
    }
}
