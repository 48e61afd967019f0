/*
 * A lazily created singleton that looks up module services through ARouter by route path.
 * getProvider caches each provider it resolves under its path, so later calls skip navigation,
 * while the fragment getters navigate again on every call. Each typed service getter passes its
 * own transformed path constant to getProvider.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;

public class ModuleRouter {

    /**
     * Volatile so the double-checked lock in getInstance does not hand another thread a partly
     * built router.
     */
    private volatile static ModuleRouter instance;

    public static ModuleRouter getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ModuleRouter.class) {
                if (instance == null) {
                    instance = new ModuleRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by route path. A path whose navigation returned null is cached as null and is not
     * retried.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public <T extends IProvider> T getProvider(String router) {
        if (TextUtils.isEmpty(router)) {
            return null;
        }
        // Tests containsKey rather than null, so cached nulls are returned here too.
        if (providerCache.containsKey(router)) {
            return (T) providerCache.get(router);
        }

        IProvider provider = null;
        try {
            // If navigation or the cast throws, the error is printed, nothing is cached and null
            // is returned.
            provider = (IProvider) ARouter.getInstance().build(router).navigation();
            providerCache.put(router,provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (T) provider;
    }

    /**
     * Fragments are not cached: each call navigates and returns whatever ARouter builds.
     */
    public BaseFragment getFragment() {
        return (BaseFragment) ARouter.getInstance().build(StringTransformUtils.transformString("")).navigation();
    }

    public BaseFragment getFragmentLazy() {
        return (BaseFragment) ARouter.getInstance().build(StringTransformUtils.transformString("")).navigation();
    }

    public MainModuleService getMainModuleService() {
        return getProvider(StringTransformUtils.transformString(""));
    }

    @NonNull
    public BusinessModuleService getBusinessModuleService() {
        return getProvider(StringTransformUtils.transformString(""));
    }

    @NonNull
    public ToolModuleService getToolModuleService() {
        return getProvider(StringTransformUtils.transformString(""));
    }

    @NonNull
    public FragmentModuleService getFragmentModuleService() {
        // With no provider, this returns a do-nothing service whose createFragment yields null.
        // Otherwise the second lookup below is served from the cache.
        if (getProvider(StringTransformUtils.transformString("")) == null) {
            return new FragmentModuleService() {
                @Override
                public void init(Context context) {

                }

                @Override
                public BaseFragment createFragment(String source) {
                    return null;
                }

                @Override public void release(Context context) {

                }
            };
        }
        return getProvider(StringTransformUtils.transformString(""));
    }

    @NonNull
    public UserModuleService getUserModuleService() {
        return getProvider(StringTransformUtils.transformString(""));
    }

    public CheckerService getServiceN8() {
        return getProvider(StringTransformUtils.transformString(""));
    }

    public BaseFragment getFragmentChecked() {
        return (BaseFragment) ARouter.getInstance().build(StringTransformUtils.transformString("")).navigation();
    }

    // the provider of the signing key (DeviceInfo signs the device info with it)
    public SignKeyService getService() {
        return getProvider(StringTransformUtils.transformString(""));
    }

    // the provider a page's command asks to add a drop (ActionRouter)
    public DropService getServiceO8() {
        return getProvider(StringTransformUtils.transformString(""));
    }
}
