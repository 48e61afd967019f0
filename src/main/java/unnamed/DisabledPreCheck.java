/*
 * Action handler whose check always returns false, for any context and loader id.
 */
package unnamed;

import android.content.Context;

public class DisabledPreCheck extends ActionHandler {

    @Override
    public boolean handle(Context context, String adLoaderId) {
        return false;
    }
}
