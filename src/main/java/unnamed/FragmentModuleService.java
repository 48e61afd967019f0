package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The ARouter provider that makes a module's page fragment for a source (a page's url or name). */
public interface FragmentModuleService extends IProvider {

    BaseFragment createFragment(String source);

    void release(Context context);
}
