/*
 * Fills a title-bar container with one view per ActionBarButtonList item and wires each click back
 * to the page's named function. bindButtons replaces any earlier set, and release clears the
 * container and drops the web view, so later clicks do nothing.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.web.ExtraRewardParamCreator;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

/**
 * 把网页设置的按钮放进标题栏，点击时回调网页
 */
public class ActionBarButtonController {

    private final Context mContext;

    private ViewGroup mContainer;

    private WebView mWebView;

    public ActionBarButtonController(Context context) {
        mContext = context;
    }

    public void bindButtons(ActionBarButtonList buttons, ViewGroup container, WebView webView) {
        if (container == null) {
            return;
        }
        mContainer = container;
        mWebView = webView;
        // Old buttons are removed before the null-list check, so binding a null list empties the
        // bar.
        container.removeAllViews();
        if (buttons == null || buttons.getList() == null) {
            return;
        }
        for (ActionBarButtonList.Item item : buttons.getList()) {
            View button;
            // A non-empty icon wins, making the item an image view whose text is not shown, though
            // the text is still passed on click.
            if (!TextUtils.isEmpty(item.getIcon())) {
                SceneGifView icon = new SceneGifView(mContext);
                icon.setImageUrl(item.getIcon());
                button = icon;
            } else {
                TextView text = new TextView(mContext);
                text.setText(item.getText());
                button = text;
            }
            button.setOnClickListener(v -> {
                // mWebView is read when the click happens, so after a rebind the call goes to the
                // newer page. For example, callback onShare with text Share runs onShare("Share").
                if (mWebView != null && !TextUtils.isEmpty(item.getCallback())) {
                    ExtraRewardParamCreator.evaluateScript(mWebView, ExtraRewardParamCreator.create(item.getCallback(), item.getText()));
                }
            });
            container.addView(button);
        }
    }

    public void release() {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer = null;
        }
        mWebView = null;
    }
}
