package unnamed;

import android.content.Context;

public class DisabledPreCheck extends ActionHandler {

    @Override
    public boolean shouldSkip(Context context, String adLoaderId) {
        return false;
    }
}
