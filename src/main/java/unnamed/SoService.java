/*
 * ARouter provider that is configured with a bucket and group, then started.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 按分桶配置后启动的服务
 */
public interface SoService extends IProvider {

    void configure(String bucket, String group);

    void start();
}
