package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The ARouter provider that a page's command asks to add a drop (ModuleRouter.getServiceO8). */
public interface DropService extends IProvider {
    void addDrop(Context context);
}
