/*
 * Stand-in for the OA SDK's ActivityUtils (com.alpha.io.util, not served by Maven Central), which
 * the shell activities (com.mellefen...huyimagicoapath) call before their onCreate. It readies the
 * activity for the proxy it hands its lifecycle to: the intent's extras are read with the app's
 * class loader, so the proxy can take the parcelables it was started with.
 */
package com.alpha.io.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {

    public static void prepareActivity(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            intent.setExtrasClassLoader(activity.getClassLoader());
        }
    }
}
