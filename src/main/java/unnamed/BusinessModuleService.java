package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The ARouter provider of the business module, found by ModuleRouter at its path. */
public interface BusinessModuleService extends IProvider {
}
