package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The ARouter provider that holds the app's signing key, found by ModuleRouter at its path. */
public interface SignKeyService extends IProvider {

    String getKey();
}
