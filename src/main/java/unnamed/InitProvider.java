/*
 * Supplies default init hooks for an ARouter provider: prepare and initWebView do nothing, both
 * server URL getters return the same locally configured value, and the product name is the app
 * name from AppUtils.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.blankj.utilcode.util.AppUtils;

public interface InitProvider extends IProvider {

    default void prepare(Context context) {
    }

    default void initWebView(Context context) {
    }

    /** 神策统计的上报地址：本地配置的主域名（同 Wo 服务的兜底） */
    default String getServerUrl() {
        return FileConfigReader.getTertiaryValue();
    }

    /** 测试环境的神策上报地址 */
    default String getTestServerUrl() {
        return FileConfigReader.getTertiaryValue();
    }

    /** 产品名，作为神策的公共属性 */
    default String getProductName() {
        return AppUtils.getAppName();
    }
}
