package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * 模块服务基类，保存初始化时传入的 Application
 */
public abstract class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public Context getApplicationContext() {
        return mApplication;
    }
}
