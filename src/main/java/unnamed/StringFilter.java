/*
 * Action handler whose handle method returns false for every context and string.
 */
package unnamed;

import android.content.Context;

public class StringFilter extends ActionHandler {
    @Override
    public boolean handle(Context context, String s) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return false;
    }
}
