/*
 * ARouter provider that is initialized with a Context, then answers two risk checks.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 风险设备与环境检测
 */
public interface XoService extends IProvider {

    void initialize(Context context);

    boolean isRiskDevice();

    boolean isRiskEnvironment();
}
