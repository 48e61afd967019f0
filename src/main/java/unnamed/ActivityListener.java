/*
 * Single-method callback through which code hands an Activity to a listener.
 */
package unnamed;

import android.app.Activity;

public interface ActivityListener {
    void onActivity(Activity activity);
}
