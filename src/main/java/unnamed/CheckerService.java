package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The ARouter provider that names the classes the app asks by reflection: the checker class whose
 * static method answers whether an activity counts as the app's own, and the checked fragment.
 */
public interface CheckerService extends IProvider {

    String getCheckerClassName();

    String getFragmentChecked();
}
