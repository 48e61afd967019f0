package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用就绪后调用 init 的服务
 */
public interface UoService extends IProvider {
}
