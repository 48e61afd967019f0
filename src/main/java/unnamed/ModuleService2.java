package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleService2 extends IProvider {

    default void prepare(Context context) {
    }

    default void initWebView(Context context) {
    }
}
