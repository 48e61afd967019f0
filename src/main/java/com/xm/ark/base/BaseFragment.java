/*
 * Fragment base that defers inflating its layout into an initially empty FrameLayout root. The
 * first of onActivityCreated or setUserVisibleHint to find the view and activity created, with
 * data not yet loaded, inflates getLayoutId into that root. It then calls initView and initData
 * once, guarded by mIsInitData. The class also manages a lazily created loading dialog, reports a
 * page-show statistic, and forwards lifecycle events to the Sensors Data tracker.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.DialogUtils;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected Dialog loadingDialog;
    protected boolean mIsCreateView;
    protected boolean mIsActivityCreated;
    private boolean mIsDestroy;
    protected ViewGroup mRootView;
    protected boolean mIsInitData;
    private String mName;
    private String mEnterFrom;

    /**
     * 清空根视图并重新填充布局
     */
    private void delayInflater() {
        // Clearing first keeps a reused root from holding the layout twice.
        if (mRootView != null) {
            mRootView.removeAllViews();
            LayoutInflater.from(mRootView.getContext()).inflate(getLayoutId(), mRootView, true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsActivityCreated = true;
        // This path also waits for the visibility hint, and it is the only path that reports the
        // page-show statistic.
        if (mIsCreateView && !mIsInitData && getUserVisibleHint()) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
            statisticsPageShow();
        }
    }

    /**
     * Searches mRootView and returns null before onCreateView or for an absent id. T is unchecked,
     * so a wrong type fails with ClassCastException at the caller.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        T result = null;
        if (mRootView != null) {
            result = mRootView.findViewById(id);
        }
        return result;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is created once and kept, so a recreated view returns the same FrameLayout.
        // With no inflater, the scene-ad service's application context is used instead.
        if (mRootView == null) {
            Context context = inflater != null ? inflater.getContext() : ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
            mRootView = new FrameLayout(context);
        }
        mIsCreateView = true;
        return mRootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads as soon as view and activity exist and data is not loaded, whatever
        // isVisibleToUser holds, and reports no page statistic.
        if (mIsCreateView && mIsActivityCreated && !mIsInitData) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Reports only when a subclass supplies a page name, since the default null skips it. A set
     * enter-from source is registered as pending before the upload.
     */
    protected void statisticsPageShow() {
        if (!TextUtils.isEmpty(getStatisticsPageName())) {
            if (!TextUtils.isEmpty(mEnterFrom)) {
                StatisticsManager.setPendingSource(mEnterFrom);
            }
            StatisticsManager.getInstance(getContext()).uploadEvent(getStatisticsPageName());
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected Dialog createDialog() {
        return DialogUtils.createProcessDialog(getActivity());
    }

    public void showLoadingDialog() {
        // Does nothing after onDestroy. The dialog is created from getActivity() on first use.
        if (mIsDestroy) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    protected String getStatisticsPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Setting the flag before super.onDestroy means code running during teardown already sees
        // the fragment as destroyed.
        mIsDestroy = true;
        super.onDestroy();
    }

    protected boolean isDestroy() {
        return mIsDestroy;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getTabName() {
        return mName;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public BaseFragment setEnterFrom(String enterFrom) {
        this.mEnterFrom = enterFrom;
        return this;
    }
}
