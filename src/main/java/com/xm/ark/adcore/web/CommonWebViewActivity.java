/*
 * Hosts a web page in an activity and lets the page control it. onCreate reads the launch options
 * from the intent and builds the title bar, guide bar, error and loading views. It then registers
 * the JavaScript bridges and WebView clients and loads the URL, either with device and request
 * headers or through the bridge helper. Shared flags (hasLoadError, pageReady, progressFinished,
 * timeoutFlag) are set by page start, navigation, error callbacks, the progress callback and a
 * 30-second timeout runnable, and together decide whether the page or the error view is shown. The
 * page calls back through the IBaseWebViewContainer methods, EventBus events trigger reloads or
 * forward data, and onDestroy releases everything.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.utils.common.ActivityContentResizer;
import com.xm.ark.adcore.utils.common.CountdownTimerUtils;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.ContentUriPathUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionManager;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AdDataEvent;
import unnamed.CloseListener;
import unnamed.CommonEvent;
import unnamed.DailyFlagUtils;
import unnamed.HdAdCallback;
import unnamed.HdAdManager;
import unnamed.MessageEvent;
import unnamed.StringPair;
import unnamed.WebBridgeRegistry;

/**
 * 通用的webview webactivity 可用来打开链接,支持jsBridge动态注册
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, ProgressChromeClient.WebViewContainerCallback {

    /**
     * When true, loads go through ExtraRewardParamCreator.loadWithParams with the JSON data
     * instead of loadUrl with headers. It is read from the intent and defaults to false.
     */
    protected boolean jsBridgeEnabled;
    /**
     * Full-screen mode. onCreate requests no title and sets the fullscreen window flags, and both
     * initView and the 100% progress path hide the action bar, the guide bar and the fade status
     * view.
     */
    protected boolean immersive;
    /**
     * The intent default is true, and initView forces it to true when a page title is given. The
     * action bar is shown only when this is set and guideBarMode is off.
     */
    protected boolean showTitleBar;
    /**
     * Outside immersive mode, turning this on shows the guide bar and hides the action bar, even
     * when showTitleBar is true.
     */
    protected boolean guideBarMode;
    /**
     * When true, and the page has finished loading without error, both back paths run a script in
     * the page instead of leaving. The page can switch this through enableOnBackPressed.
     */
    protected boolean backPressEnabled;
    /**
     * Gates the web task view. initWebTaskView returns early and onUrlLoading does nothing while
     * this is false.
     */
    private boolean webTaskEnabled;
    /**
     * A MessageEvent with what == 1 reloads the page only while this is set. The page sets it
     * through enableReloadWhenLogin.
     */
    protected boolean reloadWhenLogin;
    /**
     * When set, onResume and onPause each run a script in the page.
     */
    protected boolean resumeOnPause;
    /**
     * Defaults to true. Adds the device phead JSON and the request header to the load data and
     * headers. For in-page navigation this happens only when the target host equals the host of
     * the initial url.
     */
    protected boolean includePheadInfo = true;
    /**
     * When set, the system back key first walks back through the WebView history and leaves the
     * activity only when that history is empty.
     */
    protected boolean canGoBackInWeb;
    private CommonErrorView errorView;
    private CommonPageLoading loadingPage;
    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleView;
    private ProgressBar progressBar;
    private View guideBar;
    /**
     * Stays null until initWebTaskView inflates its stub. The scroll and click listeners that
     * drive it are installed at that moment.
     */
    private WebTaskView webTaskView;
    private IconImageView menuImageView;
    /**
     * Built in readIntentExtras from the entrance and source strings of the intent bundle.
     */
    private SceneAdPath adPath;
    protected String sceneTag;
    protected String pageTitle;
    protected String subTitle;
    protected String url;
    protected String extraJson;
    /**
     * When non-empty, onPageFinished loads a script built around this content. This happens only
     * on pages whose host equals the host of url.
     */
    protected String injectedContent;
    /**
     * Names a class that is created through its public no-argument constructor and added as an
     * extra JavaScript interface. A failure is caught and only formats a log string.
     */
    protected String jsInterfaceClassName;
    /**
     * 背景模式 0普通模式 1- 透明背景，用来展示活动全屏背景模式
     */
    protected int backgroundMode;

    private CommonPullToRefreshWebView pullToRefreshWebView;
    private ObservableWebView webView;
    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;
    /**
     * False until the first navigation made while the task view is enabled. After that, each
     * navigation resets the task view progress.
     */
    private boolean taskViewShown;
    /**
     * Overlay added to the top activity's content view by updateTipStatus(1). It is hidden by type
     * 2 or by any type outside 1 to 4.
     */
    private View energyTip;
    /**
     * Full-screen overlay added by updateTipStatus(3). It hides itself on tap and is also hidden
     * by type 4 or by any type outside 1 to 4.
     */
    private View energyCloseTip;
    private DayRewardFloatView rewardFloatView;
    protected CommonActionBar actionBar;
    /**
     * Created on the first setActionButtons call and released in onDestroy.
     */
    private ActionBarButtonController actionButtonController;
    /**
     * The main bridge, created in addJavascriptInterfaces. loadPageContent does nothing while it
     * is null. It also supplies the unique flag used by onResume and onWebNotifyEvent.
     */
    private SceneSdkBaseWebInterface jsInterface;
    private long loadStartTime;
    /**
     * Created on the main looper in onCreate before initView. It runs the timeout and
     * hide-progress runnables. onDestroy sets it to null, after which every post is skipped.
     */
    private Handler mainHandler;
    private Runnable hideProgressRunnable;
    private Runnable loadTimeoutRunnable;
    private final int version = 1;
    private final boolean debugMode = AdSdkFacade.isDebug();
    private final String simpleName = getClass().getSimpleName();
    /**
     * 30000 ms is 30 s. Each loadPageContent re-arms the timeout runnable for this delay, and the
     * first 100% progress of the load removes it.
     */
    private final long loadTimeoutMillis = 30000;
    /**
     * Set by showFileChooserCallBack. onActivityResult delivers a one-element array with the
     * picked image, or null on failure or cancel.
     */
    private ValueCallback<Uri[]> fileChooserCallbackArray;
    private HashMap<String, String> headerMap = new HashMap<>();
    private boolean hasLoadError = false;//页面是否加载错误
    private boolean pageReady = false;//页面初始化是否完成
    /**
     * After the timeout fires, the next 100% progress is swallowed once and this flag is cleared,
     * so a late finish does not replace the error view.
     */
    private boolean timeoutFlag = false;//是否加载超时
    private boolean startupFlag = false;
    private boolean pendingRefresh=false;
    private boolean networkErrorFlag;
    private boolean loadCompleteFlag;
    /**
     * Makes the 100% handling run once per load. It is reset on page start, on each overridden
     * navigation and in loadPageContent.
     */
    private boolean progressFinished = false;
    /**
     * Starts true and is updated by onWebNotifyEvent. While it is false, onWebMessageEvent drops
     * every AdDataEvent.
     */
    private boolean uniqueFlagMatched = true;
    /**
     * Single-URI callback stored by openFileChooserCallBack. When both callbacks are pending,
     * onActivityResult delivers a picked image to this one first.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Appended to the external storage directory to locate the camera photo for request code
     * 10001.
     */
    private String photoFileSuffix;
    /**
     * Parsed with Color.parseColor in setupStatusBar. A null or malformed value, including one
     * read from the intent, falls back to a parsed constant.
     */
    private String titleBarColor = StringTransformUtils.transformString("");
    private String textColor = StringTransformUtils.transformString("");
    /**
     * Defaults to true and is passed inverted to StatusBarUtil.setTranslate in onCreate.
     */
    private boolean translucentStatusBar = true;
    private ActivityContentResizer statusHelper;
    /**
     * Chooses the black back icon when true and the white icon when false.
     */
    private boolean darkStyle = true;
    /**
     * Taken from WebBridgeRegistry at the end of onCreate and invoked after each finish call.
     */
    private CloseListener closeCallback;

    /**
     * onCreate calls this before initView, so the runnable exists before updateProgress can post
     * it at 100%.
     */
    private void initHideProgressRunnable() {
        hideProgressRunnable = new Runnable() {
            @Override
            public void run() {
                ViewUtils.hide(progressBar);
            }
        };
    }

    /**
     * Order matters here. setupStatusBar needs actionBar to be found first. initClickListeners
     * must run before the back and close buttons receive their listeners, or those listeners would
     * be null. webView must be obtained before addJavascriptInterfaces, which returns early on
     * null.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {
        actionBar = findViewById(R.id.actionbar);
        setupStatusBar();
        String title = pageTitle;
        actionBar.setTitle(title);
        // A null or unparsable text color falls back to a parsed constant and is applied to both
        // the title and the menu text.
        int color = Color.BLACK;
        try {
            color = Color.parseColor(textColor);
        } catch (Exception e) {
            color = Color.parseColor(StringTransformUtils.transformString(""));
        }
        actionBar.getTitle().setTextColor(color);
        actionBar.getMenu().setTextColor(color);
        actionBar.getBackButton().setImageResource(darkStyle ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        // A long press on the title copies the device Android ID to the clipboard (see
        // onTitleLongClick).
        actionBar.getTitle().setOnLongClickListener(view -> onTitleLongClick(view));
        actionBar.setBackButtonOnClickListener(v -> onBackClicked(v));

        initClickListeners();

        guideBar = findViewById(R.id.webview_guide_bar);
        titleView = (TextView) findViewById(R.id.outter_webview_title);
        titleView.setText(pageTitle);
        backButton = (ImageView) findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);
        closeButton = (ImageView) findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);
        menuImageView = (IconImageView) findViewById(R.id.menu_img);
        menuImageView.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A non-empty page title overrides an intent that turned the title bar off.
        if (!TextUtils.isEmpty(pageTitle)) {
            showTitleBar = true;
        }
        // Visibility rules: immersive hides both bars and the fade status view. Otherwise, for
        // example, showTitleBar true with guideBarMode true shows the guide bar and hides the
        // action bar, and both false hides both bars.
        if (immersive) {
            hideTitleBar();
            hideGuideBar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (showTitleBar && !guideBarMode) {
                showTitleBar();
            } else {
                hideTitleBar();
            }
            if (guideBarMode) {
                showGuideBar();
            } else {
                hideGuideBar();
            }
        }

        errorView = findViewById(R.id.no_data_view);
        // The retry button on the error view runs a full loadPageContent, which also re-arms the
        // timeout.
        errorView.setRefrshBtClickListner(v -> {
            loadPageContent();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        loadingPage = findViewById(R.id.page_loading);
        pullToRefreshWebView = findViewById(R.id.webView);
        // Pull to refresh stays off until the page enables it through enablePullToRefresh.
        enablePullToRefresh(false);
        pullToRefreshWebView.setRefreshCallback(refreshlayout -> {
            reloadOrRefresh();
        });
        webView = pullToRefreshWebView.getRefreshableView();
        //为了展示背景处理透明样式
        if (backgroundMode == 1) {
            // Background mode 1 makes the container and the WebView transparent and sets the
            // background alpha to 0, so the activity background shows through.
            pullToRefreshWebView.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Bridges must be registered before loadPageContent runs in onCreate, so the first page
        // load already sees them.
        addJavascriptInterfaces();
        ExtraRewardParamCreator.setupWebView(getApplicationContext(), webView, debugMode);
        ProgressChromeClient webChromeClient = new ProgressChromeClient(this) {

            // Handles the first callback of a load that reaches 100. If the timeout already fired,
            // it clears timeoutFlag and returns without setting progressFinished, so a later 100
            // would run normally. Example: the timeout fires at 30 s and the page reaches 100 at
            // 35 s, so that callback is swallowed and the error view stays.
            public void onProgressChanged(WebView view, int newProgress) {
                if (debugMode) {
                    String logInfo = simpleName + StringTransformUtils.transformString("") + newProgress;
                }
                updateProgress(newProgress);
                if (!progressFinished && newProgress >= 100) {
                    if (timeoutFlag) {
                        timeoutFlag = false;
                        return;
                    }
                    progressFinished = true;
                    // Success path: re-applies the bar visibility rules from initView, shows the
                    // WebView and updates the close button from the history.
                    if (!hasLoadError) {
                        pageReady = true;
                        hideLoadingPage();
                        hideErrorView();
                        if (immersive) {
                            hideTitleBar();
                            hideGuideBar();
                            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                        } else {
                            if (showTitleBar && !guideBarMode) {
                                showTitleBar();
                            } else {
                                hideTitleBar();
                            }
                            if (guideBarMode) {
                                showGuideBar();
                            } else {
                                hideGuideBar();
                            }
                        }
                        showWebView();
                        updateCloseButton();
                    } else {
                        // Error path: shows the error view and hides the WebView, then clears
                        // hasLoadError so the next load starts clean.
                        showErrorView();
                        hideLoadingPage();
                        hideLoadingDialog();
                        hideWebView();
                        hasLoadError = false;
                    }
                    // The load has settled, so the pending 30 s timeout is cancelled.
                    if (mainHandler != null && loadTimeoutRunnable != null) {
                        mainHandler.removeCallbacks(loadTimeoutRunnable);
                    }
                } else {
                    // Runs for every callback that is not the first 100% of a load. With no
                    // network, it marks the load as failed so the eventual 100% shows the error
                    // view.
                    boolean netAvailable = Machine.isNetworkOK(getApplicationContext());
                    if (!netAvailable) {
                        hasLoadError = true;
                    }
                }

            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title fills both title views only when no title came from the
                // intent. A null title becomes an empty string.
                if (TextUtils.isEmpty(pageTitle)) {
                    titleView.setText(title != null ? title : "");
                    actionBar.setTitle(title != null ? title : "");
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {

            // Injection runs only when the finished page shares its host with url. The script
            // joins the request header JSON, with one substring replaced, and injectedContent, and
            // is loaded through loadUrl.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!TextUtils.isEmpty(injectedContent) && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CommonWebViewActivity.this.url).getHost())) {
                    String script = StringTransformUtils.transformString("");
                    script += AdSdkFacade.buildRequestHeader().toString().replace(StringTransformUtils.transformString(""), StringTransformUtils.transformString("")) + StringTransformUtils.transformString("");
                    script += StringTransformUtils.transformString("");
                    script += StringTransformUtils.transformString("") + injectedContent + StringTransformUtils.transformString("");
                    script += StringTransformUtils.transformString("");
                    script += StringTransformUtils.transformString("");
                    script = StringTransformUtils.transformString("") + script;
                    view.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(view, script);
                }
                String logInfo = simpleName + StringTransformUtils.transformString("") + url;
            }

            // Resets the per-load flags so an error or completion from the previous page does not
            // carry over.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                hasLoadError = false;
                pageReady = false;
                progressFinished = false;
                String logInfo = simpleName + StringTransformUtils.transformString("") + url;
            }

            // Below API 23 every error reported here marks the load as failed. From API 23 on, the
            // request-based overload decides, counting only main-frame failures.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                String logInfo = simpleName + StringTransformUtils.transformString("");
                int version = Build.VERSION.SDK_INT;
                if (version < 23) {
                    hasLoadError = true;
                }
            }

            // Any SSL error cancels the load. The error then reaches the UI through the progress
            // and timeout paths.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // Handles every navigation itself and always returns true. It builds the data the same
            // way loadPageContent does, except that phead and headers are added only for the
            // initial url's host. A parsing failure prints the stack trace, and nothing is loaded.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String logInfo = simpleName + StringTransformUtils.transformString("") + url;
                onUrlLoading(view, url);
                // ExtraRewardParamCreator can claim the URL, and then no load is made here.
                if (ExtraRewardParamCreator.shouldInterceptUrl(CommonWebViewActivity.this, url)) {
                    return true;
                }
                pageReady = false;
                hasLoadError = false;
                try {
                    JSONObject data = new JSONObject();
                    HashMap<String, String> headers = new HashMap<>();
                    if (includePheadInfo && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CommonWebViewActivity.this.url).getHost())) {
                        JSONObject phead = NetSeverUtils.getPheadJson(getApplicationContext());
                        phead.put(StringTransformUtils.transformString(""), AdSdkFacade.getLogoutUiStyle().toString());
                        data.put(StringTransformUtils.transformString(""), phead);
                        headers.put(StringTransformUtils.transformString(""), phead.toString());
                        //添加头部信息
                        data.put(StringTransformUtils.transformString(""), AdSdkFacade.buildRequestHeader());
                        headers.put(StringTransformUtils.transformString(""), AdSdkFacade.buildRequestHeader().toString());
                        logInfo = simpleName + StringTransformUtils.transformString("") + headers.get(StringTransformUtils.transformString(""));
                    }
                    // Extra keys are merged after phead, so an extra key with the same name
                    // replaces that entry. Malformed JSON throws, and control jumps to the catch.
                    if (extraJson != null && !TextUtils.isEmpty(extraJson)) {
                        JSONObject extra = new JSONObject(extraJson);
                        for (Iterator iterator = extra.keys(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();
                            data.put(key, extra.get(key));
                        }
                    }
                    if (jsBridgeEnabled) {
                        ExtraRewardParamCreator.loadWithParams(view, url, data);
                    } else {
                        String urlData = data.toString();
                        // When the serialized data is empty or equals the transformed constant,
                        // the URL loads without headers. Otherwise it loads with the header map.
                        if (TextUtils.isEmpty(urlData) || urlData.equals(StringTransformUtils.transformString(""))) {
                            view.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(view,url);
                        } else {
                            view.loadUrl(url, headers);
                            SensorsDataAutoTrackHelper.loadUrl2(view,url,headers);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Resets the load bookkeeping after each overridden navigation, including
                // progressFinished, so the next 100% is handled again.
                networkErrorFlag = false;
                loadCompleteFlag = false;
                progressFinished=false;
                loadStartTime = System.currentTimeMillis();
                return true;
            }

            // Only main-frame failures mark the page as failed. Failed images or scripts do not
            // switch to the error view.
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String logInfo = simpleName + StringTransformUtils.transformString("");
                if (request.isForMainFrame()) {
                    hasLoadError = true;
                }
            }
        });
        // Derives a file name, asks the user to confirm in a dialog, and on confirm hands the name
        // and URL to jsInterface.downloadFile.
        webView.setDownloadListener((final String url, String userAgent, final String contentDisposition, String mimetype, long contentLength) -> {
            final CommonConfirmDialog dialog = new CommonConfirmDialog(this);
            String fileName = "";

            if (url != null) {
                // Splits the URL on a separator and takes the first segment that contains a
                // marker, cut just after the end of that marker.
                String[] args = url.split(com.obraren.step_obraren.StringTransformUtils.transformString(""));
                for (String temp : args) {
                    if (!TextUtils.isEmpty(temp) && temp.contains(StringTransformUtils.transformString(""))) {
                        fileName = temp.substring(0, temp.indexOf(StringTransformUtils.transformString("")) + StringTransformUtils.transformString("").length());
                        break;
                    }
                }
            }

            // Used only when the URL gave no name. It takes the content disposition text starting
            // 9 characters after the found marker, and a missing marker leaves the name empty.
            if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(contentDisposition)) {
                int pos = contentDisposition.indexOf(StringTransformUtils.transformString(""));
                if (pos >= 0) {
                    fileName = contentDisposition.substring(pos + 9);
                }
            }

            try {
                // A decoding failure keeps the undecoded name.
                fileName = URLDecoder.decode(fileName, StringTransformUtils.transformString(""));
            } catch (Exception e) {

            }

            // The host is shown in the dialog text. A null URL shows an empty domain, and the name
            // part is omitted when no name was found.
            String domain = url != null ? Uri.parse(url).getHost() : "";
            dialog.setTitleText(StringTransformUtils.transformString(""));
            dialog.setContentText(String.format(StringTransformUtils.transformString(""), domain, !TextUtils.isEmpty(fileName) ? StringTransformUtils.transformString("") + fileName + StringTransformUtils.transformString("") : ""));
            dialog.setPositiveText(StringTransformUtils.transformString(""));
            dialog.setNegativeText(StringTransformUtils.transformString(""));
            String finalFileName = fileName;
            dialog.setOnButtonClickListener(new CommonConfirmDialog.OnButtonClickListener() {
                @Override
                public void onConfirm() {
                    try {
                        // Any exception from the download is swallowed, and the dialog is still
                        // dismissed.
                        jsInterface.downloadFile(finalFileName, url);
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
        });
        progressBar = (ProgressBar) findViewById(R.id.common_webview_progressBar);
        bannerContainer = findViewById(R.id.fl_ad_container);
        nativeAdGroup = findViewById(R.id.native_ad_group);
    }

    private void hideTitleBar() {
        String logInfo = simpleName + StringTransformUtils.transformString("");
        ViewUtils.hide(actionBar);
    }

    private void showGuideBar() {
        String logInfo = simpleName + StringTransformUtils.transformString("");
        ViewUtils.show(guideBar);
    }

    private void hideErrorView() {
        String logInfo = simpleName + StringTransformUtils.transformString("");
        ViewUtils.hide(errorView);
    }

    private void showTitleBar() {
        String logInfo = simpleName + StringTransformUtils.transformString("");
        ViewUtils.show(actionBar);
    }

    private void showErrorView() {
        String logInfo = simpleName + StringTransformUtils.transformString("");
        ViewUtils.show(errorView);
    }

    /**
     * At 100 the hide is posted 300 ms later so the full bar stays visible briefly. Below 100 any
     * pending hide is removed and the bar is shown again.
     */
    private void updateProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            if (mainHandler != null && hideProgressRunnable != null) {
                mainHandler.postDelayed(hideProgressRunnable, 300);
            }
        } else {
            if (mainHandler != null && loadTimeoutRunnable != null) {
                mainHandler.removeCallbacks(hideProgressRunnable);
            }
            ViewUtils.show(progressBar);
        }
    }

    /**
     * Adds up to three bridges: the base bridge, which is always added; a reflectively created
     * class when one is named; and one (name, class) pair from WebBridgeRegistry, used only when
     * both parts are non-null.
     */
    @SuppressLint("JavascriptInterface")
    private void addJavascriptInterfaces() {
        if (webView == null) {
            return;
        }
        jsInterface = new SceneSdkBaseWebInterface(this, webView, this);
        webView.setJavascriptInterface(jsInterface);
        if (!TextUtils.isEmpty(jsInterfaceClassName)) {
            try {
                Class<?> clazz = Class.forName(jsInterfaceClassName);
                Object obj = clazz.newInstance();
                webView.addJavascriptInterface(obj);
            } catch (Exception e) {
                String logInfo = simpleName + StringTransformUtils.transformString("") + jsInterfaceClassName;
            }
        }
        Pair<String, Class<? extends BaseWebInterface>> pair = WebBridgeRegistry.getInstance().takeInterface();
        if (pair != null && pair.second != null && pair.first != null) {
            Class<? extends BaseWebInterface> clazz = pair.second;
            try {
                // The registered class needs a (Context, WebView, IBaseWebViewContainer)
                // constructor. Otherwise the exception is printed and that bridge is skipped.
                Constructor<? extends BaseWebInterface> constructor = clazz.getDeclaredConstructor(Context.class, WebView.class, IBaseWebViewContainer.class);
                BaseWebInterface baseWebInterface = constructor.newInstance(this, webView, this);
                webView.addJavascriptInterface(baseWebInterface, pair.first);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideWebView() {
        String logInfo = simpleName + StringTransformUtils.transformString("");
        ViewUtils.hide(webView);
    }

    private void showWebView() {
        String logInfo = simpleName + StringTransformUtils.transformString("");
        ViewUtils.show(webView);
    }

    /**
     * The runnable is posted by loadPageContent. When it runs, it marks a timeout and an error and
     * swaps the loading page and WebView for the error view.
     */
    private void initLoadTimeoutTask() {
        loadTimeoutRunnable = new Runnable() {

            @Override
            public void run() {
                if (debugMode) {
                    String errorInfo = simpleName + StringTransformUtils.transformString("");
                }
                timeoutFlag = true;
                hasLoadError = true;
                hideWebView();
                hideLoadingPage();
                hideLoadingDialog();
                showErrorView();
            }
        };
    }

    /**
     * Delivers null to both pending chooser callbacks so the page's file input completes. The
     * fields themselves keep their values.
     */
    private void clearFileCallbacks() {
        try {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
            }
            if (fileChooserCallbackArray != null) {
                fileChooserCallbackArray.onReceiveValue(null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Pull-to-refresh handler: after an error it runs a full reload, otherwise it runs a script in
     * the page instead of reloading.
     */
    private void reloadOrRefresh() {
        if (webView != null) {
            if (hasLoadError) {
                loadPageContent();
            } else {
                ExtraRewardParamCreator.evaluateScript(webView, StringTransformUtils.transformString(""));
            }
        }
    }

    /**
     * The count is ignored, and every countdown tick advances the task view by 500.
     */
    private void onTaskProgressChanged(int finishedCount) {
        webTaskView.animateProgress(500);
    }

    private long lastScrollTime = 0;

    /**
     * Only scrolls within 100 ms of the previous one advance the task, by 5 times the gap.
     * Example: scrolls 40 ms apart give animateProgress(200), while a 150 ms gap gives nothing but
     * still updates lastScrollTime.
     */
    private void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        long current = SystemClock.elapsedRealtime();
        long past = current - lastScrollTime;
        if (past <= 100) {
            webTaskView.animateProgress(past * 5);
        }
        lastScrollTime = current;
    }

    /**
     * The close button is visible only while the WebView has history to go back to.
     */
    private void updateCloseButton() {
        if (webView == null) {
            return;
        }
        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Called once, right after the task view is inflated, because both listeners dereference
     * webTaskView.
     */
    private void setupWebViewListeners() {
        webView.setOnScrollChangedCallback((left, top, oldLeft, oldTop) -> {
            onScrollChanged(left, top, oldLeft, oldTop);
        });
        webView.setCustomOncliclListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Each tap on the page advances the task view by 1000.
                webTaskView.animateProgress(1000);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Uses one color for the action bar and the fade status view, then sizes the fade view to the
     * status bar height.
     */
    private void setupStatusBar() {
        View statusView = findViewById(R.id.common_webview_fade_status);
        int defColor = Color.BLACK;
        int startColor = defColor;
        try {
            startColor = Color.parseColor(titleBarColor);
        } catch (Exception e) {
            startColor = Color.parseColor(StringTransformUtils.transformString(""));
        }
        actionBar.setBackgroundColor(startColor);
        statusView.setBackgroundColor(startColor);
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), statusView);
    }

    private void checkSubTitle() {
        if (subTitle != null) {
            TextUtils.isEmpty(subTitle.trim());
        }
    }

    /**
     * Same script condition as onBackPressed. Otherwise this action bar back button finishes
     * directly without walking the WebView history.
     */
    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        if (backPressEnabled && webView != null && pageReady && !hasLoadError) {
            ExtraRewardParamCreator.evaluateScript(webView, StringTransformUtils.transformString(""));
        } else {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The first navigation only marks the task view as shown. Each later one resets its progress.
     */
    private void onUrlLoading(WebView webView, String url) {
        if (webTaskEnabled && webTaskView != null) {
            if (taskViewShown) {
                webTaskView.resetProgress();
            }
            taskViewShown = true;
        }
    }

    /**
     * Copies the device Android ID to the clipboard and shows a toast. Returns true to consume the
     * long press.
     */
    private boolean onTitleLongClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(StringTransformUtils.transformString(""));
        clipboardManager.setText(Machine.getAndroidId(this));
        ToastUtils.showShort(StringTransformUtils.transformString(""));
        return true;
    }

    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;


    /**
     * The guide bar back button walks the history and finishes when it is empty. The close button
     * always finishes. With a null WebView, back only tracks the click.
     */
    private void initClickListeners() {
        backClickListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                    updateCloseButton();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        closeClickListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
    }

    /**
     * Skipped when the task is disabled or DailyFlagUtils reports today as checked. The stub is
     * inflated only while webTaskView is null, but the countdown is started on every call.
     */
    public void initWebTaskView() {
        if (!webTaskEnabled || DailyFlagUtils.isCheckedToday()) {
            return;
        }
        if (webTaskView == null) {
            ViewStub stub = findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub);
            View view = stub.inflate();
            webTaskView = (WebTaskView) view;
            setupWebViewListeners();
        }
        webTaskView.setVisibility(View.VISIBLE);
        CountdownTimerUtils.start(finishedCount -> onTaskProgressChanged(finishedCount));
    }

    /**
     * Request code 10000 matches the gallery branch of onActivityResult.
     */
    protected void openImagePicker() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setAction(StringTransformUtils.transformString(""));
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringTransformUtils.transformString(""));
        startActivityForResult(intentFromGallery, 10000);
    }

    /**
     * Opens the picker when permission is granted. When it is denied, it answers the pending
     * chooser callbacks with null.
     */
    protected void requestStoragePermission() {
        PermissionManager.getInstance().requestPermission(this, StringTransformUtils.transformString(""), new Runnable() {
            @Override
            public void run() {
                openImagePicker();
            }
        }, new Runnable() {
            @Override
            public void run() {
                clearFileCallbacks();
            }
        });
    }

    /**
     * Lets the page close the activity. This goes through finish, so closeCallback runs.
     */
    @Override
    public void close() {
        finish();
    }

    /**
     * Controls whether back presses are routed into the page (see onBackPressed and
     * onBackClicked).
     */
    @Override
    public void enableOnBackPressed(boolean enable) {
        backPressEnabled = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        resumeOnPause = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setRefreshEnabled(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    /**
     * The close callback runs after super.finish on every call, so calling finish more than once
     * invokes it more than once.
     */
    @Override
    public void finish() {
        super.finish();
        if (closeCallback != null) {
            closeCallback.onClose();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }

    /**
     * Reloads when an event with what == 1 arrives and reloadWhenLogin is set. Events arriving
     * after the WebView is released are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(MessageEvent messageBean) {
        if (messageBean == null || webView == null) {
            return;
        }
        if (messageBean.getWhat() == 1 && reloadWhenLogin) {
            loadPageContent();
        }
    }

    @Override
    public void hideLoadingDialog() {

    }

    /**
     * Hides the full-page loading view. The progress callback and the timeout runnable both call
     * this.
     */
    @Override
    public void hideLoadingPage() {
        String logInfo = simpleName + StringTransformUtils.transformString("");
        ViewUtils.hide(loadingPage);
    }

    /**
     * Must run before setContentView in onCreate because immersive, translucentStatusBar and
     * backgroundMode shape the window. Defaults: includePheadInfo, showTitleBar, darkStyle and
     * translucentStatusBar true; other booleans false; backgroundMode 0. Missing bundle paths use
     * a constant.
     */
    protected void readIntentExtras(Intent intent) {
        backgroundMode = intent.getIntExtra(StringTransformUtils.transformString(""), 0);
        pageTitle = intent.getStringExtra(StringTransformUtils.transformString(""));
        url = intent.getStringExtra(StringTransformUtils.transformString(""));
        includePheadInfo = intent.getBooleanExtra(StringTransformUtils.transformString(""), true);
        jsBridgeEnabled = intent.getBooleanExtra(StringTransformUtils.transformString(""), false);
        guideBarMode = intent.getBooleanExtra(StringTransformUtils.transformString(""), false);
        subTitle = intent.getStringExtra(StringTransformUtils.transformString(""));
        backPressEnabled = intent.getBooleanExtra(StringTransformUtils.transformString(""), false);
        resumeOnPause = intent.getBooleanExtra(StringTransformUtils.transformString(""), false);
        immersive = intent.getBooleanExtra(StringTransformUtils.transformString(""), false);
        showTitleBar = intent.getBooleanExtra(StringTransformUtils.transformString(""), true);
        extraJson = intent.getStringExtra(StringTransformUtils.transformString(""));
        canGoBackInWeb = intent.getBooleanExtra(StringTransformUtils.transformString(""), false);
        sceneTag = intent.getStringExtra(StringTransformUtils.transformString(""));
        injectedContent = intent.getStringExtra(StringTransformUtils.transformString(""));
        jsInterfaceClassName = intent.getStringExtra(StringTransformUtils.transformString(""));
        webTaskEnabled = intent.getBooleanExtra(StringTransformUtils.transformString(""), false);
        titleBarColor = intent.getStringExtra(StringTransformUtils.transformString(""));
        textColor = intent.getStringExtra(StringTransformUtils.transformString(""));
        darkStyle = intent.getBooleanExtra(StringTransformUtils.transformString(""), true);
        translucentStatusBar = intent.getBooleanExtra(StringTransformUtils.transformString(""), true);
        adPath = new SceneAdPath();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String mainPath = bundle.getString(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            String subPath = bundle.getString(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            adPath.setActivityEntrance(mainPath);
            adPath.setActivitySource(subPath);
        }
    }

    /**
     * Resets the flags even when it returns early. After the WebView or bridge is released,
     * nothing loads. Malformed extraJson prints a stack trace and skips the load, but the timeout
     * is already armed, so the error view appears after 30 s.
     */
    protected void loadPageContent() {
        loadStartTime = System.currentTimeMillis();
        networkErrorFlag = false;
        loadCompleteFlag = false;
        progressFinished = false;
        timeoutFlag = false;
        if (webView == null || jsInterface == null) {
            return;
        }
        pageReady = false;
        hasLoadError = false;
        showLoadingPage();
        // Ends any running pull-to-refresh animation, so a refresh that led to this reload stops
        // spinning.
        onRefreshComplete();
        hideErrorView();
        if (!immersive && showTitleBar) {
            showTitleBar();
        }
        //启动超时任务
        if (mainHandler != null && loadTimeoutRunnable != null) {
            // Removing before posting keeps only one timeout pending, so each reload restarts the
            // 30 s window.
            mainHandler.removeCallbacks(loadTimeoutRunnable);
            mainHandler.postDelayed(loadTimeoutRunnable, loadTimeoutMillis);
        }
        try {
            JSONObject data = new JSONObject();
            HashMap<String, String> headers = new HashMap<>();
            // The initial load adds phead and request headers without the host check that in-page
            // navigation applies.
            if (includePheadInfo) {
                JSONObject phead = NetSeverUtils.getPheadJson(getApplicationContext());
                phead.put(StringTransformUtils.transformString(""), AdSdkFacade.getLogoutUiStyle().toString());
                data.put(StringTransformUtils.transformString(""), phead);
                headers.put(StringTransformUtils.transformString(""), phead.toString());
                //添加头部信息
                data.put(StringTransformUtils.transformString(""), AdSdkFacade.buildRequestHeader());
                headers.put(StringTransformUtils.transformString(""), AdSdkFacade.buildRequestHeader().toString());
                String pheadInfo = simpleName + StringTransformUtils.transformString("") + headers.get(StringTransformUtils.transformString(""));
            }
            if (extraJson != null && !TextUtils.isEmpty(extraJson)) {
                JSONObject extra = new JSONObject(extraJson);
                for (Iterator iterator = extra.keys(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    data.put(key, extra.get(key));
                }
            }
            if (jsBridgeEnabled) {
                ExtraRewardParamCreator.loadWithParams(webView, url, data);
            } else {
                String urlData = data.toString();
                if (TextUtils.isEmpty(urlData) || urlData.equals(StringTransformUtils.transformString(""))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,url);
                } else {
                    webView.loadUrl(url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,url,headers);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Successful picks are processed on a worker thread. The image is decoded down-sampled with
     * 1280 and 1280 as the bounds, inserted into MediaStore under a constant plus the current
     * millis, and the resulting URI is delivered. Results with other request codes are ignored
     * unless they are cancellations.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (((requestCode == 10000 || requestCode == 10001))
                && resultCode == RESULT_OK) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //获取拍摄或者图库的图片
                        String picPath = null;
                        //10000-从图库获取；10001-从拍照获取
                        if (requestCode == 10000) {
                            // A gallery result with no data URI leaves picPath null, so null is
                            // delivered to the callbacks.
                            Uri imageUri = data.getData();
                            if (imageUri != null) {
                                picPath = ContentUriPathUtils.getRealPathFromUri(getApplicationContext(), data.getData());
                            }
                        } else {
                            final File file = new File(Environment.getExternalStorageDirectory() + photoFileSuffix);
                            if (file.exists() && file.isFile()) {
                                picPath = file.getPath();
                            }
                        }
                        Uri localUri = null;
                        if (picPath != null) {
                            Bitmap bitmap = ContentUriPathUtils.decodeSampledBitmap(picPath, 1280, 1280);
                            if (bitmap != null) {
                                ByteArrayOutputStream os = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                                String localImage = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, StringTransformUtils.transformString("") + System.currentTimeMillis(), null);

                                localUri = Uri.parse(localImage);
                            }
                        }
                        // On success only one callback receives the image and is cleared, and the
                        // single-URI callback wins when both are set. On failure both get null and
                        // keep their values.
                        if (uploadCallback != null || fileChooserCallbackArray != null) {
                            if (localUri != null) {
                                if (uploadCallback != null) {
                                    uploadCallback.onReceiveValue(localUri);
                                    uploadCallback = null;
                                } else {
                                    fileChooserCallbackArray.onReceiveValue(new Uri[]{localUri});
                                    fileChooserCallbackArray = null;
                                }
                            } else {
                                if (uploadCallback != null) {
                                    uploadCallback.onReceiveValue(null);
                                }
                                if (fileChooserCallbackArray != null) {
                                    fileChooserCallbackArray.onReceiveValue(null);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled result with any request code answers both pending callbacks with null,
            // so the page's chooser does not wait forever.
            try {
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                }
                if (fileChooserCallbackArray != null) {
                    fileChooserCallbackArray.onReceiveValue(null);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Three cases: the page handles back via script, or the WebView history is walked when
     * canGoBackInWeb is set, or normal back applies. Example: with canGoBackInWeb and one page of
     * history, the first press goes back and the next leaves.
     */
    @Override
    public void onBackPressed() {
        if (backPressEnabled && webView != null && pageReady && !hasLoadError) {
            ExtraRewardParamCreator.evaluateScript(webView, StringTransformUtils.transformString(""));
        } else if (canGoBackInWeb) {
            if (webView.canGoBack()) {
                webView.goBack();
                updateCloseButton();
            } else {
                checkSubTitle();
                super.onBackPressed();
            }
        } else {
            checkSubTitle();
            super.onBackPressed();
        }
    }

    /**
     * Order matters. Intent extras are read before the window features, which must precede
     * setContentView. The handler and runnables are created before initView and loadPageContent
     * use them. closeCallback is taken last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras(getIntent());
        EventBusUtil.register(this);
        if (immersive) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Passed inverted, so the default true of translucentStatusBar calls setTranslate with
        // false.
        StatusBarUtil.setTranslate(this, !translucentStatusBar);
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        // Background mode 1 hides the fade status view from the start.
        if (backgroundMode == 1) {
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }

        statusHelper = new ActivityContentResizer(this);
        mainHandler = new Handler(Looper.getMainLooper());
        initLoadTimeoutTask();
        initHideProgressRunnable();
        initView();
        initWebTaskView();
        loadPageContent();
        loadHudongAd();
        closeCallback = WebBridgeRegistry.getInstance().takePendingRequest();
    }

    /**
     * Releases the WebView, bridge, views and listeners. removeCallbacksAndMessages(null) clears
     * every pending post. Setting mainHandler to null makes later updateProgress calls skip
     * posting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ExtraRewardParamCreator.release(webView);
            webView = null;
        }
        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(loadTimeoutRunnable);
            mainHandler.removeCallbacks(hideProgressRunnable);
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        loadTimeoutRunnable = null;
        if (statusHelper != null) {
            statusHelper.removeLayoutListener();
            statusHelper = null;
        }
        if (actionButtonController != null) {
            actionButtonController.release();
            actionButtonController = null;
        }
        if (closeCallback != null) {
            closeCallback = null;
        }
        EventBusUtil.unregister(this);
    }

    /**
     * Releases the WebView early and sets it to null, so the null check in onDestroy skips a
     * second release.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            ExtraRewardParamCreator.release(webView);
            webView = null;
        }
        if (webTaskView != null) {
            webTaskView.release();
        }
    }

    /**
     * When resumeOnPause is set, the page is told about the pause through a script.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (resumeOnPause) {
            ExtraRewardParamCreator.evaluateScript(webView, StringTransformUtils.transformString(""));
        }
    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.finishRefresh();
        }
    }

    /**
     * Reports the bridge's unique flag with 0 on every resume, then notifies the page if
     * resumeOnPause is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (jsInterface != null) {
            ExtraRewardParamCreator.reportUniqueFlag(0, jsInterface.getUniqueFlag());
        }
        if (resumeOnPause) {
            ExtraRewardParamCreator.evaluateScript(webView, StringTransformUtils.transformString(""));
        }
    }

    /**
     * For what == 0, it builds a call from a constant function name plus the event's key and value
     * and runs it in the page. Nothing happens while uniqueFlagMatched is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(AdDataEvent event) {
        if (!uniqueFlagMatched || event == null || webView == null) {
            return;
        }
        if (event.getWhat() == 0) {
            StringPair data = event.getData();
            String logInfo = simpleName + StringTransformUtils.transformString("") + data.getValue();
            String script = ExtraRewardParamCreator.buildScript(StringTransformUtils.transformString(""), data.getKey(), data.getValue());
            ExtraRewardParamCreator.evaluateScript(webView, script);
        }
    }

    /**
     * For what == 0 with data, it compares the bridge's unique flag to the event data. Example:
     * flag "a" with data "b" gives false, which blocks AdDataEvents until a matching notify
     * arrives. A missing bridge or missing data resets the match to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(CommonEvent event) {
        if (event == null || webView == null) {
            return;
        }
        if (event.getWhat() == 0) {
            String uniqueFlag = "";
            if (jsInterface != null && event.getData() != null) {
                uniqueFlag = jsInterface.getUniqueFlag();
                uniqueFlagMatched = uniqueFlag.equals(event.getData());
            } else {
                uniqueFlagMatched = true;
            }
            String logInfo = simpleName + StringTransformUtils.transformString("") + uniqueFlag + StringTransformUtils.transformString("") + uniqueFlagMatched;
        }
    }

    public void hideGuideBar() {
        String logInfo = simpleName + StringTransformUtils.transformString("");
        ViewUtils.hide(guideBar);
    }

    /**
     * Requests an ad for a constant scene. On load it adds a 35 dp square gif view to the action
     * bar menu container, or does nothing if the activity is already destroyed.
     */
    protected void loadHudongAd() {
        HdAdManager.getInstance(getApplicationContext()).requestHdAd(StringTransformUtils.transformString(""), new HdAdCallback() {
            @Override
            public void onAdLoaded(HdAdData data) {
                if (isDestory()) {
                    return;
                }
                if (actionBar != null) {
                    SceneGifView gifView = new SceneGifView(getActivity());
                    gifView.setImageUrl(data.getImage());
                    data.bindClickListener(gifView);
                    actionBar.getMenuContainer().addView(gifView, PxUtils.dip2px(35), PxUtils.dip2px(35));
                }
            }
        });
    }

    /**
     * Only stores the callback. No picker is launched from here.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String s) {
        uploadCallback = valueCallback;
    }

    /**
     * Starts a pull-to-refresh programmatically, which ends in reloadOrRefresh through the refresh
     * callback.
     */
    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void reload() {
        loadPageContent();
    }

    /**
     * Parses the JSON into ActionBarButtonList and binds it into the menu container with the
     * WebView. Nothing here catches a parse failure. Calls after the activity is destroyed are
     * ignored.
     */
    @Override
    public void setActionButtons(String data) {
        if (isDestroyed()) {
            return;
        }
        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }
        ActionBarButtonList items = JSON.parseObject(data, ActionBarButtonList.class);
        actionButtonController.bindButtons(items, actionBar.getMenuContainer(), webView);
    }

    /**
     * A null bean shows nothing. Otherwise a new exit tip dialog is shown with the data.
     */
    @Override
    public void showExitRewardView(AdModuleExcitationBean data) {
        if (data != null) {
            DayRewardExitTipDialog dialog = new DayRewardExitTipDialog(this);
            dialog.showWithData(data);
        }
    }

    /**
     * Stores the callback, and only when url contains a constant marker does it request storage
     * permission to open the picker. Otherwise the callback stays pending.
     */
    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> valueCallback) {
        fileChooserCallbackArray = valueCallback;
        if (url.contains(StringTransformUtils.transformString(""))) {
            requestStoragePermission();
        }
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void showLoadingPage() {
        String logInfo = simpleName + StringTransformUtils.transformString("");
        ViewUtils.show(loadingPage);
    }

    /**
     * The reward stub is inflated once, on first use. Each later call reuses the view, turns auto
     * mode off and sets the new data.
     */
    @Override
    public void showRewardView(AdModuleExcitationBean data) {
        if (rewardFloatView == null) {
            ViewStub stub = findViewById(R.id.day_reward_container);
            View view = stub.inflate();
            rewardFloatView = (DayRewardFloatView) view;
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(data);
    }

    /**
     * Type 1 adds the energy tip and type 3 adds a tap-to-hide close tip, both to the top
     * activity's content view. Types 2 and 4 hide them, and any other type hides both. Each add
     * creates a new view and the field keeps only the newest.
     */
    @Override
    public void updateTipStatus(int type) {
        switch (type) {
            case 1: {
                try {
                    Activity topActivity = AdSdkFacade.getTopActivity();
                    View rootView = topActivity.findViewById(android.R.id.content);
                    if (rootView instanceof ViewGroup) {
                        energyTip = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        ((ViewGroup) rootView).addView(energyTip, lp);
                    }
                } catch (Exception e) {
                    // A failure, such as having no top activity, is printed, and no tip is added.
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                if (energyTip != null) {
                    energyTip.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                try {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    View rootView = topActivity.findViewById(android.R.id.content);
                    if (rootView instanceof ViewGroup) {
                        energyCloseTip = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                        energyCloseTip.setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                if (energyCloseTip != null) {
                                    energyCloseTip.setVisibility(View.GONE);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ((ViewGroup) rootView).addView(energyCloseTip, lp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                if (energyCloseTip != null) {
                    energyCloseTip.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                if (energyTip != null) {
                    energyTip.setVisibility(View.GONE);
                }
                if (energyCloseTip != null) {
                    energyCloseTip.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

}
