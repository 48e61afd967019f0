/*
 * Makes the window translucent once all of BaseActivity's creation steps, including the status bar
 * setup, have run; subclasses inherit both.
 */
package com.xm.wifi.activity;

import android.os.Bundle;

import unnamed.TranslucentHelper;

/**
 * 透明页面的Activity基类
 */
public abstract class BaseTransparentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TranslucentHelper.setTranslucent(this, true, 0, 0);
    }
}
