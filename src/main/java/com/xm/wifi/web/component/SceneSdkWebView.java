/*
 * Hosts a pull-to-refresh WebView together with a loading page, an error view and ad containers,
 * and follows each page load through a set of shared flags. onFinishInflate looks up the views,
 * configures the WebView's chrome client, web client and download listener, and then creates a
 * main-thread handler and a timeout task. loadPage resets the flags, shows the loading page, arms
 * a 30-second timeout and starts the load either through ExtraRewardParamCreator or through
 * WebView.loadUrl with headers. The chrome client decides at 100% progress whether to show the
 * page or the error view, while the web client marks main-frame errors and records one timing
 * event per load. setupJsBridge must run after inflation for loads to start, and release undoes
 * the EventBus registration and clears pending timeouts.
 */
package com.xm.wifi.web.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.web.SceneSdkBaseWebInterface;
import com.xm.ark.adcore.web.ProgressChromeClient;
import com.xm.ark.adcore.web.WebLoadListener;
import com.xm.ark.adcore.web.ExtraRewardParamCreator;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.wifi.R;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.AdDataEvent;
import unnamed.CommonEvent;
import unnamed.DeviceInfo;
import unnamed.MessageEvent;
import unnamed.StringPair;
import unnamed.RefreshCallback;

/**
 * 带进度提示组件的webview，包含了webview的初始化、加载数据以及和jsbridge联动。
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, ProgressChromeClient.WebViewContainerCallback {

    //输出调试信息
    protected boolean featureEnabled = AdSdkFacade.isDebug();

    /**
     * getClass() gives the runtime class, so a subclass gets its own simple name here rather than
     * this class's name.
     */
    protected final String tag = getClass().getSimpleName();

    //jsbridge
    protected SceneSdkBaseWebInterface webInterface;
    //webView需要加载的第一个url
    protected String firstUrl;

    //超时
    protected final long timeoutMs = 30 * 1000;
    /**
     * Bound to the main looper so that the timeout task touches views on the UI thread. It is
     * created in initialize and set to null in release.
     */
    protected Handler handler;
    /**
     * Posted by loadPage and removed once progress reaches 100. If it runs first, it sets both
     * timedOut and loadFailed, so the progress handler can tell that the page has already been
     * shown as failed.
     */
    protected Runnable timeoutRunnable;
    //加载网页失败
    protected boolean loadFailed = false;
    //超时失败
    protected boolean timedOut = false;
    //加载成功
    protected boolean loadSucceeded = false;

    //加载失败或者超时后展示的View
    protected CommonErrorView errorView;
    /**
     * When true, loadPage puts the device info and the SDK request header into both the JSON
     * parameters and the HTTP header map. loadUrl overwrites it on each call.
     */
    protected boolean sendDeviceInfo = true;

    //是否通过jsbridge加载url
    private boolean useBridgeLoad = true;
    /**
     * Makes the completion branch of onProgressChanged run at most once per load. loadPage,
     * shouldOverrideUrlLoading and onPageStarted reset it.
     */
    private boolean pageFinished = false;

    /**
     * Found in findViews. The WebView is taken from this layout's refreshable view, so it must
     * exist before setupWebView runs.
     */
    protected CommonPullToRefreshWebView refreshLayout;
    protected CommonPageLoading loadingPage;
    protected ObservableWebView webView;
    /**
     * Inflated from a ViewStub on the first showRewardView call and reused after that.
     */
    private DayRewardFloatView rewardFloatView;
    private ViewGroup bannerContainer;
    /**
     * Looked up lazily by getNativeAdGroup and cached once it has been found.
     */
    ViewGroup nativeAdGroup;

    /**
     * handleUserIdChangeEvent reloads the page only while this is true.
     */
    protected boolean reloadWhenLogin;
    /**
     * Defaults to true and gates the scripts sent to the page in notifyResume and onPageShown.
     */
    protected boolean pauseOnResume = true;
    /**
     * Returned as-is by handleBackPressed, which also sends a script to the page when it is true.
     */
    private boolean onBackPressEnabled;

    private WebLoadListener webLoadListener;
    private LoadListener loadListener;
    private String extraParams;
    /**
     * Lets the progress handler record its load-complete event only once per load.
     */
    private boolean pageLoadStatsSent = false;
    /**
     * Lets reportPageStat record only once per load, so whichever of onPageFinished or
     * onReceivedError calls it first decides the outcome.
     */
    private boolean pageStatsReported = false;
    /**
     * Start time in milliseconds for the durations recorded in both statistics events.
     */
    private long loadStartTime;
    /**
     * When set, loadPage sends the entrance and source of this path to the page as a nested JSON
     * object and as a header.
     */
    private SceneAdPath adPath = null;
    /**
     * Switched by onWebNotifyEvent and checked by onWebMessageEvent, so only the matching instance
     * forwards messages to its page.
     */
    private boolean webMessageEnabled = true;

    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records success or failure with the elapsed time and the current URL, at most once per load.
     * Because the request-based onReceivedError calls this for any failing request, a sub-resource
     * error that comes before onPageFinished is recorded as a failure.
     */
    private void reportPageStat(WebView view, boolean isSuccess) {
        if (pageStatsReported) {
            return;
        }
        pageStatsReported = true;
        Map<String, Object> map = new HashMap<>();
        // Elapsed time since the load began: for example, a load started at 1000 and reported at
        // 3500 gives 2500 ms.
        map.put(StringTransformUtils.transformString(""), System.currentTimeMillis() - loadStartTime);
        map.put(StringTransformUtils.transformString(""), view.getUrl());
        map.put(StringTransformUtils.transformString(""), isSuccess);
        StatisticsManager.getInstance(getContext()).saveEventMap(StringTransformUtils.transformString(""), map);

    }

    /**
     * The error view's retry button reruns the full loadPage, which resets the flags and restarts
     * the timeout, and then passes the click to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        loadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The handler must exist before the timeout task is posted. This runs from onFinishInflate
     * after findViews.
     */
    private void initialize() {
        initHandler();
        createTimeoutRunnable();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 关闭页面
     */
    @Override
    public void close() {
        // Finishes the host only when the view's context is an Activity; otherwise the call does
        // nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        this.onBackPressEnabled = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        this.pauseOnResume = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        // refreshLayout is null after release, and the call is then ignored.
        if (refreshLayout != null) {
            refreshLayout.setRefreshEnabled(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

        this.reloadWhenLogin = enable;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        // Returns null when the view was built with a context that is not an Activity, such as the
        // application context.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    /**
     * 获取第一次url
     */
    public String getFirstUrl() {
        return firstUrl;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // If the view is not found, null is returned and the lookup is tried again on the next
        // call.
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    /**
     * 获取webView实例
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * 登录成功后，进行加载webview
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void handleUserIdChangeEvent(MessageEvent msgEvent) {
        // Reloads only for events whose what is 1, and only when a WebView exists and reload on
        // login has been enabled.
        if (msgEvent != null && webView != null && msgEvent.getWhat() == 1 && reloadWhenLogin) {

            loadPage();
        }
    }

    /**
     * 隐藏加载中的View
     */
    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }


    /**
     * 创建加载超时后执行的回调
     */
    protected void createTimeoutRunnable() {
        // Ends any refresh animation and replaces both the WebView and the loading page with the
        // error view.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                loadFailed = true;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * 加载网页，经过初始化参数后进行加载
     */
    protected void loadPage() {
        // The statistics and completion flags are reset before the null check, so they are cleared
        // even when no load can start.
        pageLoadStatsSent = false;
        pageStatsReported = false;
        pageFinished = false;
        loadStartTime = System.currentTimeMillis();
        // Nothing is loaded unless both the WebView and the bridge exist, so setupJsBridge or
        // initDefaultJsBridge must have been called first.
        if (webView != null && webInterface != null) {
            loadSucceeded = false;
            loadFailed = false;
            showLoadingPage();
            // Ends any pull-to-refresh animation that is still running from a previous refresh.
            onRefreshComplete();
            hideErrorView();
            hideWebView();
            // Removing the task first restarts the 30-second window on each reload instead of
            // leaving an earlier timer to fire in the middle of the new load.
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, timeoutMs);
            }

            // Any JSON or load exception is swallowed, which leaves the loading page visible until
            // the timeout shows the error view.
            try {
                JSONObject jsonObject = new JSONObject();
                HashMap<String, String> header = new HashMap<>();
                if (adPath != null) {
                    JSONObject js = new JSONObject();
                    js.put(StringTransformUtils.transformString(""), adPath.getActivityEntrance());
                    js.put(StringTransformUtils.transformString(""), adPath.getActivitySource());
                    jsonObject.put(StringTransformUtils.transformString(""), js);
                    header.put(StringTransformUtils.transformString(""), js.toString());
                }
                // The same device info and request header objects go into the JSON body and, as
                // strings, into the HTTP header map. buildRequestHeader is called once for each.
                if (sendDeviceInfo) {
                    JSONObject deviceInfo = DeviceInfo.buildDeviceInfo(getContext());
                    jsonObject.put(StringTransformUtils.transformString(""), deviceInfo);
                    header.put(StringTransformUtils.transformString(""), deviceInfo.toString());
                    jsonObject.put(StringTransformUtils.transformString(""), AdSdkFacade.buildRequestHeader());
                    header.put(StringTransformUtils.transformString(""), AdSdkFacade.buildRequestHeader().toString());
                }
                if(extraParams!=null&&!TextUtils.isEmpty(extraParams)){
                     JSONObject extraObj=new JSONObject(extraParams);
                    Iterator<String> sit= extraObj.keys();
                    while (sit.hasNext()){
                        String key=sit.next();
                        Object val=extraObj.get(key);
                        jsonObject.put(key,val);
                    }
                }
                // The bridge path is the default and hands the JSON object to
                // ExtraRewardParamCreator. Only after loadUrl has cleared useBridgeLoad is the
                // plain WebView path with the header map used.
                if (useBridgeLoad) {
                    ExtraRewardParamCreator.loadWithParams(webView, firstUrl, jsonObject);
                } else {
                    String jsonStr = jsonObject.toString();
                    // Loads without headers when the serialized JSON is empty or equals the
                    // transformed constant; otherwise the collected header map is sent with the
                    // request.
                    if (TextUtils.isEmpty(jsonStr) || jsonStr.equals(StringTransformUtils.transformString(""))) {
                        webView.loadUrl(firstUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl);
                    } else {
                        webView.loadUrl(firstUrl, header);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl, header);
                    }

                }

            } catch (Exception exception) {
            }

        }
        // The load event is recorded whenever firstUrl is set, even when the WebView or bridge was
        // missing and nothing was loaded.
        if (firstUrl != null) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringTransformUtils.transformString(""), firstUrl);
            StatisticsManager.getInstance(getContext()).saveEventMap(StringTransformUtils.transformString(""), map);
        }

    }

    /**
     * 设置webview必要的属性，包含链接跳转、下载以及下拉刷新的处理
     */
    protected void setupWebView() {
        // Needs refreshLayout, which findViews assigns just before calling this method.
        webView = refreshLayout.getRefreshableView();
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        ExtraRewardParamCreator.setupWebView(getContext(), webView, featureEnabled);

        webView.setWebChromeClient(new ProgressChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can report 100 more than once per load, and pageFinished keeps the
                // completion work to the first report.
                if (!pageFinished && newProgress >= 100) {

                    if (loadListener != null) {
                        // onLoaded is called before the timeout check, so it also fires for loads
                        // that have already timed out or failed.
                        loadListener.onLoaded();
                    }
                    onRefreshComplete();
                    // The timeout has already shown the error view, so this only clears timedOut
                    // and leaves the views as they are.
                    if (timedOut) {//页面已经加载超时，直接返回
                        timedOut = false;
                        return;
                    }

                    pageFinished = true;
                    //进度加载完成，根据网页是否加载失败展示对应的View
                    if (!loadFailed) {
                        loadSucceeded = true;
                        hideLoadingPage();
                        hideErrorView();
                        showWebView();
                        showContent();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideWebView();
                        hideRefreshLayout();
                        loadFailed = false;
                    }
                    //取消由于webView没有响应等原因造成超时的倒计时
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                    if (webLoadListener != null) {
                        webLoadListener.onComplete();
                    }
                    if (!pageLoadStatsSent) {
                        Map<String, Object> map = new HashMap<>();
                        map.put(StringTransformUtils.transformString(""), System.currentTimeMillis() - loadStartTime);
                        map.put(StringTransformUtils.transformString(""), view.getUrl());
                        StatisticsManager.getInstance(getContext()).saveEventMap(StringTransformUtils.transformString(""), map);
                        pageLoadStatsSent = true;
                    }
                } else {
                    // A progress report below 100 while the network is down marks the load as
                    // failed, so the report at 100 shows the error view.
                    if (!Machine.isNetworkOK(getContext())) {
                        loadFailed = true;
                    }
                }
                // The listener receives every progress value, including the one at 100 that was
                // handled above.
                if (webLoadListener != null) {
                    webLoadListener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webLoadListener != null) {
                    webLoadListener.onReceivedTitle(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The request-based overload sets the flag on M and above, so this legacy callback
                // sets it only on older versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    loadFailed = true;
                }
                reportPageStat(view, false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that the helper intercepts are not loaded here at all.
                if (ExtraRewardParamCreator.shouldInterceptUrl(getContext(), url)) {
                    return true;
                }
                loadSucceeded = false;
                loadFailed = false;
                // The new URL is loaded by this view with one header carrying the current page
                // URL. Returning true stops the WebView from also loading it on its own.
                Map<String, String> map = new HashMap<>();
                map.put(StringTransformUtils.transformString(""), view.getUrl());
                view.loadUrl(url, map);
                SensorsDataAutoTrackHelper.loadUrl2(view, url, map);
                // A navigation counts as a new load for statistics and completion handling, but no
                // timeout is armed for it.
                pageLoadStatsSent = false;
                pageStatsReported = false;
                pageFinished = false;
                loadStartTime = System.currentTimeMillis();
                if (webLoadListener != null) {
                    webLoadListener.onUrlLoading(url);
                }
                return true;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors mark the load as failed; sub-resource errors still record
                // a failed page statistic.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
                reportPageStat(view, false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the request, so a page with a certificate problem is
                // never shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clears the outcome flags as each page starts, including redirects and pages
                // reached through links.
                loadFailed = false;
                loadSucceeded = false;
                pageFinished = false;
                String tagName = tag;
                String showUrl = StringTransformUtils.transformString("");

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Records success unless an error callback has already recorded this load.
                reportPageStat(view, true);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Asks the user before a download, showing the host and a file name that is worked
                // out from the URL or from Content-Disposition.
                CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());
                String hostName = "";
                String fileName = "";
                if (url != null) {
                    // Takes the first non-empty URL segment that contains the marker string and
                    // cuts it right after the end of that marker.
                    String[] fileNames = url.split(StringTransformUtils.transformString(""));
                    for (String name : fileNames) {
                        if (!TextUtils.isEmpty(name) && name.contains(StringTransformUtils.transformString(""))) {
                            fileName = name.substring(0, name.indexOf(StringTransformUtils.transformString(""))
                                    + StringTransformUtils.transformString("").length());
                            break;
                        }
                    }
                }
                // When the URL gives no name, the text after the marker's position plus a fixed 9
                // characters in Content-Disposition is used.
                if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(contentDisposition)) {
                    int start = contentDisposition.indexOf(StringTransformUtils.transformString(""));
                    if (start >= 0) {
                        fileName = contentDisposition.substring(start + 9);
                    }
                }

                // If decoding fails, the name stays as it was before decoding.
                try {
                    fileName = java.net.URLDecoder.decode(fileName, StringTransformUtils.transformString(""));
                } catch (Exception e) {
                }
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    // getHost may return null for URLs without a host, and the dialog text then
                    // shows that value.
                    hostName = uri.getHost();
                }
                dialog.setTitleText(StringTransformUtils.transformString(""));
                // The file name part is left out of the dialog text when no name was found.
                dialog.setContentText(String.format(StringTransformUtils.transformString(""), hostName,
                        TextUtils.isEmpty(fileName) ? "" : StringTransformUtils.transformString("") + fileName + StringTransformUtils.transformString("")));
                dialog.setPositiveText(StringTransformUtils.transformString(""));
                dialog.setNegativeText(StringTransformUtils.transformString(""));
                // An effectively final copy so that the anonymous listener can capture the name.
                String finalFileName = fileName;

                dialog.setOnButtonClickListener(new CommonConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            // Any exception from the bridge download is swallowed, and the dialog
                            // is dismissed either way.
                            webInterface.downloadFile(finalFileName, url);
                        } catch (Exception e) {
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // scrollCallback is often still null at inflation time. setOnScrollChangedCallback applies
        // a later value directly to the WebView.
        webView.setOnScrollChangedCallback(scrollCallback);

        refreshLayout.setRefreshCallback(new RefreshCallback() {
            @Override
            public void onRefresh(@NonNull AdConfig layout) {
                // A pull-to-refresh reloads fully after a failed load; otherwise it only sends a
                // refresh script to the page (see refreshPage).
                if (webView != null) {
                    refreshPage();
                }
            }
        });
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    /**
     * 初始化的时候必须调用，否则页面会有内存泄露的问题
     */
    public void setupJsBridge(IBaseWebViewContainer container) {
        // Does nothing before inflation, when there is no WebView yet. A null container makes this
        // view the bridge's container.
        if (webView == null) {
            return;
        }
        if (null == container) {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, container);
        }
        webView.setJavascriptInterface(webInterface);

    }

    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public void pullToRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void reload() {
        loadPage();
    }

    /**
     * Clears the views, the bridge and the listeners, and removes all pending handler messages so
     * the timeout cannot run after release. It also unregisters from EventBus. Afterwards loadPage
     * and refreshPage do nothing because webView is null.
     */
    public void release() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }
        if (webView != null) {
            ExtraRewardParamCreator.release(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }

        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        if (webLoadListener != null) {
            webLoadListener = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutRunnable = null;
        EventBusUtil.unregister(this);
    }


    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    protected void showContent() {

        ViewUtils.show(refreshLayout);
    }

    protected void hideErrorView() {

        ViewUtils.hide(errorView);
    }

    protected void hideRefreshLayout() {

        ViewUtils.hide(refreshLayout);
    }


    /**
     * Switches this view to the plain loadUrl path. useBridgeLoad is never set back to true, so
     * later reloads also use that path.
     */
    public void loadUrl(String url, boolean withDeviceInfo) {
        useBridgeLoad = false;
        firstUrl = url;
        sendDeviceInfo = withDeviceInfo;
        loadPage();
    }


    /**
     * 如果 onResumeOnPause(false)
     * 则自己控制onResume
     */
    public void notifyResume() {
        // Runs the resume script only while pauseOnResume is true; the caller triggers it itself
        // when it is false.
        if (pauseOnResume) {
            ExtraRewardParamCreator.evaluateScript(webView, StringTransformUtils.transformString(""));
        }
    }

    /**
     * 返回是否拦截后退事件
     */
    public boolean handleBackPressed() {
        // Returning true tells the caller that the page is handling back, after the back script
        // has been sent.
        if (onBackPressEnabled) {
            ExtraRewardParamCreator.evaluateScript(webView, StringTransformUtils.transformString(""));
        }
        return onBackPressEnabled;
    }

    public void refreshPage() {
        if (webView == null) {
            return;
        }
        // A failed page gets a full reload with the loading page and timeout; a page that loaded
        // only gets a refresh script.
        if (loadFailed) {
            loadPage();
        } else {
            ExtraRewardParamCreator.evaluateScript(webView, StringTransformUtils.transformString(""));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The order matters: register for events, then findViews (which also sets up the WebView),
        // then create the handler and timeout task that loadPage uses.
        EventBusUtil.register(this);
        findViews();
        initialize();

    }

    @Override
    public void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (refreshProxyListener != null) {
            refreshProxyListener.onComplete();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onWebMessageEvent(AdDataEvent event) {
        // Messages are dropped while another instance's flag is the active one. For events whose
        // what is 0, the key and value are passed into a script built by the helper.
        if (!webMessageEnabled) {
            return;
        }
        if (event != null && webView != null) {
            if (event.getWhat() == 0) {
                StringPair data = event.getData();
                String showProgress = StringTransformUtils.transformString("") + data.getValue();

                ExtraRewardParamCreator.evaluateScript(webView,
                        ExtraRewardParamCreator.buildScript(StringTransformUtils.transformString(""), data.getKey(), data.getValue()));

            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onWebNotifyEvent(CommonEvent msgEvent) {
        // Compares the event data with this bridge's unique flag. For example, if views A and B
        // are open and the event carries B's flag, A stops forwarding messages and B keeps
        // forwarding them. Without a bridge or data, forwarding is enabled.
        if (msgEvent != null && webView != null) {
            if (msgEvent.getWhat() == 0) {
                String uniqueFlag = "";
                if (webInterface != null && msgEvent.getData() != null) {
                    uniqueFlag = webInterface.getUniqueFlag();
                    webMessageEnabled = uniqueFlag.equals(msgEvent.getData());
                } else {
                    webMessageEnabled = true;
                }
                String uniqueFlag1 = uniqueFlag;
                String showUrl = StringTransformUtils.transformString("") + uniqueFlag1 + StringTransformUtils.transformString("") + webMessageEnabled;
            }

        }
    }

    /**
     * Needs the WebView, so it must not be called before inflation or after release.
     */
    public void addJsInterface(Object o) {

        webView.addJavascriptInterface(o);
    }

    /**
     * 获取post请求时，发送给web端的数据
     *
     * @return JSONObject
     */
    protected JSONObject getPostData() {
        // Returns null here; subclasses can override it to supply POST data.
        return null;

    }

    /**
     * 展示加载中的View
     */
    @Override
    public void showLoadingDialog() {

    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    /**
     * All of these IDs must exist in the inflated layout. Pull-to-refresh starts disabled and
     * load-more stays off.
     */
    protected void findViews() {
        errorView = findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(v -> onRetryClick(v));

        loadingPage = findViewById(R.id.page_loading);

        refreshLayout = findViewById(R.id.share_order_webView);
        refreshLayout.setLoadMoreEnabled(false);
        enablePullToRefresh(false); // 关闭下拉刷新
        bannerContainer = findViewById(R.id.fl_ad_container);
        setupWebView();
    }

    /**
     * 访问jsbridge到native注册函数
     */
    public void initDefaultJsBridge() {
        setupJsBridge(null);
    }

    /**
     * 当前WebView作为一个页面时，页面显示时需要调用下该方法
     * 通知js页面已显示
     */
    public void onPageShown() {
        // Reports this bridge's unique flag with code 0, so that instances comparing flags in
        // onWebNotifyEvent can tell which page is in front.
        if (webInterface != null) {
            ExtraRewardParamCreator.reportUniqueFlag(0, webInterface.getUniqueFlag());
        }
        if (pauseOnResume) {
            ExtraRewardParamCreator.evaluateScript(webView, StringTransformUtils.transformString(""));
        }

    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> callback, String acceptType) {
        // Forwarded only when a callback is set; otherwise the chooser request is ignored.
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(callback, acceptType);
        }
    }

    private RefreshProxyListener refreshProxyListener;

    public void setOnRefreshProxyListener(RefreshProxyListener listener) {
        refreshProxyListener = listener;
    }

    private ProgressChromeClient.WebViewContainerCallback fileChooserCallback;

    public void setFileChooserCallBack(ProgressChromeClient.WebViewContainerCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    private ObservableWebView.OnScrollChangedCallback scrollCallback;

    /**
     * Keeps the callback and applies it right away when the WebView already exists; otherwise
     * setupWebView applies it.
     */
    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback callback) {
        this.scrollCallback = callback;
        if(this.webView != null){
            webView.setOnScrollChangedCallback(this.scrollCallback);
        }

    }

    public interface RefreshProxyListener {
        public void onComplete();
    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean moduleExcitationBean) {
        if (moduleExcitationBean != null) {
            // A new dialog is created on every call with a non-null bean; a null bean shows
            // nothing.
            DayRewardExitTipDialog rewardExitTipDialog = new DayRewardExitTipDialog(getActivity());
            rewardExitTipDialog.showWithData(moduleExcitationBean);
        }

    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
        }
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingPage);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean moduleExcitationBean) {
        // Inflating replaces the stub in the hierarchy, so the inflated view is cached here
        // instead of being looked up again.
        if (rewardFloatView == null) {
            ViewStub viewStub = findViewById(R.id.day_reward_container);
            rewardFloatView = (DayRewardFloatView) viewStub.inflate();
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(moduleExcitationBean);

    }


    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    /**
     * onLoaded fires at the first progress report of 100, whether the load succeeded, failed or
     * timed out.
     */
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface LoadListener {
        public void onLoaded();
    }

    /**
     * This listener receives progress, titles, URL changes and completion from the clients set up
     * in setupWebView.
     */
    public void setCusWebLoadListener(WebLoadListener listener) {
        this.webLoadListener = listener;
    }
}
