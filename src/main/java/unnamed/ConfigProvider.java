/*
 * An ARouter provider whose one method gives a page URL.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ConfigProvider extends IProvider {

    String getPageUrl();
}
