/*
 * Lazily created singleton that hands out AlarmScheduler instances keyed by name and caches each
 * one, so repeated calls with the same name return the same object. Each instance is built from
 * the package name, a separator and the given name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;

/**
 * 配置管理器，用于提供配置实例，以便管理配置的数值
 */
public class PrefsManager {

    // 配置键的分隔符
    private static final String keySeparator = StringTransformUtils.transformString("");

    // 配置管理器实例
    private static PrefsManager instance;
    // 提供配置实例的应用上下文
    private Context appContext;
    // 缓存配置实例（以配置名为键）
    private HashMap<String, AlarmScheduler> cache;

    /**
     * 初始化
     */
    private PrefsManager(Context context){
        cache = new HashMap<>();
        // The application context is kept when available, so the singleton does not hold on to a
        // short-lived context.
        appContext = context.getApplicationContext();
        // 如果应用上下文为空，则赋值传入的上下文
        if (appContext == null) { appContext = context; }
    }

    /**
     * 获取默认配置实例
     * 
     * @param context 提供配置的上下文
     */
    public static PrefsManager getInstance(Context context) {
        // 初始化管理器
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        // 返回管理器实例
        return instance;
    }

    /**
     * 获取配置项，如果缓存中不存在，则创建一个新的配置
     * 
     * @param prefsName 配置名
     */
    public AlarmScheduler getPrefs(String prefsName) {
        // 判断配置名的合法性
        if (TextUtils.isEmpty(prefsName)) {
            // A null or empty name returns null and caches nothing.
            return null;
        }
        // 获取配置实例
        synchronized (cache) {
            AlarmScheduler prefs = cache.get(prefsName);
            if (prefs == null) {
                // 缓存中不存在这个配置，但不确定对应的配置文件是否已存在
                prefs = new AlarmScheduler(appContext, appContext.getPackageName() + keySeparator + prefsName);
                cache.put(prefsName, prefs);
            }
            return prefs;
        }
    }

}
