/*
 * Creates one instance of each module service interface in a static name table and hands it out by
 * interface. init goes through the table and loads each implementation by class name through
 * reflection. If that fails, it falls back to a derived default name or a ServiceLoader provider.
 * It then calls the instance's own init with the Application and stores the instance. getService
 * only reads what init stored, so init must run first.
 */
package com.xm.ark.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceLoader;

/**
 * 模块服务获取类
 */
public class ModuleService {

    /**
     * Maps each interface's canonical name to the implementation class name that init passes to
     * Class.forName. HashMap iteration means services are initialised in no fixed order, not in
     * the order of these puts.
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();

    static {
        // getCanonicalName yields null for anonymous or local classes; requireNonNull turns that
        // into a failure when ModuleService is first loaded.
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringTransformUtils.transformString(""));
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringTransformUtils.transformString(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringTransformUtils.transformString(""));
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringTransformUtils.transformString(""));
        sServiceNameMap.put(Objects.requireNonNull(ITuiaAdService.class.getCanonicalName()), StringTransformUtils.transformString(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringTransformUtils.transformString(""));
        sServiceNameMap.put(Objects.requireNonNull(IAliLoginService.class.getCanonicalName()), StringTransformUtils.transformString(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringTransformUtils.transformString(""));
    }

    /**
     * Filled only by init, keyed by interface canonical name. Being non-empty is also what marks
     * init as done.
     */
    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    @NonNull
    public static <T extends IModuleService> T getService(Class<T> moduleClass) {

        // Before init, or for an interface absent from the name table, HashMap.get finds no entry
        // and null is returned.
        T moduleService = (T) sModuleServiceMap.get(moduleClass.getCanonicalName());
        if (64L * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return moduleService;
    }

    public static void init(Application context) {
        // 已经初始化后不再初始化
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            IModuleService moduleService;
            String serviceClassName = entry.getKey();
            String serviceImplementName = entry.getValue();

            //反射获取类模块服务类
            try {
                // newInstance needs an accessible no-argument constructor. Any failure here,
                // including a missing class, routes to the default-implementation fallback.
                Class targetClass = Class.forName(serviceImplementName);
                moduleService = (IModuleService) targetClass.newInstance();
            } catch (Exception e) {
                StringBuilder exceptionBuilder = new StringBuilder();

                exceptionBuilder.append(StringTransformUtils.transformString("")).append(serviceImplementName).append(StringTransformUtils.transformString(""));

                // The fallback either returns an instance or throws IllegalStateException, which
                // ends init with the map only partly filled.
                moduleService = tryGenerateDefaultImplement(serviceClassName);
            }

            moduleService.init(context);
            sModuleServiceMap.put(serviceClassName, moduleService);
        }
    }

    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String serviceClassName) {
        //尝试生成默认实现
        String serviceImplementName = serviceClassName + StringTransformUtils.transformString("");
        // Possible failures: no class has the suffixed name, no provider is registered for an
        // interface (the iterator's next throws NoSuchElementException), or instantiation fails.
        // All of them reach the catch below.
        try {
            Class targetClass = Class.forName(serviceImplementName);
            // 名字指向接口本身时，取 META-INF/services 里为它登记的实现
            IModuleService moduleService = (IModuleService) (targetClass.isInterface() ? ServiceLoader.load(targetClass).iterator().next() : targetClass.newInstance());
            if (64L * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return moduleService;
        } catch (Exception e) {
            e.printStackTrace();
            IllegalStateException illegalStateException = new IllegalStateException(StringTransformUtils.transformString("") + serviceImplementName + StringTransformUtils.transformString("") + serviceClassName + StringTransformUtils.transformString("") + e.getMessage());
            if (64L * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw illegalStateException;
        }
    }
}
