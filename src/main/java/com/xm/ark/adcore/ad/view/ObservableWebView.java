/*
 * A DSBridge DWebView that reports scroll changes and finger lifts to optional callbacks. It
 * registers JS objects either with no namespace or under their class's simple name.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import wendu.dsbridge.DWebView;

/**
 * 可监听滚动的 WebView，网页 JS 接口以 DSBridge 方式注册在上面
 */
public class ObservableWebView extends DWebView {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    private View.OnClickListener mCustomOnClickListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置页面的主 JS 接口，网页不带命名空间调用它的方法
     */
    public void setJavascriptInterface(Object object) {
        // A null namespace makes the object's methods callable from the page with no prefix.
        addJavascriptObject(object, null);
    }

    /**
     * 添加业务方的 JS 接口，网页以接口类名为命名空间调用它的方法
     */
    public void addJavascriptInterface(Object object) {
        if (object != null) {
            // The namespace is the runtime class's simple name, so two objects of the same class
            // get the same namespace. A null object is ignored.
            addJavascriptObject(object, object.getClass().getSimpleName());
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public void setCustomOncliclListener(View.OnClickListener listener) {
        mCustomOnClickListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // super runs first so the WebView's own scroll handling happens before the callback sees
        // the new offsets.
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This fires on every ACTION_UP, including the end of a scroll or drag, not only taps. The
        // event still goes to the WebView afterwards, so the page receives the touch too.
        if (mCustomOnClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            mCustomOnClickListener.onClick(this);
        }
        return super.onTouchEvent(event);
    }

    public interface OnScrollChangedCallback {
        void onScroll(int left, int top, int oldLeft, int oldTop);
    }
}
