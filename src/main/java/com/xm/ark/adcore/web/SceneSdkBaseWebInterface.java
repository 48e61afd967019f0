/*
 * Bridge object that the host registers with an H5 page so that page script can call native
 * Android features: login and account binding, payment, permissions, clipboard, storage,
 * navigation, loading UI, and loading and showing ads. Each exposed method takes the page's
 * JSONObject, reads its fields and answers through a DSBridge CompletionHandler: complete() for a
 * final reply, setProgressData() for interim ad events, or a plain return value for the
 * synchronous getters. Ad methods also push status to the page by loading a script URL into the
 * WebView. The WebView and the hosting container are held only weakly, while ad workers, loaders
 * and loaded native ads are cached in maps keyed by ad id or by a generated key. Calls depend on
 * order: loadAdSdk comes before showAd, loadAdView before showAdView or hideAdView, and
 * loadNativeAdData before registerNativeAd or nativeAdClick; destroy() tears the caches down and
 * sets a flag that late callbacks check.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdInteractionListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxCallbackHelper;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.web.CompletionHandlerWrapper;
import com.xm.ark.base.wx.DefaultWxLoginListener;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionRouter;
import unnamed.AppDownloader;
import unnamed.NotificationSettingsHelper;
import unnamed.SafeInvoker;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 提供给H5的接口
 */

public class SceneSdkBaseWebInterface {
    private static final String TAG = StringTransformUtils.transformString("");
    /**
     * Held strongly until destroy() nulls it; many methods treat a null context as "bridge already
     * torn down" and return early. loadAdSdk, loadAdView and the fallbacks in showAd and the
     * view-ad path cast it to Activity, so those paths need an Activity context or they throw
     * ClassCastException.
     */
    protected Context mContext;
    /**
     * Weak so that this bridge does not keep the WebView alive; destroy() clears and then nulls
     * the reference, after which getWebView() returns null and ad status pushes are silently
     * skipped.
     */
    protected WeakReference<WebView> webViewReference;
    /**
     * Weak reference to the hosting screen that most UI requests are forwarded to; destroy() does
     * not touch it, so container calls still work while the container object itself is alive.
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;
    /**
     * Set by destroy() before anything else is released; ad callbacks and posted UI runnables
     * check it so that events arriving after teardown do not touch views or maps that were
     * cleared.
     */
    protected boolean isDestory = false;
    /**
     * Random per-instance identifier created once in the constructor and returned unchanged by
     * getUniqueFlag(), so two bridges on different pages can be told apart.
     */
    private String mUniqueFlag;

    /**
     * Ad id to worker for the ads started by loadAdSdk and displayed by showAd. A worker is reused
     * for later loads of the same id. destroy() destroys every worker and then sets this map to
     * null, which is the signal loadAdSdk and showAd check before doing anything.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Ad id to "finished loading" flag for mAdWorkers. loadAdSdk writes false before it creates or
     * reuses a worker, and the listener's onAdLoaded writes true. Because loadAdSdk always writes
     * the flag when it registers a worker, every id present in mAdWorkers also has an entry here,
     * which lets showAd unbox it.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();

    /**
     * Ad id to worker for view-type ads created by loadAdView, each owning its own FrameLayout
     * banner container. Unlike mAdWorkers, destroy() destroys and clears this map but keeps the
     * map object, so later lookups find nothing rather than throwing.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * Same load flag as mAdLoaded but for the view-type workers: loadAdView resets it to false and
     * its onAdLoaded sets it to true; showAdView reveals the container only when the flag is true.
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();

    /**
     * Generated config key to loader for native ad data requests. loadNativeAdData puts the loader
     * here before calling load(), which is required because the loader's own onAdLoaded looks
     * itself up by key in this map to fetch the loaded data.
     */
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();

    /**
     * Generated config key to the NativeAd that finished loading. Filled by the loader callback in
     * loadNativeAdData and read by registerNativeAd; the same key is sent to the page inside the
     * ad JSON so the page can refer back to this entry.
     */
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    //此处用托管给SDK的模板view在H5注册触发
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

