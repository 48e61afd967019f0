/*
 * Process-wide static holders for an application context and one cached string.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppGlobals {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static String cachedString;
}
