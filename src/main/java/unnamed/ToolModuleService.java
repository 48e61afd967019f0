package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The ARouter provider of the tool module, found by ModuleRouter at its path. */
public interface ToolModuleService extends IProvider {
}