    /**
     * The context is stored as given, while the WebView and container are wrapped in weak
     * references, so either may later become unreachable and the accessors then return null. A
     * fresh UUID is drawn for every instance.
     */
    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer containerReference) {
        this.mContext = context;

        mUniqueFlag = UUID.randomUUID().toString();

        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(containerReference);
    }

    /**
     * Builds a cache key by joining the item's ad platform, its ad id and the current time in
     * milliseconds with fixed separators. The timestamp makes repeated loads of the same slot get
     * distinct keys, so a second load does not overwrite the first loader in mAdLoaderMap; for
     * example platform P, id 7 at 5000 ms and again at 5001 ms give two keys that differ only in
     * the final number. Two calls within the same millisecond would produce the same key.
     */
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem item) {
        String st = item.getAdPlatform() + StringTransformUtils.transformString("") + item.getAdId() + StringTransformUtils.transformString("") + (System.currentTimeMillis());
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return st;
    }

    /**
     * Hands the URL and file name to AppDownloader for an asynchronous download with no listener
     * and no extra flags, then shows a long toast. The download is started before the toast, so it
     * still begins even if the toast fails to appear.
     */
    private void startDownloadFile(String url, String filename) {
        AppDownloader.getInstance(mContext).startDownloadAsync(url, filename, null, false);

        // Toasts must be created on the main thread; JavaScript interface calls normally arrive on
        // a WebView worker thread, so the toast is posted to the UI thread unless this is already
        // the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringTransformUtils.transformString(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringTransformUtils.transformString(""), Toast.LENGTH_LONG).show();
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void appAction(JSONObject jsonObject) {
        // Passes the page's JSON untouched to ActionRouter together with the current context; the
        // bridge itself does not inspect any field.
        ActionRouter.handleAction(mContext, jsonObject);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /***************************     用户授权相关接口      *************************/

    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(JSONObject jsonObject) {
        // Notifies the SDK facade only when the container still supplies an Activity;
        // getActivity() is called twice, and both calls go through the weak container reference.
        if (getActivity() != null) {
            AdSdkFacade.onActivityReady(getActivity());
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 支持绑定微信和支付宝
     *
     * @param callBackFunction
     */
    @JavascriptInterface
    public void bind(JSONObject jsonObject, final CompletionHandler callBackFunction) throws Exception {
        // Without a context or arguments the page still gets an answer: a WxLoginResult with
        // result code -1 and a fixed message, serialized with fastjson.
        if (mContext == null || jsonObject == null) {

            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringTransformUtils.transformString(""));
            String josnString = JSON.toJSONString(wxLoginResult);
            String s = StringTransformUtils.transformString("") + josnString;

            callBackFunction.complete(josnString);
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The requested app name selects a branch: the first value runs the WeChat authorization
        // flow and the second the Alipay flow. Any other value falls through both branches and the
        // handler is never completed.
        String appName = jsonObject.optString(StringTransformUtils.transformString(""));
        if (appName.equals(StringTransformUtils.transformString(""))) {
            // Before any authorization the target app's package must be installed; otherwise the
            // page receives a fixed message with status 0 and the method returns without
            // contacting the service.
            if (!AppUtils.isAppInstall(mContext, StringTransformUtils.transformString(""))) {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                    jsonObj.put(StringTransformUtils.transformString(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String s1 = jsonObj.toString();
                String s = StringTransformUtils.transformString("") + s1;

                callBackFunction.complete(s1);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            StringTransformUtils.transformString("");
            // WeChat authorization runs through the IWeChatService module with mode 2. Its result
            // callback turns the outcome into a small JSON reply: status 0 plus the error message
            // on failure, or status 1 on success.
            ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(mContext, 2, new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    JSONObject jsonObj = new JSONObject();
                    String s = StringTransformUtils.transformString("") + wxLoginResult;

                    // Success is decided only by WxLoginResult.isSuccess(); the error message
                    // field is copied into the reply only on the failure path.
                    if (!wxLoginResult.isSuccess()) {
                        try {
                            jsonObj.put(StringTransformUtils.transformString(""), 0);
                            jsonObj.put(StringTransformUtils.transformString(""), wxLoginResult.getErrMsg());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            jsonObj.put(StringTransformUtils.transformString(""), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    String s1 = jsonObj.toString();
                    String s2 = StringTransformUtils.transformString("") + s1;

                    callBackFunction.complete(s1);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult mWxLoginResult) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onResp(BaseResp baseResp) {
                    // Raw WeChat SDK responses are handed to WxCallbackHelper, which routes them
                    // back into this same callback object (onWxLoginAuthorizeResult or
                    // loginCallback).
                    WxCallbackHelper.dispatchResp(this, baseResp);
                }
            });
        } else if (appName.equals(StringTransformUtils.transformString(""))) {
            // Alipay path: the installation check here uses a dedicated helper rather than a
            // package-name lookup, and an absent app gets the same fixed message with status 0 as
            // the WeChat branch.
            if (!AppUtils.isInstallAlipay(mContext)) {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                    jsonObj.put(StringTransformUtils.transformString(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String s1 = jsonObj.toString();
                String s = StringTransformUtils.transformString("") + s1;

                callBackFunction.complete(s1);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            StringTransformUtils.transformString("");
            // Alipay authorization receives the container's Activity, which is null once the
            // container has been collected; the reply is status 1 with a fixed message on success,
            // or status 0 with the failure message.
            ModuleService.getService(IAliLoginService.class).callAliLoginAuthorize(getActivity(), new IAliCallback() {
                @Override
                public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                    JSONObject jsonObj = new JSONObject();
                    StringTransformUtils.transformString("");
                    try {
                        jsonObj.put(StringTransformUtils.transformString(""), 1);
                        jsonObj.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String s1 = jsonObj.toString();
                    String s2 = StringTransformUtils.transformString("") + s1;

                    callBackFunction.complete(s1);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onLoginFailure(String msg) {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put(StringTransformUtils.transformString(""), 0);
                        jsonObj.put(StringTransformUtils.transformString(""), msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callBackFunction.complete(jsonObj.toString());
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

            });
        }

        for (int k = 0; k < 10; k++) {

        }
    }

    @JavascriptInterface
    public void callWxAuthorize(JSONObject jsonObject, final CompletionHandler callBackFunction) throws Exception {
        StringTransformUtils.transformString("");
        // Requires both a context and a WeChat login callback registered on the SDK facade; if
        // either is missing the page gets a WxBindResult with success false and code -1. The
        // handler may be null here, so each completion is guarded.
        if (mContext == null || AdSdkFacade.getWxLoginCallback() == null) {
            WxBindResult wxLoginResult = new WxBindResult();
            wxLoginResult.setSuccess(false);
            wxLoginResult.setCode(-1);
            wxLoginResult.setMsg(StringTransformUtils.transformString(""));
            if (callBackFunction != null) {
                callBackFunction.complete(JSON.toJSONString(wxLoginResult));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // Drives login through DefaultWxLoginListener and relays each of its three outputs
        // (complete with text, bare complete, and progress data) to the page's handler, guarding
        // each call against a null handler.
        AdSdkFacade.getWxLoginCallback().startWxLogin(new DefaultWxLoginListener(new CompletionHandlerWrapper() {
            @Override
            public void complete(String s) {
                if (callBackFunction != null) {
                    callBackFunction.complete(s);
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void complete() {
                if (callBackFunction != null) {
                    callBackFunction.complete();
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void setProgressData(String s) {
                if (callBackFunction != null) {
                    callBackFunction.setProgressData(s);
                }
                for (int k = 0; k < 10; k++) {

                }
            }
        }));
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject jsonObject) {
        // Null arguments are ignored; otherwise the whole JSON object is handed to the support
        // module to show its coin dialog.
        if (jsonObject == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        ModuleService.getService(ISupportService.class).openAddCoinDialog(mContext, jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @JavascriptInterface
    public void checkMethod(JSONObject object, CompletionHandler callBackFunction) throws Exception {
        // Looks up the requested method name and asks the DWebView whether a handler by that name
        // is registered. The instanceof test also covers a null or collected WebView, in which
        // case the answer stays false.
        String method = object.optString(StringTransformUtils.transformString(""));

        boolean hasNativeMethod = false;
        WebView webView = getWebView();
        if (webView != null && webView instanceof DWebView) {
            hasNativeMethod = ((DWebView) webView).checkMethod(method);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The boolean is sent as 1 or 0 rather than true or false.
            jsonObject.put(StringTransformUtils.transformString(""), hasNativeMethod ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callBackFunction.complete(jsonObject.toString());
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 检查是否已经拥有权限
     */
    @JavascriptInterface
    public void checkPermission(JSONObject jsonObject, CompletionHandler callBackFunction) throws JSONException {
        // Null arguments or an empty permission type end the call without completing the handler,
        // so the page's callback does not fire in those cases.
        if (jsonObject == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        String type = jsonObject.optString(StringTransformUtils.transformString(""));
        if (TextUtils.isEmpty(type)) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The type string is passed straight to PermissionUtils as the permission name; the reply
        // echoes the type and carries 1 if granted, 0 otherwise.
        boolean result = PermissionUtils.isGranted(type);

        JSONObject jsonObj = new JSONObject();
        jsonObj.put(StringTransformUtils.transformString(""), type);
        jsonObj.put(StringTransformUtils.transformString(""), result ? 1 : 0);
        callBackFunction.complete(jsonObj.toString());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @JavascriptInterface
    public void close(JSONObject jsonObject) throws JSONException {
        // Closes the hosting container if it is still reachable; the JSON argument is ignored.
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void copyToClipboard(JSONObject jsonObject) throws JSONException {
        // Null arguments or empty text are ignored. The copy is posted to the UI thread, and the
        // context is read again when the task runs, because destroy() may have nulled it in the
        // meantime.
        if (jsonObject == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        final String content = jsonObject.optString(StringTransformUtils.transformString(""));
        if (TextUtils.isEmpty(content)) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context context = mContext;
                if (context == null) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Uses the legacy android.content.ClipboardManager API, whose setText stores plain
                // text directly.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(StringTransformUtils.transformString(""));
                cm.setText(content);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void decryptAes(JSONObject json, CompletionHandler resultHandler) throws Exception {
        // Returns without a reply unless a handler, the JSON and the content key are all present.
        // An empty value is echoed back unchanged instead of being decrypted, so "" yields "".
        if (resultHandler == null || json == null || !json.has(StringTransformUtils.transformString(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        final String content = json.optString(StringTransformUtils.transformString(""));
        // Non-empty content goes through EncodeUtils.decrypt; any exception it raises propagates
        // out of this bridge method.
        String aesDecoderText = TextUtils.isEmpty(content) ? content : EncodeUtils.decrypt(content);

        resultHandler.complete(aesDecoderText);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Tears the bridge down. The flag is set first so callbacks already queued see it and bail
     * out; then the WebView reference and context are dropped, every cached worker and loader is
     * destroyed, and the native ad maps are emptied. containerReference and the load-flag maps are
     * left as they are.
     */
    public void destroy() {
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
        }
        // Nulling the field as well as clearing it makes getWebView() return null immediately,
        // without waiting for garbage collection.
        webViewReference = null;

        // Methods that check mContext for null become no-ops from here on.
        mContext = null;

        if (mAdWorkers != null) {
            for (AdWorker ad : mAdWorkers.values()) {
                if (ad != null) {
                    // Workers are destroyed on the UI thread because they own views.
                    ad.destroyOnUiThread();
                }
            }
            mAdWorkers.clear();
            // Setting the map to null, rather than just clearing it, is what loadAdSdk and showAd
            // test to detect that the bridge is gone.
            mAdWorkers = null;
        }

        if(mAdWorkersForNative!=null){
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                // No null check is needed here because loadAdView only ever stores non-null
                // workers in this map.
                adWorker.destroyOnUiThread();
            }
            mAdWorkersForNative.clear();
        }
        if(mNativeAdRegViewMap!=null){
            mNativeAdRegViewMap.clear();
        }

        if(mNativeADDataMap!=null){
            mNativeADDataMap.clear();
        }

        if(mAdLoaderMap!=null){
            // Loaders are destroyed before the map is cleared, so every loader created by
            // loadNativeAdData is released even though its callbacks may still be pending.
            for (AdLoader loader : mAdLoaderMap.values()) {
                if (loader != null) {
                    loader.destroy();
                }
            }
            mAdLoaderMap.clear();
        }

        for (int k = 0; k < 10; k++) {

        }
    }

    @JavascriptInterface
    public void downloadFile(final String url, final String filename) {
        // Downloads need a context and a file name that is not blank after trimming; the URL is
        // not checked here. Once storage permission is available the work is delegated to
        // startDownloadFile.
        if (mContext == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (filename == null || TextUtils.isEmpty(filename.trim())) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        /**
         * 要先检查应用权限
         */
        if (ContextCompat.checkSelfPermission(mContext, StringTransformUtils.transformString("")) == PackageManager.PERMISSION_GRANTED) {
            // Permission is already granted, so the download starts at once without any prompt.
            startDownloadFile(url, filename);
        } else {

            // Otherwise the permission is requested through PermissionUtils with a full-screen
            // helper activity; the download starts only from onGranted, and denial ends the
            // request silently with no message to the page.
            PermissionUtils.permission(StringTransformUtils.transformString(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                            // When the system wants a rationale, the request is simply repeated
                            // instead of first showing an explanation.
                            shouldRequest.again(true);
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            startDownloadFile(url, filename);
                            for (int k = 0; k < 10; k++) {

                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @JavascriptInterface
    public void enableOnBackpressed(JSONObject jsonObject) throws JSONException {
        // Null arguments are ignored; a missing key reads as false, so the page disables back
        // handling unless it sends true.
        if (jsonObject == null) {
            for (int k = 0; k < 10; k++) {

            }
            return;
        }

        final boolean enable = jsonObject.optBoolean(StringTransformUtils.transformString(""), false);
        // The container is looked up inside the posted task, not before it, so a container
        // collected in the meantime is skipped rather than called.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }
                for (int k = 0; k < 10; k++) {

                }
            }
        }, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject jsonObject) throws JSONException {
        // Same pattern as enableOnBackpressed: a missing flag counts as false, and the container
        // toggles lifecycle forwarding on the UI thread.
        if (jsonObject == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        final boolean enable = jsonObject.optBoolean(StringTransformUtils.transformString(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject jsonObject) throws JSONException {
        // Null arguments are ignored; the pull-to-refresh flag defaults to false and is applied to
        // the container on the UI thread.
        if (jsonObject == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        final boolean enable = jsonObject.optBoolean(StringTransformUtils.transformString(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject jsonObject) throws JSONException {
        // Null arguments are ignored; the flag, which defaults to false, tells the container
        // whether to reload after login and is applied on the UI thread.
        if (jsonObject == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        final boolean enable = jsonObject.optBoolean(StringTransformUtils.transformString(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }
                for (int k = 0; k < 10; k++) {

                }
            }
        }, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        jsonObject.optBoolean(StringTransformUtils.transformString(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @JavascriptInterface
    public void encryptAes(JSONObject json, CompletionHandler resultHandler) throws Exception {
        // Mirror of decryptAes with the same guards: an empty value is echoed back, and non-empty
        // content is encrypted with EncodeUtils.encryptAlt.
        if (resultHandler == null || json == null || !json.has(StringTransformUtils.transformString(""))) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        final String content = json.optString(StringTransformUtils.transformString(""));
        String aesEncoderText = TextUtils.isEmpty(content) ? content : EncodeUtils.encryptAlt(content);

        resultHandler.complete(aesEncoderText);
        for (int k = 0; k < 10; k++) {

        }
    }

    @JavascriptInterface
    public void filterApp(JSONObject jsonObj) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the container's Activity, or null once the weak container reference has been
     * cleared.
     */
    protected Activity getActivity() {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            Activity acitivity = container.getActivity();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return acitivity;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    @JavascriptInterface
    public String getAdheadString(JSONObject jsonObject) throws JSONException {
        // Synchronous getter whose String return value goes straight back to the page; the header
        // JSON is built from the current context, which is null after destroy().
        JSONObject params = NetSeverUtils.getPheadJson(mContext);
        String result = params.toString();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    @JavascriptInterface
    public void getClipboardText(JSONObject jsonObject, final CompletionHandler callBackFunction) throws JSONException {

        // The clipboard is read on the UI thread and the reply is sent from there. If the context
        // is gone or any exception occurs, the handler is not completed.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context context = mContext;
                if (context == null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }

                try {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(StringTransformUtils.transformString(""));

                    JSONObject jsonObj = new JSONObject();
                    // An empty clipboard gives a null value here, and org.json's put with a null
                    // value removes the key, so the page then receives {}.
                    jsonObj.put(StringTransformUtils.transformString(""), cm.getText());
                    String result = jsonObj.toString();

                    callBackFunction.complete(result);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                for (int k = 0; k < 10; k++) {

                }
            }
        }, false);
        for (int k = 0; k < 10; k++) {

        }
    }

    /**
     * Returns null if the reference field itself is null, and also when the referenced container
     * has been collected.
     */
    protected IBaseWebViewContainer getContainer() {
        if (containerReference != null) {
            IBaseWebViewContainer container = containerReference.get();
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return container;
        }
        for (int k = 0; k < 10; k++) {

        }
        return null;
    }

    /**
     * 获取用户当前的步数
     *
     * @param jsonObj
     * @param callBackFunction
     */
    @JavascriptInterface
    public void getCurrentStep(JSONObject jsonObj, final CompletionHandler callBackFunction) throws Exception {
        // Replies only when the host configured scene params with a step handle; otherwise the
        // method returns without completing the handler.
        if (AdSdkFacade.getSceneParams() != null && AdSdkFacade.getSceneParams().getCurrentStepHandle() != null) {
            String result = AdSdkFacade.getSceneParams().getCurrentStepHandle().get();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringTransformUtils.transformString(""), result);

            callBackFunction.complete(jsonObject.toString());
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @JavascriptInterface
    public void getNetType(JSONObject jsonObject, final CompletionHandler callBackFunction) {
        // Any exception from the network query is swallowed, and the page still receives a reply;
        // in that case it is just {} without the network field.
        JSONObject jsonObj = new JSONObject();
        try {
            String networkType = Machine.buildNetworkState(mContext);
            jsonObj.put(StringTransformUtils.transformString(""), networkType);

        } catch (Exception e) {
        }
        callBackFunction.complete(jsonObj.toString());
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取网络状态
     *
     * @param jsonObject
     * @param callBackFunction
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject jsonObject, final CompletionHandler callBackFunction) throws Exception {

        // Unlike getNetType, the network state string is returned raw, not wrapped in a JSON
        // object.
        String result = Machine.buildNetworkState(mContext);

        callBackFunction.complete(result);

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public String getPheadString(JSONObject jsonObject) throws JSONException {

        // Synchronous: returns the SDK's request header JSON serialized as a string.
        JSONObject params = AdSdkFacade.buildRequestHeader();
        String result = params.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject jsonObject) throws JSONException {
        // Synchronous: returns the SDK status JSON string built from the current context.
        String status = AdSdkFacade.getCommonStatusJson(mContext);
        for (int k = 0; k < 10; k++) {

        }
        return status;
    }

    public String getUniqueFlag() {
        String s = mUniqueFlag;
        for (int k = 0; k < 10; k++) {

        }
        return s;
    }

    /**
     * Null after destroy() or once the WebView has been collected; ad callbacks use this to skip
     * status pushes to the page.
     */
    protected WebView getWebView() {
        if (webViewReference != null) {
            WebView webView = webViewReference.get();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return webView;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /***************************     创建域相关接口      *************************/

    @JavascriptInterface
    public void hideAdView(final JSONObject object) throws JSONException {
        // The lookup and hiding happen on the UI thread. The banner container of the view ad is
        // only set to GONE and stays attached, so a later showAdView can make it visible again.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Skips the work after teardown or when the view-ad map is missing.
                if (isDestory || mAdWorkersForNative == null) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                final String adId = object.optString(StringTransformUtils.transformString(""));
                AdWorker adWorker = mAdWorkersForNative.get(adId);

                if(adWorker!=null){
                    ViewGroup bannerContainer = adWorker.getWorkerParams().getBannerContainer();

                    if(bannerContainer!=null){
                        bannerContainer.setVisibility(View.GONE);
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject jsonObject) throws JSONException {

        // Runs on the UI thread and does nothing if the container is gone; the argument is
        // ignored.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 隐藏LoadingPage
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject jsonObject) throws JSONException {


        // Hides the container's loading page on the UI thread; the argument is ignored.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
                for (int k = 0; k < 10; k++) {

                }
            }
        }, false);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @JavascriptInterface
    public void isAppInstall(JSONObject jsonObject, final CompletionHandler callBackFunction) throws JSONException {
        // Null arguments or an empty package name end the call without a reply; otherwise the page
        // gets 1 if the package is installed and 0 if not.
        if (jsonObject == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        String packageName = jsonObject.optString(StringTransformUtils.transformString(""));
        if (TextUtils.isEmpty(packageName)) {
            for (int k = 0; k < 10; k++) {

            }
            return;
        }
        boolean result = AppUtils.isAppInstall(mContext, packageName);

        JSONObject jsonObj = new JSONObject();
        jsonObj.put(StringTransformUtils.transformString(""), result ? 1 : 0);
        callBackFunction.complete(jsonObj.toString());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @JavascriptInterface
    public void isDownloadFinish(JSONObject jsonObject, final CompletionHandler callBackFunction) throws JSONException {
        if (jsonObject == null) {
            for (int k = 0; k < 10; k++) {

            }
            return;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @JavascriptInterface
    public void isNotificationEnabled(JSONObject jsonObject, final CompletionHandler callBackFunction) throws JSONException {
        // Reports 1 if notifications are allowed for the app, 0 otherwise; the argument is
        // ignored.
        JSONObject jsbackJson = new JSONObject();
        boolean hasPermission = NotificationSettingsHelper.isNotificationAllowed(mContext);
        jsbackJson.put(StringTransformUtils.transformString(""), hasPermission ? 1 : 0);

        callBackFunction.complete(jsbackJson.toString());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @JavascriptInterface
    public void launchApp(JSONObject jsonObject, final CompletionHandler callBackFunction) {
        // Every path completes the handler once: 0 for null arguments or an empty package name,
        // otherwise 1 or 0 depending on whether AppUtils managed to launch the package.
        JSONObject jsonObj = new JSONObject();

        if (jsonObject == null) {
            try {
                jsonObj.put(StringTransformUtils.transformString(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callBackFunction.complete(jsonObj.toString());
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        } else {
            String packageName = jsonObject.optString(StringTransformUtils.transformString(""));

            if (TextUtils.isEmpty(packageName)) {
                try {
                    jsonObj.put(StringTransformUtils.transformString(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBackFunction.complete(jsonObj.toString());

            } else {
                boolean result = AppUtils.launchApp(mContext, packageName);

                try {
                    jsonObj.put(StringTransformUtils.transformString(""), result ? 1 : 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBackFunction.complete(jsonObj.toString());
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @JavascriptInterface
    public void launchAppSetting(JSONObject jsonObject) {
        if (getActivity() != null) {
            // The fully qualified name picks blankj's AppUtils over the imported project AppUtils;
            // it opens this app's system settings page, and only while an Activity is available.
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @JavascriptInterface
    public void launchH5(JSONObject jsonObject) {
        // Missing url or title fields read as empty strings. The two values are embedded between
        // fixed fragments to build the launch string for LaunchDispatcher, which needs an
        // Activity.
        String url = jsonObject.optString(StringTransformUtils.transformString(""));
        String title = jsonObject.optString(StringTransformUtils.transformString(""));

        if (getActivity() != null) {
            LaunchDispatcher.launchFromJson(getActivity(), StringTransformUtils.transformString("") + url + StringTransformUtils.transformString("") + title + StringTransformUtils.transformString(""));
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 跳相关页面
     * <p>
     * 用于跳转相关页面
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void launchSceneSdkPage(final JSONObject jsonObject) throws JSONException {

        // For one particular type the page is first opened through SafeInvoker. Only when invoke
        // returns true does the method stop there; otherwise execution falls through to the direct
        // openLaunchPage call below, which runs for every other type as well.
        String type = jsonObject.optString(StringTransformUtils.transformString(""));
        if (TextUtils.equals(type, StringTransformUtils.transformString(""))) {
            if (SafeInvoker.invoke(() -> {
                AdSdkFacade.openLaunchPage(mContext, jsonObject.toString());
                for (int k = 0; k < 10; k++) {

                }
            })) {
                for (int k = 0; k < 10; k++) {

                }
                return;
            }
        }

        AdSdkFacade.openLaunchPage(mContext, jsonObject.toString());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * H5请求加载广告数据
     *
     * @param object
     */
    @JavascriptInterface
    public void loadAdSdk(final JSONObject object, final CompletionHandler callBackFunction) throws JSONException {
        // After destroy() mAdWorkers is null, so loads requested from a page that is closing are
        // ignored; there is no reply for null arguments either.
        if (object == null || mAdWorkers == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        final String adId = object.optString(StringTransformUtils.transformString(""));
        String deliveryMethod = object.optString(StringTransformUtils.transformString(""));
        String activitySource = object.optString(StringTransformUtils.transformString(""));


        // One status object is shared by all the listener callbacks below. Each event overwrites
        // the same status field: 1 loaded, 2 load failed, 3 clicked, 4 shown, 5 show failed, 6
        // closed, 7 video finished, 8 stimulate success, 9 reward finished.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringTransformUtils.transformString(""), adId);
        AdWorker adWorker = mAdWorkers.get(adId);
        // The flag is reset before the (re)load, so showAd will not show an ad from an earlier
        // load until this load reports onAdLoaded again.
        mAdLoaded.put(adId, false);
        if (adWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(adId);
            adRequest.setActivityEntrance(deliveryMethod);
            adRequest.setActivitySource(activitySource);
            // A worker is created only the first time an id is seen; later calls reuse it with its
            // original request data, so changed delivery or source fields are not applied to an
            // existing worker.
            adWorker = new AdWorker((Activity) mContext, adRequest, null);
            mAdWorkers.put(adId, adWorker);
        }
        // The listener is replaced on every call, so events go to the CompletionHandler of the
        // most recent loadAdSdk call for this id. Events that end the flow (2, 5, 6) use
        // complete(); the others use setProgressData() so the page callback can fire repeatedly.
        adWorker.setAdListener(new IAdListener() {
            @Override
            public void onAdClicked() {
                //激励视频播放中点击进广告落地页触发
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 3);
                    callBackFunction.setProgressData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Besides the bridge callback, each event is also pushed into the page by loading
                // a script URL built around the status JSON, and the same URL is reported to the
                // Sensors Data tracker.
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                //开始播放激励视频
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 4);
                    callBackFunction.setProgressData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClosed() {
                //页面关闭
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 6);
                    callBackFunction.complete(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdLoaded() {
                //激励视频加载成功
                mAdLoaded.put(adId, true);
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 1);
                    callBackFunction.setProgressData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                for (int k = 0; k < 10; k++) {

                }
            }

            @Override
            public void onStimulateSuccess() {
                //激励奖励发送成功
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 8);
                    callBackFunction.setProgressData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoFinish() {
                //播放完成
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 7);
                    callBackFunction.setProgressData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowFailed() {
                //激励视频播放失败
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 5);
                    callBackFunction.complete(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onSkippedVideo() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdFailed(String msg) {
                //激励视频加载失败
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("") + msg;
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 2);
                    callBackFunction.complete(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardFinish() {
                //激励视频奖励发放
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 9);
                    callBackFunction.setProgressData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        // Starts loading; results arrive only through the listener set above, and this method
        // returns without a reply of its own.
        adWorker.refreshAd();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * H5请求加载原生view型广告数据
     * 需要在内部提供一个view挂载创建域广告view
     *
     * @param object
     * @throws JSONException
     */
    @JavascriptInterface
    public void loadAdView(final JSONObject object) throws JSONException {
        // View ads need both arguments and a live context, since a FrameLayout is created from the
        // context.
        if (object == null || mContext == null) {
            for (int k = 0; k < 10; k++) {

            }
            return;
        }

        final String adId = object.optString(StringTransformUtils.transformString(""));
        String deliveryMethod = object.optString(StringTransformUtils.transformString(""));
        String activitySource = object.optString(StringTransformUtils.transformString(""));
        double banWidth = object.optDouble(StringTransformUtils.transformString(""));
        // The requested width is in dp and is converted to pixels. A result of 0 or less means no
        // fixed width, and the container then ends up MATCH_PARENT wide.
        int px = PxUtils.dip2px((float) banWidth);
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringTransformUtils.transformString(""), adId);
        AdWorker adWorker = mAdWorkersForNative.get(adId);
        mAdLoadedForNative.put(adId, false);
        if (adWorker == null) {
            // Each view ad gets its own FrameLayout as banner container, which AdWorkerParams
            // hands to the worker to render into. Setting left and right only presets its bounds;
            // it has no parent yet.
            FrameLayout frameLayout = new FrameLayout(mContext);
            if (px > 0) {
                frameLayout.setLeft(0);
                frameLayout.setRight(px);
            }

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(frameLayout);
            SceneAdRequest adRequest = new SceneAdRequest(adId);
            adRequest.setActivityEntrance(deliveryMethod);
            adRequest.setActivitySource(activitySource);
            adWorker = new AdWorker((Activity) mContext, adRequest, adWorkerParams);
            mAdWorkersForNative.put(adId, adWorker);
        }
        // Unlike loadAdSdk, this listener has no CompletionHandler: every event reaches the page
        // only through the script URL loaded into the WebView, using the same shared status object
        // and status numbers.
        adWorker.setAdListener(new AdInteractionListener() {
            @Override
            public void onAdLoaded() {
                // Loads that finish after teardown are dropped before the flag is set or any view
                // is touched.
                if (isDestory) {
                    for (int k = 0; k < 10; k++) {

                    }
                    return;
                }
                mAdLoadedForNative.put(adId, true);
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 1);
                } catch (JSONException e) {

                }
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                // The worker is fetched again from the map rather than captured, so a worker
                // removed by destroy() is not shown.
                AdWorker adWorker1 = mAdWorkersForNative.get(adId);
                if (adWorker1 != null) {
                    AdWorkerParams workerParams = adWorker1.getWorkerParams();
                    IBaseWebViewContainer container = getContainer();
                    if (container == null) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    ViewGroup layoutAdContainer = container.getBannerContainer();
                    if (layoutAdContainer == null) {
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }

                    if (workerParams != null) {
                        ViewGroup bannerContainer = workerParams.getBannerContainer();
                        if (bannerContainer != null) {
                            if (bannerContainer.getParent() == null) {
                                // The banner container is attached to the host's banner area only
                                // once, with the requested width and WRAP_CONTENT (-2) height;
                                // later loads reuse the attached container.
                                layoutAdContainer.addView(bannerContainer, px, -2);
                            }

                            bannerContainer.removeAllViews();
                            ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();

                            // A non-positive width becomes MATCH_PARENT (-1); for example px 0
                            // gives -1, while px 900 keeps 900.
                            params.width = px <= 0 ? -1 : px;
                            bannerContainer.setLayoutParams(params);

                            Activity activity = getActivity();
                            // Rendering needs an Activity; the container's Activity is preferred,
                            // and the context cast is the fallback.
                            adWorker1.showAd(activity != null ? activity : (Activity) mContext);
                            // The ad is laid out but kept invisible and shifted one screen width
                            // plus 100 px to the right, so it can be measured without being seen
                            // until showAdView moves it into place.
                            bannerContainer.setVisibility(View.INVISIBLE);

                            bannerContainer.animate().translationX(ScreenUtils.getScreenWidth() + 100).setDuration(0).start();
                            // Posting defers the height report until after the next layout pass,
                            // when the container may already have a measured height.
                            bannerContainer.post(() -> applyLayoutHeight(jsonObject, px, bannerContainer, adId, webView));

                        }
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Reports the ad's size to the page with status 9 and the width converted back to dp.
            // If the container already has a height it is reported at once; otherwise a one-shot
            // layout listener waits for it.
            private void applyLayoutHeight(JSONObject jsonObject, int size, ViewGroup bannerContainer, String adId, WebView webView) {
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 9);

                    jsonObject.put(StringTransformUtils.transformString(""), PxUtils.px2dip(size));

                    int containerHeight = bannerContainer.getHeight();
                    // A height of 0 or less means layout has not finished yet, so the report is
                    // deferred to a layout change listener.
                    if (containerHeight <= 0) {
                        StringTransformUtils.transformString("");
                        String str = StringTransformUtils.transformString("");
                        View.OnLayoutChangeListener listen = (View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) -> {
                            if (isDestory) {
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                                return;
                            }
                            int height = view.getHeight();
                            // Reports only when a fixed width was requested and the height exceeds
                            // 50 px. For example, with size 900 a first layout at height 30 is
                            // ignored and a later one at 240 is reported as px2dip(240). With size
                            // 0 or less this listener never reports.
                            if (size > 0 && height > 50) {
                                try {
                                    jsonObject.put(StringTransformUtils.transformString(""), PxUtils.px2dip(height));
                                    StringTransformUtils.transformString("");
                                    String s = StringTransformUtils.transformString("") + adId + StringTransformUtils.transformString("") + size + StringTransformUtils.transformString("") + height;
                                    if (webView != null) {
                                        final String forCallback = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                                        webView.loadUrl(forCallback);
                                        SensorsDataAutoTrackHelper.loadUrl2(webView, forCallback);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // After reporting, the listener removes itself using the reference
                                // stored in the view's tag, so each load yields one height report.
                                Object oldListener = bannerContainer.getTag();
                                if (oldListener instanceof View.OnLayoutChangeListener) {
                                    bannerContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener) oldListener);
                                    bannerContainer.setTag(null);
                                }
                            }
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        };

                        // A listener left over from an earlier load of the same container is
                        // removed first, so only one listener is ever waiting.
                        Object oldListener = bannerContainer.getTag();
                        if (oldListener instanceof View.OnLayoutChangeListener) {
                            bannerContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener) oldListener);
                        }

                        // The tag keeps the listener so that it can later be found and removed,
                        // either by itself or by a following load.
                        bannerContainer.setTag(listen);
                        bannerContainer.addOnLayoutChangeListener(listen);
                    } else {
                        // Height already known: it is reported immediately, converted to dp, with
                        // no listener involved.
                        jsonObject.put(StringTransformUtils.transformString(""), PxUtils.px2dip(containerHeight));
                        StringTransformUtils.transformString("");
                        String s = StringTransformUtils.transformString("") + adId + StringTransformUtils.transformString("") + size + StringTransformUtils.transformString("") + containerHeight;

                        if (webView != null) {
                            final String forCallback = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                            webView.loadUrl(forCallback);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, forCallback);
                        }
                    }
                } catch (JSONException ex) {
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Click, close, show-failed and shown events only update the status field and push it
            // to the page; they do not change visibility or the load flag.
            @Override
            public void onAdClicked() {
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClosed() {
                //页面关闭
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdShowFailed() {
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // Failures after teardown are ignored; otherwise status 2 is pushed to the page.
                // The load flag stays false, so showAdView will not reveal this ad.
                if (isDestory) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                try {
                    jsonObject.put(StringTransformUtils.transformString(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringTransformUtils.transformString("") + jsonObject.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                StringTransformUtils.transformString("");
                final String str = StringTransformUtils.transformString("") + msg;
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        // Starts loading; everything else happens in the listener above.
        adWorker.refreshAd();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 添加加载原生广告数据
     * <p>
     * 使用方不需要区分原始渠道
     *
     * @param jsonObject
     * @param callBackFunction
     * @throws JSONException
     */

    @JavascriptInterface
    public void loadNativeAdData(JSONObject jsonObject, final CompletionHandler callBackFunction) throws Exception {
        // Null arguments end the call without a reply. Otherwise the JSON is mapped by fastjson
        // onto a slot config item, from which the ad platform and id are taken.
        if (jsonObject == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        //根据广告位配置动态创建广告器
        PositionConfigBean.PositionConfigItem item = JSON.parseObject(jsonObject.toString(), PositionConfigBean.PositionConfigItem.class);
        // A mapping that yields nothing and an unknown platform both complete the handler with a
        // fixed reply, so the page is not left waiting.
        if (item == null) {
            if (callBackFunction != null) {
                callBackFunction.complete(StringTransformUtils.transformString(""));
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // The ad source is looked up by the item's platform through the AdSourceManager singleton.
        AdSource source = AdSourceManager.requireInstance().getSource(item.getAdPlatform());
        if (source == null) {
            if (callBackFunction != null) {
                callBackFunction.complete(StringTransformUtils.transformString(""));
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        final String adConfigKey = createAdConfigKey(item);
        // The loader is built for the container's Activity, which may be null at this point, and
        // is given a listener that knows its key, so results can be matched to this exact request.
        AdLoader loader = AdLoaderFactory.createLoader(getActivity(), source, item, new AdInteractionListener() {
            @Override
            public void onAdLoaded() {
                AdLoader adLoader = mAdLoaderMap.get(adConfigKey);
                // Replies only when the loader is still in the map and produced data; if the
                // loader was removed (for example by destroy) or returned no data, the page gets
                // no reply.
                if (adLoader != null && adLoader.getNativeADData() != null) {
                    //广告对象是空，不进行回调
                    NativeAd<?> nativeAdData = adLoader.getNativeADData();
                    JSONObject adJsonData = nativeAdData.toJSONData();
                    try {
                        // The generated key is added to the ad JSON so the page can pass it back
                        // to registerNativeAd or nativeAdClick.
                        adJsonData.put(StringTransformUtils.transformString(""), adConfigKey);
                    } catch (JSONException e) {
                    }

                    // The loaded ad is stored under the same key that was sent to the page, which
                    // is how registerNativeAd finds it later.
                    mNativeADDataMap.put(adConfigKey, nativeAdData);

                    if (callBackFunction != null) {
                        callBackFunction.complete(StringTransformUtils.transformString("") + adJsonData.toString() + StringTransformUtils.transformString(""));
                    }
                }

                for (int k = 0; k < 10; k++) {

                }
            }

            @Override
            public void onAdFailed(String error) {
                if (callBackFunction != null) {
                    // Failures complete the handler with the error text embedded between fixed
                    // fragments.
                    callBackFunction.complete(StringTransformUtils.transformString("") + error +StringTransformUtils.transformString(""));
                }
                for (int k = 0; k < 10; k++) {

                }
            }
        }, null, item.getAdId());
        SceneAdRequest adRequest = new SceneAdRequest(item.getAdId());
        loader.setSceneAdRequest(adRequest);
        // The loader must be stored before load() starts, because its onAdLoaded fetches it from
        // the map by key.
        mAdLoaderMap.put(adConfigKey, loader);
        loader.load();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * H5触发登录
     *
     * @param jsonObject 携带参数
     */
    @JavascriptInterface
    public void login(JSONObject jsonObject, CompletionHandler callBackFunction) {
        // Null arguments are ignored; otherwise the SDK's login flow is triggered with no reply to
        // the page.
        if (jsonObject == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        AdSdkFacade.triggerGotoLogin();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 调用sdk能力激活原生广告条单位
     * <p>
     * 触发方需要提供广告条展现区域，触发对应广告条单位的点击
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void nativeAdClick(final JSONObject jsonObject) {

        // Null arguments are ignored. The click is simulated on the UI thread through the proxy
        // view that registerNativeAd creates for the given key.
        if (jsonObject == null) {
            for (int k = 0; k < 10; k++) {

            }
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Registration is requested first; the click happens only if a proxy view exists
                // for the key at lookup time, and registerNativeAd creates that view inside its
                // own UI-thread task.
                registerNativeAd(jsonObject);
                View view = mNativeAdRegViewMap.get(jsonObject.optString(StringTransformUtils.transformString("")));
                if (view != null) {
                    view.performClick();
                }
                for (int k = 0; k < 10; k++) {

                }
            }
        }, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * h5下拉刷新结束
     *
     * @param jsonObject 携带参数
     * @throws JSONException
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject jsonObject) throws JSONException {
        // Tells the container on the UI thread that the page has finished refreshing; the argument
        // is ignored.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 跳转注销页面
     *
     * @param json 携带参数
     */
    @JavascriptInterface
    public void openLogoutPage(JSONObject json) {
        // Opens the SDK's launch web view, which needs a live Activity; the argument is ignored.
        if (getActivity() != null) {
            AdSdkFacade.openLaunchWebView(getActivity());
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 跳转开启通知权限引导页
     *
     * @param jsonObject 携带参数
     * @throws JSONException
     */
    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        // Opens the system notification settings for this app through the helper; the argument is
        // ignored.
        NotificationSettingsHelper.openNotificationSettings(mContext);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @JavascriptInterface
    public void openOfferWall(JSONObject jsonObject) throws JSONException {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * H5唤醒转盘页面
     *
     * @param jsonObj
     * @param callBackFunction
     */
    @JavascriptInterface
    public void openWheelPage(JSONObject jsonObj, final CompletionHandler callBackFunction) throws JSONException {
        // Shows a short toast only when the SDK runs in debug mode; the handler is not completed.
        if (AdSdkFacade.isDebug()) {
            Toast.makeText(mContext, StringTransformUtils.transformString(""), Toast.LENGTH_SHORT).show();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @JavascriptInterface
    public void pay(final JSONObject jsonObject, final CompletionHandler callBackFunction) throws JSONException {

        // Without a context or arguments the page receives status 0 with a fixed message.
        if (mContext == null || jsonObject == null) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put(StringTransformUtils.transformString(""), 0);
                jsonObj.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callBackFunction.complete(jsonObj.toString());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Only one app name is handled here; for any other value the method returns without
        // completing the handler.
        String appName = jsonObject.optString(StringTransformUtils.transformString(""));

        if (appName.equals(StringTransformUtils.transformString(""))) {
            // The encrypted order is decrypted and the payment started on the UI thread. If
            // AESUtils.decrypt throws, the page gets status 0 with a fixed message and nothing is
            // paid.
            ThreadUtils.runInUIThread(() -> {
                final String content;

                try {
                    content = AESUtils.decrypt(jsonObject.optString(StringTransformUtils.transformString("")));
                    String s = StringTransformUtils.transformString("") + content;
                } catch (Exception e) {
                    e.printStackTrace();

                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put(StringTransformUtils.transformString(""), 0);
                        resultJson.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                    } catch (JSONException e1) {
                        e.printStackTrace();
                    }

                    callBackFunction.complete(resultJson.toString());

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    // This return is also what lets Java treat the final variable content as
                    // definitely assigned for the payment call below.
                    return;
                }
                // The decrypted order goes to the WeChat module; the result is 0 with the failure
                // message, or 1 on success.
                ModuleService.getService(IWeChatService.class).pay(mContext, content, new IWXPayCallBack() {
                    @Override
                    public void payFail(int errCode, String msg) {
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put(StringTransformUtils.transformString(""), 0);
                            jsonObj.put(StringTransformUtils.transformString(""), msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callBackFunction.complete(jsonObj.toString());
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void paySuccess() {
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put(StringTransformUtils.transformString(""), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callBackFunction.complete(jsonObj.toString());
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }, false);
        }

        for (int k = 0; k < 10; k++) {

        }
    }

    /**
     * 触发了原生下拉刷新
     *
     * @param jsonObject 携带参数
     * @throws JSONException
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject jsonObject) throws JSONException {
        // Asks the container on the UI thread to start its native pull-to-refresh; the argument is
        // ignored.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject jsonObject) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 调用sdk能力激活原生广告条单位
     * <p>
     * 触发方需要提供广告条展现区域，触发对应广告条单位的点击
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void registerNativeAd(JSONObject jsonObject) {
        // Null arguments are ignored. The key the page sends is the one added to the ad JSON by
        // loadNativeAdData.
        if (jsonObject == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        //原生广告的key 也就是自己配置的那个
        final String strKey = jsonObject.optString(StringTransformUtils.transformString(""));
        // Unknown or not-yet-loaded keys find no NativeAd, and nothing is registered.
        NativeAd<?> nativeAd = mNativeADDataMap.get(strKey);
        if (nativeAd != null) {
            // On the UI thread, and only while the container and context still exist, a bare View
            // is created once per key as a click proxy. It is registered with the container's
            // native ad group both singly and as the click list. Later calls reuse the stored
            // view, so registration happens once per key.
            ThreadUtils.runInUIThread(() -> {
                if (getContainer() == null || mContext == null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }

                View regView = mNativeAdRegViewMap.get(strKey);
                if (regView == null) {
                    regView = new View(mContext);
                    mNativeAdRegViewMap.put(strKey, regView);

                    List<View> clickViewList = new ArrayList<>();
                    clickViewList.add(regView);

                    nativeAd.registerView(getContainer().getNativeAdGroup(), regView);
                    nativeAd.registerView(getContainer().getNativeAdGroup(), clickViewList);
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }, false);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 刷新
     *
     * @param jsonObject 携带参数
     * @throws JSONException
     */
    @JavascriptInterface
    public void reload(JSONObject jsonObject) throws JSONException {
        // Asks the container to reload on the UI thread; this uses the single-argument
        // runInUIThread overload.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 请求权限
     *
     * @param jsonObject
     * @param callBackFunction
     */
    @JavascriptInterface
    public void requestPermission(JSONObject jsonObject, final CompletionHandler callBackFunction) throws JSONException {
        // Null arguments or an empty permission type end the call without a reply.
        if (jsonObject == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        String type = jsonObject.optString(StringTransformUtils.transformString(""));
        if (TextUtils.isEmpty(type)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        final JSONObject jsonObj = new JSONObject();
        jsonObj.put(StringTransformUtils.transformString(""), type);
        // If already granted, the page gets 1 right away and no system dialog is shown.
        boolean result = PermissionUtils.isGranted(type);
        /**
         * 如果已经拥有权限，就不需要重复请求
         */
        if (result) {
            jsonObj.put(StringTransformUtils.transformString(""), 1);
            callBackFunction.complete(jsonObj.toString());
        } else {
            // Otherwise the permission is requested; the page gets 1 when it is granted, or -1
            // plus a fixed message when it is denied.
            PermissionUtils.permission(type).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    try {
                        jsonObj.put(StringTransformUtils.transformString(""), 1);
                        callBackFunction.complete(jsonObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onDenied() {
                    try {
                        jsonObj.put(StringTransformUtils.transformString(""), -1);
                        jsonObj.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                        callBackFunction.complete(jsonObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }).request();
        }
        for (int k = 0; k < 10; k++) {

        }
    }

    @JavascriptInterface
    public String sGetItem(JSONObject jsonObj) {
        // Synchronous read from a fixed preferences file under a fixed key prefix. An empty stored
        // value counts as missing, so the default from the JSON, itself "" when absent, is
        // returned; for example stored "" with default "x" yields "x".
        String key = jsonObj.optString(StringTransformUtils.transformString(""));
        String defaultValue = jsonObj.optString(StringTransformUtils.transformString(""), "");

        String resultValue = new SharePrefenceUtils(mContext, StringTransformUtils.transformString("")).getString(StringTransformUtils.transformString("") + key);
        if (!TextUtils.isEmpty(resultValue)) {
            defaultValue = resultValue;
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return defaultValue;

    }

    @JavascriptInterface
    public void sRemoveItem(JSONObject jsonObj) {
        // Uses the same file name and key prefix as sSetItem and sGetItem, so it removes exactly
        // the entry that sSetItem wrote.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(mContext, StringTransformUtils.transformString(""));
        String key = jsonObj.optString(StringTransformUtils.transformString(""));
        sharePrefenceUtils.remove(StringTransformUtils.transformString("") + key);

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public boolean sSetItem(JSONObject jsonObj) {
        // A missing value field is stored as "", which sGetItem then treats as missing. The method
        // returns true regardless of the outcome.
        String key = jsonObj.optString(StringTransformUtils.transformString(""));
        String value = jsonObj.optString(StringTransformUtils.transformString(""));

        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(mContext, StringTransformUtils.transformString(""));
        sharePrefenceUtils.putString(StringTransformUtils.transformString("") + key, value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * h5给 Android发送消息
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void sendMessage(JSONObject jsonObject) throws Exception {
        // Null arguments are ignored; otherwise the method name and value, each "" when absent,
        // are posted as an event through the SDK facade.
        if (jsonObject == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        String method = jsonObject.optString(StringTransformUtils.transformString(""));
        String value = jsonObject.optString(StringTransformUtils.transformString(""));
        AdSdkFacade.postEvent(method, value);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 原生需要根据这个接口隐藏或者是显示指定的按钮，并在点击事件的时候callbake到指定的按钮
     *
     * @param json 携带参数
     * @throws JSONException
     */
    @JavascriptInterface
    public void setActionButtons(final JSONObject json) throws JSONException {
        // The whole JSON string is passed to the container on the UI thread, and the container
        // decides which buttons to show.
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.setActionButtons(json.toString());
            }
            for (int k = 0; k < 10; k++) {

            }
        }, false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 设置SDK启动来源
     *
     * @param jsonObject 携带参数
     * @throws JSONException
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
        // The channel field ("" when absent) is handed to the SDK facade as its channel code.
        String channelNum = jsonObject.optString(StringTransformUtils.transformString(""));
        AdSdkFacade.setChannelCode(channelNum);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 显示视频广告
     *
     * @param object 携带参数
     * @throws JSONException
     */
    @JavascriptInterface
    public void showAd(final JSONObject object) throws JSONException {
        // After destroy() mAdWorkers is null, so show requests from a closing page are ignored.
        if (mAdWorkers == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        final String adId = object.optString(StringTransformUtils.transformString(""));
        final AdWorker adWorker = mAdWorkers.get(adId);
        if (adWorker != null) {
            Boolean result = mAdLoaded.get(adId);
            // Unboxing is safe for any id with a worker because loadAdSdk writes the flag whenever
            // it registers one. Ads that have not finished loading are not shown, and the page is
            // not told.
            if (result) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestory) {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            return;
                        }
                        // Shows the ad on the container's Activity if there is one, otherwise on
                        // the context cast to Activity.
                        Activity mActivity = getActivity();
                        if (mActivity == null) {
                            mActivity = (Activity) mContext;
                        }
                        adWorker.showAd(mActivity);
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }, false);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * H5调用原生展示广告
     * <p>
     * 把已加载的广告容器移动到指定位置并显示
     *
     * @param object
     * @throws JSONException
     */
    @JavascriptInterface
    public void showAdView(final JSONObject object) throws JSONException {
        // Null arguments are ignored. Left and top arrive in dp (0 when absent) and are converted
        // to pixels for placement.
        if (object == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        final int left = object.optInt(StringTransformUtils.transformString(""));
        final int clickLeft = PxUtils.dip2px(left);
        final int top = object.optInt(StringTransformUtils.transformString(""));
        final int clickTop = PxUtils.dip2px(top);
        final String adId = object.optString(StringTransformUtils.transformString(""));
        final AdWorker adWorker = mAdWorkersForNative.get(adId);
        if (adWorker != null) {
            Boolean result = mAdLoadedForNative.get(adId);
            // The same unboxing rule as showAd applies, because loadAdView writes the flag
            // whenever it registers a worker.
            if (result) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestory) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            return;
                        }
                        AdWorkerParams workerParams = adWorker.getWorkerParams();
                        if (workerParams != null) {
                            ViewGroup bannerContainer = workerParams.getBannerContainer();
                            if (bannerContainer != null) {
                                // x() and y() set the translations needed to put the container at
                                // that pixel position in its parent, replacing the off-screen
                                // shift applied when the ad loaded; duration 0 makes the move
                                // instant.
                                bannerContainer.animate().setDuration(0).x(clickLeft).y(clickTop).start();
                                bannerContainer.setVisibility(View.VISIBLE);
                            }
                        }
                        for (int k = 0; k < 10; k++) {

                        }
                    }
                }, false);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 退出激励 展示相关
     *
     * @param json
     * @throws Exception
     */
    @JavascriptInterface
    public void showExitRewardView(JSONObject json) throws Exception {
        // Null JSON gives a null bean, which is still passed on. The container shows the exit
        // reward view on the UI thread.
        AdModuleExcitationBean bean = null;
        if (json != null) {
            bean = JSON.parseObject(json.toString(), AdModuleExcitationBean.class);
        }
        final AdModuleExcitationBean finalBean = bean;
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.showExitRewardView(finalBean);
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        for (int k = 0; k < 10; k++) {

        }
    }

    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject jsonObject) throws JSONException {
        // Delivery and source are read from a nested object; if it is missing, the ad path keeps
        // its defaults. Null arguments become an empty ad info string.
        SceneAdPath adPath = new SceneAdPath();
        if (jsonObject != null) {
            JSONObject jsonObj = jsonObject.optJSONObject(StringTransformUtils.transformString(""));
            if (jsonObj != null) {
                String deliveryMethod = jsonObj.optString(StringTransformUtils.transformString(""));
                String activitySource = jsonObj.optString(StringTransformUtils.transformString(""));
                adPath.setActivityEntrance(deliveryMethod);
                adPath.setActivitySource(activitySource);
            }
        }

        String adInfo = jsonObject == null ? "" : jsonObject.toString();
        AdSdkFacade.showWinningDialogById(adInfo, adPath);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 显示LoadingDialog对话框
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void showLoadingDialog(JSONObject jsonObject) throws JSONException {
        // Shows the container's loading dialog on the UI thread; the argument is ignored.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 显示LoadingPage
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject jsonObject) throws JSONException {
        // Shows the container's loading page on the UI thread; the argument is ignored.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void showRewardView(JSONObject json) throws Exception {

        // Same as showExitRewardView but calls the container's regular reward view.
        AdModuleExcitationBean bean = null;
        if (json != null) {
            bean = JSON.parseObject(json.toString(), AdModuleExcitationBean.class);
        }

        final AdModuleExcitationBean finalBean = bean;
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.showRewardView(finalBean);
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            for (int k = 0; k < 10; k++) {

            }
            return;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 签名算法,供h5调用验证
     *
     * @param jsonObject
     * @param callBackFunction
     */
    @JavascriptInterface
    public void signRequestBody(JSONObject jsonObject, final CompletionHandler callBackFunction) throws Exception {
        // An empty input is not signed; the page then receives "" as the signature inside the
        // reply JSON.
        JSONObject jsonObj = new JSONObject();
        String encoderStr = jsonObject.optString(StringTransformUtils.transformString(""));

        String result = "";
        if (!TextUtils.isEmpty(encoderStr)) {
            result = AdSdkFacade.signRequestBody(encoderStr);
        }
        jsonObj.put(StringTransformUtils.transformString(""), result);

        callBackFunction.complete(jsonObj.toString());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 注销账户
     *
     * @param json h5携带参数
     */
    @JavascriptInterface
    public void sureLogoutAccount(JSONObject json) throws Exception {
        // Logout runs in order: prepare the logout, close the page, run the host's optional
        // pre-logout hint, then record the cancel state.
        LogoutHintActivity.prepareLogout(mContext);
        IBaseWebViewContainer mContainer = getContainer();
        if (mContainer != null) {
            mContainer.close();
        }

        try {
            if (AdSdkFacade.getSceneParams().getBeforeLogoutHint() != null) {
                // The hint class is instantiated by reflection and run. Any failure, including
                // missing scene params or a class that is not an IBeforeLogoutHint, is caught and
                // printed, so logout still continues.
                IBeforeLogoutHint mBeforeLoghOutHint = (IBeforeLogoutHint) AdSdkFacade.getSceneParams().getBeforeLogoutHint().newInstance();
                mBeforeLoghOutHint.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        // Runs after the try block, so the cancel state is recorded with the current time even
        // when the hint failed.
        ActivateOperationManager.getInstance().updateCancelState(true, true, System.currentTimeMillis());
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @JavascriptInterface
    public void toast(JSONObject jsonObject) throws JSONException {
        // Null arguments or empty text show nothing. The context is read inside the UI task, so a
        // bridge destroyed in the meantime shows no toast.
        if (jsonObject == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        final String text = jsonObject.optString(StringTransformUtils.transformString(""));
        if (TextUtils.isEmpty(text)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context context1 = mContext;
                if (context1 == null) {
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                ToastUtils.makeText(context1, text, Toast.LENGTH_SHORT).show();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 静默微信绑定
     *
     * @param jsonObject
     * @param callBackFunction
     * @throws Exception
     */
    @JavascriptInterface
    public void tryBindWxSilent(JSONObject jsonObject, final CompletionHandler callBackFunction) throws Exception {
        StringTransformUtils.transformString("");
        // Silent binding needs a context and a registered WeChat login callback; without them the
        // page gets a WxBindResult with success false and code -1.
        if (mContext == null || AdSdkFacade.getWxLoginCallback() == null) {
            WxBindResult wxLoginResult = new WxBindResult();
            wxLoginResult.setSuccess(false);
            wxLoginResult.setCode(-1);
            wxLoginResult.setMsg(StringTransformUtils.transformString(""));
            if (callBackFunction != null) {
                callBackFunction.complete(JSON.toJSONString(wxLoginResult));
            }
            for (int k = 0; k < 10; k++) {

            }
            return;
        }

        // A separate failure, also code -1, is returned when no WeChat user info has been obtained
        // yet, since binding has nothing to send.
        if (AdSdkFacade.getWxLoginCallback().getWxUserInfo() == null) {
            WxBindResult wxLoginResult = new WxBindResult();
            wxLoginResult.setSuccess(false);
            wxLoginResult.setCode(-1);
            wxLoginResult.setMsg(StringTransformUtils.transformString(""));
            if (callBackFunction != null) {
                callBackFunction.complete(JSON.toJSONString(wxLoginResult));
            }
            return;
        }

        // The cached WeChat user info is bound to the account through the user module, and its
        // result entity is sent back as fastjson.
        ModuleService.getService(IUserService.class).bindWeChatInfoToAccount(AdSdkFacade.getWxLoginCallback().getWxUserInfo(), wxbindResultEntity -> {
            if (callBackFunction != null) {
                callBackFunction.complete(JSON.toJSONString(wxbindResultEntity));
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * h5通知原生更新新手引导状态
     *
     * @param json 携带参数
     */
    @JavascriptInterface
    public void updateTipStatus(JSONObject json) throws JSONException {
        // Null arguments are ignored; otherwise the status integer (0 when absent) is passed to
        // the container on the UI thread.
        if (json == null) {
            for (int k = 0; k < 10; k++) {

            }
            return;
        }
        final JSONObject object = json;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.updateTipStatus(object.optInt(StringTransformUtils.transformString("")));
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 统计活动展示
     */
    @JavascriptInterface
    public void uploadActivityShow(JSONObject jsonObject) {
        // Needs a live context for the statistics singleton; the activity source and delivery
        // method are recorded, each "" when absent.
        if (mContext == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        String activitySource = jsonObject.optString(StringTransformUtils.transformString(""));
        String deliveryMethod = jsonObject.optString(StringTransformUtils.transformString(""));
        StatisticsManager.getInstance(mContext).recordActivity(activitySource, deliveryMethod);
        for (int k = 0; k < 10; k++) {

        }
    }

    /**
     * 跳转新人奖励弹窗
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject jsonObject) throws JSONException {
        // Opens the same launch page as launchSceneSdkPage, passing the whole JSON, but without
        // the SafeInvoker path.
        AdSdkFacade.openLaunchPage(mContext, jsonObject.toString());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * h5请求Android文件下载
     * @param jsonObject
     */
    @JavascriptInterface
    public void downloadFile(JSONObject jsonObject) {
        if (jsonObject == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 隐藏视频广告提示
     * @param jsonObject 携带参数
     * @throws Exception
     */
    @JavascriptInterface
    public void hideVideoAdTip(JSONObject jsonObject) throws Exception {

        for (int k = 0; k < 10; k++) {

        }
    }
}
