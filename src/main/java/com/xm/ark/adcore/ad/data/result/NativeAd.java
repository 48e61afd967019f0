/*
 * Wraps a platform native ad object of type T and defines the contract each platform adapter fills
 * in: content getters, a custom view hook and the doRegister hooks that bind views to the ad.
 * Lifecycle events are relayed to the IAdListener on the UI thread through the notify methods,
 * which read the listener field when the task runs. The single-view registerView calls doRegister
 * at once, then after 200 ms on a main-looper handler calls the list form. The list form clears
 * pending handler tasks and calls the list doRegister only on its first call per instance.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAd<T> {

    protected static final String DEFAULT_BTN_TEXT = StringTransformUtils.transformString("");

    /**
     * The platform ad object passed to the constructor; subclasses read content from it and bind
     * views to it.
     */
    protected T mNativeAdObj;
    protected IAdListener mAdListener;
    /**
     * Main-looper handler created in the constructor; it carries the delayed list registration
     * posted by registerView(container, clickView).
     */
    protected Handler handler;
    protected INativeAdRender render;
    /**
     * Image URL cache that subclasses may fill lazily; null until then.
     */
    protected List<String> mImageUrlList;
    /**
     * Set on the first registerView(container, list) call and never cleared here, so later calls
     * skip doRegister.
     */
    private boolean hasCallRegisterNew;

    protected int getRenderTagKey() {
        return R.id.tag_native_render;
    }


    /**
     * The listener may be null; every notify method checks for null before calling it.
     */
    public NativeAd(T nativeAdObj, @Nullable IAdListener adListener) {
        mNativeAdObj = nativeAdObj;
        setAdListener(adListener);
        handler = new Handler(Looper.getMainLooper());
        hasCallRegisterNew = false;
    }

    /**
     * Ad type
     */
    public abstract String getSourceType();

    /**
     * Ad source
     */
    public abstract String getSource();

    /**
     * app download link
     */
    public String getDownloadUrl() {
        return null;
    }

    /**
     * package name
     */
    public String getPackageName() {
        return null;
    }

    /**
     * Whether the ad is an app ad
     */
    public abstract boolean isIsApp();

    /**
     * Get the listener
     *
     * @return null if none was set
     */
    @Nullable
    public IAdListener getAdListener() {
        return mAdListener;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract String getBtnText();

    @DrawableRes
    public abstract int getAdTag();

    /**
     * Ad choice landing page
     */
    public String getAdTagUrl() {
        return null;
    }

    /**
     * Special NativeAd to expose the new view to the outside
     *
     * @return null for standard NativeAd
     */
    public abstract View getAdvancedView();

    /**
     * Special NativeAd to process logo by itself
     */
    protected ViewGroup getAdTagVG(ViewGroup parent) {
        return null;
    }

    /**
     * Ad click callback
     */
    public void notifyAdClick() {
        // The listener is read inside the task, so a listener set after this call but before the
        // task runs is the one notified.
        ThreadUtils.runInUIThread(() -> {
            if (mAdListener != null) {
                mAdListener.onAdClicked();
            }

        }, false);
    }

    /**
     * Ad show callback
     */
    public void notifyAdShow() {
        ThreadUtils.runInUIThread(() -> {
            if (mAdListener != null) {
                mAdListener.onAdShowed();
            }

        }, false);
    }

    /**
     * Failed callback to display advertisement
     */
    public void notifyAdShowFailed(ErrorInfo error) {
        // An IAdListener2 receives the ErrorInfo; a plain IAdListener gets the argument-less
        // callback and the error is dropped.
        ThreadUtils.runInUIThread(() -> {
            if (mAdListener != null) {
                if (mAdListener instanceof IAdListener2) {
                    ((IAdListener2) mAdListener).onAdShowFailed(error);
                } else if (mAdListener != null) {
                    mAdListener.onAdShowFailed();
                }
            }

        }, false);
    }

    /**
     * Register and render ad view
     *
     * @param container container
     * @param clickView real click view
     */
    public void registerView(@NonNull ViewGroup container, @NonNull View clickView) {
        // The subclass hook runs first, and the list form follows after 200 ms; if the list form
        // is called directly before then, its removeCallbacksAndMessages cancels this pending
        // call.
        doRegister(container, clickView);
        handler.postDelayed(() -> {
            List<View> list = new ArrayList<>();
            list.add(clickView);
            registerView(container, list);
            String ss = StringTransformUtils.transformString("");

        }, 200);
    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {

    }

    /**
     * Register and render advertising view
     *
     * @param container container
     * @param clickViews clickable views
     */
    public void registerView(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Passing null removes every pending task and message on this handler, including the
        // delayed call posted by the single-view registerView.
        handler.removeCallbacksAndMessages(null);
        if (!hasCallRegisterNew) {
            hasCallRegisterNew = true;
            doRegister(container, clickViews);
        } else {
            String s = StringTransformUtils.transformString("");
        }
    }


    public void setAdListener(IAdListener adListener) {
        mAdListener = adListener;
    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
    }

    public void setRender(INativeAdRender render) {
        this.render = render;
    }

    /**
     * Stop interacting with windows
     * Used to release the ad object bound in registerView
     */
    public abstract void unRegisterView();

    /**
     * Each value is stored under a key produced by StringTransformUtils; a JSONException is
     * swallowed, so the returned object may hold only the entries put before the failure.
     */
    public JSONObject toJSONData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringTransformUtils.transformString(""), getTitle());
            jsonObject.put(StringTransformUtils.transformString(""), getDescription());
            jsonObject.put(StringTransformUtils.transformString(""), getIconUrl());
            jsonObject.put(StringTransformUtils.transformString(""), getImageUrlList());
            jsonObject.put(StringTransformUtils.transformString(""), getBtnText());
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
