package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The ARouter provider of the app's main module, found by ModuleRouter at its path. */
public interface MainModuleService extends IProvider {
}
