/*
 * An ARouter provider giving the current process name and a user-identity string.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RoService extends IProvider {

    String getCurrentProcessName();

    String hasUserIdentify();
}
