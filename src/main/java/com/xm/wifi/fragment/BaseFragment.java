/*
 * Base page fragment whose isViewCreated flag is true only between onViewCreated and
 * onDestroyView. The init hooks run after the flag is set, and onDestroyView also drops the root
 * view.
 */
package com.xm.wifi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 页面 Fragment：注入路由参数，载入 {@link #getLayoutId()} 的布局，
 * 然后依次 {@link #initView()}、{@link #initData()}、{@link #initEvents()}、{@link #initWebView()}
 */
public abstract class BaseFragment extends AbstractFragment {

    protected boolean isViewCreated;

    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting in onCreate fills the routed fields before any init hook reads them.
        ARouter.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initView();
        initData();
        initEvents();
        initWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        rootView = null;
    }

    /**
     * Searches only this fragment's root view, and returns null before onCreateView or after
     * onDestroyView.
     */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvents();

    /**
     * Optional hook, empty by default, run after initEvents.
     */
    public void initWebView() {
    }
}
