/*
 * Forwards a launch request carrying the context, group id, position and ad path to the
 * ITuiaAdService implementation obtained from ModuleService.
 */
package com.xm.ark.adcore.utils.common;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.ModuleService;

public class TuiaAdLauncher {

    public static void launch(Context context, String groupId, int pos, SceneAdPath path) {

        ModuleService.getService(ITuiaAdService.class).launchTuia(context, groupId, pos, path);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
