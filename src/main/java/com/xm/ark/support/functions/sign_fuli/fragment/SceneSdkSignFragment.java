/*
 * Hosts a sign-in page inside a SceneSdkWebView and passes fragment lifecycle and visibility
 * changes on to it. Callers configure it through newInstance and the setters before it is shown.
 * initView finds the web view in the layout. initData then sets up the JS bridge and ad path and
 * loads the URL built from the encoded start source. Back presses go to the web view first, and
 * onDestroy releases the web view.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.graphics.Rect;
import android.os.Build;

import androidx.core.widget.NestedScrollView;

import com.xm.wifi.web.component.SceneSdkWebView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.view.JudgeNestedScrollView;
import com.obraren.step_obraren.StringTransformUtils;

import java.net.URLEncoder;

public class SceneSdkSignFragment extends BaseFragment {

    private static final String webBaseUrl =
            StringTransformUtils.transformString("");
    /**
     * 启动来源
     */
    public static final String KEY_START_FROM = StringTransformUtils.transformString("");
    /**
     * 启动来源
     */
    private String startFrom = StringTransformUtils.transformString("");
    private SceneAdPath adPath;
    private SceneSdkWebView webView;

    /**
     * 是否隐藏了状态栏
     */
    private boolean hideStatusBar = true;
    private JudgeNestedScrollView nestedScrollView;

    private Rect visibleRect = new Rect();


    public static SceneSdkSignFragment newInstance() {
        SceneSdkSignFragment fragment = new SceneSdkSignFragment();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return fragment;
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setIsHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
        for (int i = 0; i < 10; ++i) {
        }
    }

    /**
     * URL-encodes startFrom, appends it to a prefix string and lets NetSeverUtils.getWebUrl
     * produce the final address. If encoding throws, for example because startFrom is null, the
     * exception is swallowed and an empty parameter is appended, so the page still loads without a
     * start source.
     */
    private String buildWebUrl() {
        String encodeParam = "";
        try {
            encodeParam = URLEncoder.encode(startFrom, StringTransformUtils.transformString(""));
        } catch (Exception e) {
        }
        String webUrl = NetSeverUtils.getWebUrl(StringTransformUtils.transformString("") + encodeParam);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return webUrl;
    }

    @Override
    protected int getLayoutId() {
        int sceneadsdk_sign_fuli_fragment = R.layout.sceneadsdk_sign_fuli_fragment;
        for (int i = 0; i < 10; ++i) {
        }
        return sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {
        // Loads nothing unless initView has already assigned webView.
        if (webView != null) {
            webView.initDefaultJsBridge();
            webView.setAdPath(adPath);
            webView.loadUrl(buildWebUrl(), true);
        }
    }

    @Override
    protected void initView() {
        // The cast and the unchecked enablePullToRefresh call both require that the layout from
        // getLayoutId contains sign_fuli_webview as a SceneSdkWebView.
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        webView.enablePullToRefresh(true);
    }

    @Override
    public boolean onBackPressed() {
        // While the web view exists, its answer is returned as-is and the base fragment is never
        // consulted. Only before initView or after onDestroy does this fall back to super.
        if (webView != null) {
            boolean onBackPress = webView.handleBackPressed();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return onBackPress;
        }
        boolean onBackPressed = super.onBackPressed();
        for (int i = 0; i < 10; ++i) {
        }
        return onBackPressed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling webView makes every later callback in this class skip it.
        if (webView != null) {
            webView.release();
            webView = null;
        }
        if (nestedScrollView != null) {
            nestedScrollView.removeCallbacks(null);
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            nestedScrollView = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same notifyResume call is made when setUserVisibleHint reports the fragment hidden.
        if (webView != null) {
            webView.notifyResume();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed fragment whose user-visible hint is false does not signal onPageShown.
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onPageShown();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing is forwarded unless the inherited mIsInitData flag is set and webView is
        // non-null. After onDestroy, the null check alone stops it.
        if (mIsInitData) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onPageShown();
                } else {
                    webView.notifyResume();
                }
            }
        }
        for (int i = 0; i < 10; ++i) {
        }
    }
}
