/*
 * ARouter provider of product id, tags, oaid and other common request values, and of two host
 * pairs, each a main and an alternate, plus keywords per network mode.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 产品与服务端配置：产品 id、标签、oaid 等公共参数，以及各网络模式下的域名
 */
public interface WoService extends IProvider {

    String getPrdId();

    String getPrimaryTag();

    String getSecondaryTag();

    String getOaid();

    String getCategory();

    String getAdVersion();

    String getCardChannel();

    /**
     * 网络模式，0 时使用备用域名
     */
    int getNetMode();

    String getHost();

    String getAlternateHost();

    String getSecondaryHost();

    String getAlternateSecondaryHost();

    String getDefaultModeKeywords();

    String getOtherModeKeywords();
}
