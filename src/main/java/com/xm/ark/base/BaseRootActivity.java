/*
 * Activity base that sets the layout from getLayoutId, optionally registers with the default
 * EventBus and optionally disables transition animations. It calls initViewAndData last in
 * onCreate, so subclasses see a ready content view. Registration and unregistration both follow
 * isUseEventBus, so it must return the same value throughout the activity's life.
 */
package com.xm.ark.base;

import android.os.Bundle;

import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 */
public abstract class BaseRootActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isHidePageAnim()) {
            overridePendingTransition(0, 0);
        }
        setContentView(getLayoutId());
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViewAndData();
    }

    protected boolean isHidePageAnim() {
        return false;
    }

    protected boolean isUseEventBus() {
        return false;
    }

    @Override
    public void finish() {
        // The override has to follow finish directly to replace the exit animation.
        super.finish();
        if (isHidePageAnim()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void runInUIThread(final Runnable runnable) {
        ThreadUtils.runInUIThread(runnable);
    }

    protected void runInUIThreadDelayed(final Runnable runnable, final int delay) {
        ThreadUtils.runInUIThreadDelayed(runnable, delay);
    }

    protected abstract int getLayoutId();

    protected abstract void initViewAndData();
}
