package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The ARouter provider of the user module, found by ModuleRouter at its path. */
public interface UserModuleService extends IProvider {
}
