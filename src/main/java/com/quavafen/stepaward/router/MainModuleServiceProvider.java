/*
 * Registers a provider under the main module service route path, and its init method does nothing
 * with the given context.
 */
package com.quavafen.stepaward.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

@Route(path = "/main/IModuleMainService")
public class MainModuleServiceProvider implements IProvider {

    @Override
    public void init(Context context) {
    }
}
