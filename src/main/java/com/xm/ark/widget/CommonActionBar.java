/*
 * Title bar built in code rather than from a layout: a back button on the left, a title centred on
 * the whole bar, and a right-aligned horizontal container that starts with a hidden menu text.
 * Callers style it through the getters, for example to set the back icon, show the menu text or
 * add views to the container.
 */
package com.xm.ark.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xm.ark.utils.PxUtils;

/**
 * 页面顶部的标题栏：左边返回按钮，中间标题，右边菜单文字和菜单容器
 */
public class CommonActionBar extends RelativeLayout {

    private final ImageView mBackButton;
    private final TextView mTitle;
    private final TextView mMenu;
    private final LinearLayout mMenuContainer;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One dip2px(44) value sets the back button's width and height and the bar's minimum
        // height.
        int height = PxUtils.dip2px(44);

        mBackButton = new ImageView(context);
        mBackButton.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBackButton, backParams);

        mTitle = new TextView(context);
        mTitle.setTextSize(17);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, not in the space between the back button and the menu.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        mMenuContainer = new LinearLayout(context);
        mMenuContainer.setOrientation(LinearLayout.HORIZONTAL);
        mMenuContainer.setGravity(Gravity.CENTER_VERTICAL);
        mMenu = new TextView(context);
        mMenu.setTextSize(14);
        mMenu.setVisibility(View.GONE);
        // Views added later through getMenuContainer sit to the right of this text, since addView
        // appends.
        mMenuContainer.addView(mMenu);
        // Full bar height plus CENTER_VERTICAL gravity on the container centres every menu item
        // vertically.
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mMenuContainer, menuParams);

        setMinimumHeight(height);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getMenu() {
        return mMenu;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public LinearLayout getMenuContainer() {
        return mMenuContainer;
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }
}
