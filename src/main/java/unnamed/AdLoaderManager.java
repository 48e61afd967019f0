/*
 * Links each manage code to an AdLoader through put, lookup and removal, while also serving as an
 * AdCache.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 广告加载管理者
 * <p>
 * 持有manageCode和广告加载loader的关系
 */
public interface AdLoaderManager extends AdCache {

    /**
     * Interface fields are implicitly public static final, so this key is computed once when the
     * interface initializes.
     */
    final String defaultKey = StringTransformUtils.transformString("");


    /**
     * 设置loader
     */
    void putLoader(String manageCode, AdLoader loader);


    /**
     * 是否有对应广告加载器
     */
    public boolean hasLoader(final String manageCode);

    public boolean matchesLoader(final String manageCode, final String refreshKey);


    /**
     * 获取广告加载器
     */
    AdLoader getLoader(String manageCode);

    /**
     * 移除广告加载器
     */
    AdLoader removeLoader(String manageCode);
}
