package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The ARouter provider of the user module, found by RouteNavigator2 at its path. */
public interface UserModuleService extends IProvider {
}
