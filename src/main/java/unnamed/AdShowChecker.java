/*
 * One check that takes an Activity and returns whether an ad may show.
 */
package unnamed;

import android.app.Activity;

public interface AdShowChecker {
    boolean canShow(Activity activity);
}
