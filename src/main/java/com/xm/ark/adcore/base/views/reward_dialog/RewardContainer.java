/*
 * Base for the reward panels. It inflates the subclass layout into rootView without attaching it,
 * so the caller must add getRootView() to the container itself, and it offers typed view lookup.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class RewardContainer {
    private final View rootView;
    RewardContainerListener listener;

    /**
     * getLayoutId runs here, before subclass fields are initialised, so overrides must return a
     * constant and not read instance state.
     */
    public RewardContainer(Context context, ViewGroup container, RewardContainerListener listener) {
        this.listener = listener;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
    }

    @LayoutRes
    abstract int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean bean);

    public <T extends View> T findView(@IdRes int idRes) {
        return rootView == null ? null : rootView.findViewById(idRes);
    }

    /**
     * Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment.
     */
    public <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }
}
