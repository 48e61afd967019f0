/*
 * Declares a callback-based contract for running custom work inside a given Activity.
 */
package unnamed;

import android.app.Activity;

/**
 * 在 Activity 中执行自定义操作
 */
public interface ActivityLoader<T> {

    void loadInActivity(Activity activity, LoadCallback<T> callback);

}
