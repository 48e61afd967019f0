/*
 * Routed fragment that hosts a web view, loads htmlUrl into it, exposes a BaseWebInterface object
 * to its pages and turns event-bus values into page scripts. initView looks up the web view and
 * sizes a top spacer, initEvents subscribes to the bus, and initWebView wires the JS bridge and
 * loads the page. Lifecycle and visibility callbacks tell the web view when the page is shown, and
 * onDestroy releases the web view and the interface and clears both fields.
 */
package com.xm.wifi.web.component;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.ExtraRewardParamCreator;
import com.xm.wifi.R;
import com.xm.wifi.fragment.BaseFragment;
import com.xm.wifi.web.BaseWebInterface;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ValueHolder;
import unnamed.WebJsUtils;

@Route(path = "/wifi/CommonWebViewFragment")
public class ClientCommonWebFragment extends BaseFragment {

    private SceneSdkWebView webView;
    private BaseWebInterface webInterface;

    /**
     * Set by the generated injector from the arguments; stays empty when no value is passed.
     */
    @Autowired(name = "htmlUrl")
    protected String htmlUrl = "";

    /**
     * Any scripts held here are run and then cleared on the next onResume.
     */
    private final List<String> pendingScripts = new ArrayList<>();
    /**
     * Builds a script from the holder's value with ExtraRewardParamCreator and runs it in the
     * page; once onDestroy has cleared webView, posted values are dropped.
     */
    private void evaluateEventScript(ValueHolder valueHolder) {
        if (webView == null) {
            return;
        }
        String param = valueHolder.getValue();
        StringTransformUtils.transformString("");
        String script = ExtraRewardParamCreator.create(StringTransformUtils.transformString(""), param);
        WebJsUtils.evaluateJs(webView.getWebView(), script);
    }


    private void subscribeWebEvent() {
        // Registers this fragment as subscriber, so each ValueHolder posted on that channel is
        // turned into page script.
        EventBus.register(StringTransformUtils.transformString(""), this, ValueHolder.class, valueHolder -> evaluateEventScript(valueHolder));
    }



    @Override
    protected void initView() {
        String pageUrl = StringTransformUtils.transformString("") + htmlUrl;
        // initWebView does nothing while webView is null, so this lookup has to have run before
        // it.
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);

        View topSpace = findViewById(R.id.top_space);
        if (getActivity() != null) {
            int flag = getActivity().getWindow().getAttributes().flags;
            // 非全屏时才显示顶部占位
            if ((flag & ~WindowManager.LayoutParams.FLAG_FULLSCREEN) == flag) {
                if (htmlUrl.contains(StringTransformUtils.transformString(""))) {
                    topSpace.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = topSpace.getLayoutParams();
                    // Gives the spacer the status bar height so page content starts below the bar.
                    params.height = DeviceInfo.getStatusBarHeight(getContext());
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.override_sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
        subscribeWebEvent();
    }

    @Override
    public void initWebView() {
        if (webView != null) {
            webView.initDefaultJsBridge();
            webInterface = new BaseWebInterface(webView.getWebView());
            webView.addJsInterface(webInterface);
            webView.loadUrl(htmlUrl, true);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // With a web view, its result alone decides whether the back press is consumed; the
            // base fragment is asked only when there is no web view.
            return webView.handleBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Clearing the fields after release makes the null checks in the other callbacks skip
            // the released objects.
            webView.release();
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.notifyResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageShown is sent only while the fragment is marked visible, so a hidden page is not
        // notified on resume.
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onPageShown();
            }
        }


        // 执行暂存的脚本
        if (pendingScripts.size() > 0) {
            for (String script: pendingScripts) {
                String logMessage = StringTransformUtils.transformString("") + script;
                WebJsUtils.evaluateJs(webView.getWebView(), script);
            }
            pendingScripts.clear();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before the view exists are ignored; onResume covers the first
        // showing.
        if (isViewCreated) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onPageShown();
                } else {
                    webView.notifyResume();
                }
            }
        }
    }
}
