/*
 * Common base for activities. It runs preCreate before the framework's onCreate, injects
 * ARouter-annotated fields on create and again for each new intent, and sets the status bar from
 * isNeedTranslateBar. Back presses go first to a held AbstractFragment, which can consume them. A
 * held dialog is dismissed on destroy. getResources is overridden so resources requested through
 * the activity pass through ScreenAdaptHelper, adapted or restored according to
 * shouldAdaptDensity.
 */
package com.xm.wifi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.AbstractFragment;
import com.obraren.tool.statistics.internal.crashreport.MemoryUtil;
import com.obraren.tool.utils.StatusBarUtils;

import unnamed.ScreenAdaptHelper;

/**
 * Base Activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by subclasses; here it is used only to pass back presses on to the fragment.
     */
    protected Fragment fragment;

    /**
     * Owned by the activity; onDestroy dismisses it and clears the field.
     */
    protected Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so overrides act before the framework restores state.
        preCreate();
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // The result is negated: the default of true passes false, and an override returning false
        // passes true.
        StatusBarUtils.setStatusBarTranslucent(this, !isNeedTranslateBar());
    }

    /**
     * 是否需要透传标题栏
     *
     * @return NeedTranslate
     */
    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        MemoryUtil.releaseActivity(this);
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 是否启用屏幕适配，默认启用
     *
     * @return boolean
     */
    protected boolean shouldAdaptDensity() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent and the inject call below would still read the extras of
        // the old intent.
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment instanceof AbstractFragment) {
            AbstractFragment abstractFragment = (AbstractFragment) fragment;
            // True means the fragment consumed the press, so the activity does not handle it.
            if (abstractFragment.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public Resources getResources() {
        // Checked on every call, so the choice between adapted and restored resources can change
        // while the activity is alive.
        if (shouldAdaptDensity()) {
            return ScreenAdaptHelper.getInstance().adaptResources(super.getResources());
        } else {
            return ScreenAdaptHelper.getInstance().restoreResources(super.getResources());
        }
    }

    /**
     * 在onCreate之前调用的前置方法
     */
    protected void preCreate() {
    }
}
