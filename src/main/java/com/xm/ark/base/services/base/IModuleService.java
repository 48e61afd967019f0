package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * 模块服务的根接口，由 {@link com.xm.ark.base.services.ModuleService} 创建并初始化
 */
public interface IModuleService {

    void init(Application application);
}
