package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleService2 extends IProvider {

    default void prepare(Context context) {
    }

    default void initWebView(Context context) {
    }

    // the statistics server of the test net; none without a provider
    default String getTestServerUrl() {
        return "";
    }

    // the statistics server; none without a provider
    default String getServerUrl() {
        return "";
    }

    // the product's name for statistics; none without a provider
    default String getProductName() {
        return "";
    }
}
