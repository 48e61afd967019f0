/*
 * Declares what a page or view hosting a web page must give that page's JS interface. This covers
 * its activity and ad containers, close and reload, pull-to-refresh, toggles for back,
 * resume/pause and reload-on-login, loading dialog and page, action buttons, tip status, and the
 * reward and exit-reward views.
 */
package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 承载网页的容器（页面或 View），供网页的 JS 接口控制
 */
public interface IBaseWebViewContainer {

    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void close();

    void reload();

    void pullToRefresh();

    void onRefreshComplete();

    void enablePullToRefresh(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showLoadingPage();

    void hideLoadingPage();

    void setActionButtons(String buttons);

    void updateTipStatus(int status);

    void showRewardView(AdModuleExcitationBean moduleExcitationBean);

    void showExitRewardView(AdModuleExcitationBean moduleExcitationBean);
}
