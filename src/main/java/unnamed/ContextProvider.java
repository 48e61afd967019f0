/*
 * ARouter provider contract that hands implementations an Android Context through init.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ContextProvider extends IProvider {

    public void init(Context context);
}
