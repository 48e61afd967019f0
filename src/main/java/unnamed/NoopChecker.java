/*
 * Handles no actions: handle returns false unconditionally, so every action passed to it stays
 * unhandled.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class NoopChecker extends ActionHandler {
    @Override
    public boolean handle(Context context, String action) {
        if  (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }
}
