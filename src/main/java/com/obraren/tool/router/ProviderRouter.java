/*
 * Resolves service implementations through ARouter by path and keeps them in a per-instance cache
 * held by a process-wide singleton. Each typed getter passes a path from
 * StringTransformUtils.transformString to findProvider and casts the result to its interface. Some
 * getters return a possibly null result as is. The ad show, init, Wo, Uo and So getters instead
 * substitute an inline implementation whose methods do nothing or return fixed values. Lookups
 * share the cache, so after the first call for a path, later calls skip ARouter entirely.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;

import unnamed.AdShowChecker;
import unnamed.AdInfoProvider;
import unnamed.AdShowService;
import unnamed.FeatureProvider;
import unnamed.ContextProvider;
import unnamed.PageProvider;
import unnamed.ConfigProvider;
import unnamed.ModuleProvider;
import unnamed.InitProvider;
import unnamed.FileConfigReader;
import unnamed.RoService;
import unnamed.SoService;
import unnamed.UoService;
import unnamed.WoService;
import unnamed.XoService;

public class ProviderRouter {

    /**
     * Maps a router path to the provider ARouter returned for it, null results included, so a path
     * that resolved to nothing is not looked up again.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    private static volatile ProviderRouter instance = null;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * constructed instance, and the lock is taken only while the instance is still null, so at
     * most one instance is created.
     */
    public static ProviderRouter getInstance() {
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }
        ProviderRouter router = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return router;
    }

    /**
     * Returns the registered provider when one resolves. Otherwise it builds a fresh anonymous
     * implementation on each call, so callers can invoke init, reset and checkAdShow without a
     * null check.
     */
    @Nullable
    public AdShowService getAdShowService() {
        AdShowService service = (AdShowService) findProvider(StringTransformUtils.transformString(""));
        if (service != null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return service;
        }

        // no-op fallback when no implementation is registered
        AdShowService fallback = new AdShowService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void reset() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void checkAdShow(Context context, AdShowChecker adShowChecker) {
            }
        };
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fallback;
    }

    /**
     * Same pattern as getAdShowService: a resolved provider wins, and otherwise a new object whose
     * init and prepare do nothing is returned.
     */
    @Nullable
    public InitProvider getInitProvider() {
        InitProvider service = (InitProvider) findProvider(StringTransformUtils.transformString(""));
        if (service != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return service;
        }

        // no-op fallback when no implementation is registered
        InitProvider fallback = new InitProvider() {
            @Override
            public void init(Context context) {
            }

            @Override
            public void prepare(Context context) {
            }
        };
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return fallback;
    }

    /**
     * No fallback here: null comes back when findProvider finds nothing, so callers must check.
     */
    @Nullable
    public AdInfoProvider getAdInfoProvider() {
        AdInfoProvider provider = (AdInfoProvider) findProvider(StringTransformUtils.transformString(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return provider;
    }

    /**
     * Like getAdInfoProvider, this getter and the page, config, feature and context getters below
     * return findProvider's result unchanged, null included.
     */
    @Nullable
    public ModuleProvider getModuleProvider() {
        ModuleProvider provider = (ModuleProvider) findProvider(StringTransformUtils.transformString(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return provider;
    }

    @Nullable
    public PageProvider getPageProvider() {
        PageProvider provider = (PageProvider) findProvider(StringTransformUtils.transformString(""));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return provider;
    }

    @Nullable
    public ConfigProvider getConfigProvider() {
        ConfigProvider provider = (ConfigProvider) findProvider(StringTransformUtils.transformString(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return provider;
    }

    @Nullable
    public FeatureProvider getFeatureProvider() {
        FeatureProvider provider = (FeatureProvider) findProvider(StringTransformUtils.transformString(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return provider;
    }

    @Nullable
    public ContextProvider getContextProvider() {
        ContextProvider provider = (ContextProvider) findProvider(StringTransformUtils.transformString(""));
        for (int i = 0; i < 10; i++) {}
        return provider;
    }

    /**
     * Never returns null. Without a registered provider, the fallback reports empty strings for
     * every identifier and keyword and 1 for the net mode. Its host values are read from
     * FileConfigReader on each call.
     */
    public WoService getWoService() {
        WoService service = (WoService) findProvider(StringTransformUtils.transformString(""));
        if (service != null) {
            return service;
        }

        // no implementation registered: the hosts come from the local config file, no product values
        return new WoService() {
            @Override
            public void init(Context context) {
            }

            @Override
            public String getPrdId() {
                return "";
            }

            @Override
            public String getPrimaryTag() {
                return "";
            }

            @Override
            public String getSecondaryTag() {
                return "";
            }

            @Override
            public String getOaid() {
                return "";
            }

            @Override
            public String getCategory() {
                return "";
            }

            @Override
            public String getAdVersion() {
                return "";
            }

            @Override
            public String getCardChannel() {
                return "";
            }

            @Override
            public int getNetMode() {
                return 1;
            }

            // getHost and getAlternateHost both read getTertiaryValue, and the two secondary hosts
            // both read getSecondaryValue, so a caller that switches to an alternate gets the same
            // host string.
            @Override
            public String getHost() {
                return FileConfigReader.getTertiaryValue();
            }

            @Override
            public String getAlternateHost() {
                return FileConfigReader.getTertiaryValue();
            }

            @Override
            public String getSecondaryHost() {
                return FileConfigReader.getSecondaryValue();
            }

            @Override
            public String getAlternateSecondaryHost() {
                return FileConfigReader.getSecondaryValue();
            }

            @Override
            public String getDefaultModeKeywords() {
                return "";
            }

            @Override
            public String getOtherModeKeywords() {
                return "";
            }
        };
    }

    /**
     * The lambda form means UoService declares a single abstract method; here it receives the
     * Context and ignores it.
     */
    public UoService getUoService() {
        UoService service = (UoService) findProvider(StringTransformUtils.transformString(""));
        // no implementation registered: nothing to init
        return service != null ? service : context -> { };
    }

    /**
     * Returns findProvider's result directly, which is null when the path is empty or does not
     * resolve.
     */
    @Nullable
    public RoService getRoService() {
        return (RoService) findProvider(StringTransformUtils.transformString(""));
    }

    /**
     * Never returns null; the fallback accepts configure arguments without keeping them, so start
     * has nothing to act on.
     */
    public SoService getSoService() {
        SoService service = (SoService) findProvider(StringTransformUtils.transformString(""));
        // no-op fallback when no implementation is registered: nothing to configure or start
        return service != null ? service : new SoService() {
            @Override
            public void init(Context context) {
            }

            @Override
            public void configure(String bucket, String group) {
            }

            @Override
            public void start() {
            }
        };
    }

    /**
     * As with getRoService, there is no fallback, so callers must handle null.
     */
    @Nullable
    public XoService getXoService() {
        return (XoService) findProvider(StringTransformUtils.transformString(""));
    }

    /**
     * Returns null for a null or empty path, since TextUtils.isEmpty treats both as empty, and
     * leaves the cache untouched in that case. The cast to T is unchecked here. A provider of
     * another type fails with ClassCastException at the calling getter's cast, not in this method.
     */
    public <T extends IProvider> T findProvider(String aRouterPath) {

        if (TextUtils.isEmpty(aRouterPath)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        // Uses containsKey rather than a null check on get, so a cached null entry is returned
        // instead of triggering a new lookup.
        if (providerCache.containsKey(aRouterPath)) {
            IProvider cached = providerCache.get(aRouterPath);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return (T) cached;
        }

        //如果没有缓存此业务，那么去查
        IProvider provider = null;
        // The navigation result is cached only if no exception escapes. On failure the stack trace
        // is printed, nothing is cached and null is returned, so the next call for the same path
        // tries ARouter again.
        try {
            provider = (IProvider) ARouter.getInstance().build(aRouterPath).navigation();
            providerCache.put(aRouterPath, provider);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return (T) provider;
    }
}
