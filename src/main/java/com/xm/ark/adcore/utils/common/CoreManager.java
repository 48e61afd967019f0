/*
 * Forwards a scene launch to the ITuiaAdService looked up from ModuleService, passing the context,
 * scene id, position and path unchanged.
 */
package com.xm.ark.adcore.utils.common;

import android.content.Context;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 打开场景广告页：交给互动广告服务
 */
public class CoreManager {

    public static void launch(Context context, String sceneId, int pos, SceneAdPath path) {
        ModuleService.getService(ITuiaAdService.class).launchTuia(context, sceneId, pos, path);
    }
}
