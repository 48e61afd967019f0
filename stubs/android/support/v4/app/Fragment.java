package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the Android Support Library's Fragment (not served; on a device the Jetifier maps it to
 * androidx). ARouter's fragment navigation asks whether the page it made is one of these before handing
 * it the route's extras, so the class must exist; no page is one, so an androidx page comes back without
 * the extras.
 */
public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }
}
