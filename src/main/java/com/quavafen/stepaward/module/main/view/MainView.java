/*
 * Callbacks a main screen implements to show tabs, select the current one, toggle refreshing and
 * reload its data.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

public interface MainView {

    void showTabs(List<MainTabBean> tabs, boolean fromCache);

    void setCurrentTab(int current);

    void setRefreshing(boolean refreshing);

    void refreshData();
}
