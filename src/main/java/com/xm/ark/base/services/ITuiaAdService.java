/*
 * Service for the Tuia ad module. It creates the module's ad source, returned as a plain Object,
 * and launches a Tuia page for a group id and position, carrying the SceneAdPath.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 推啊广告服务
 */
public interface ITuiaAdService extends IModuleService {

    Object generateTuiaFoxAdSource();

    void launchTuia(Context context, String groupId, int pos, SceneAdPath path);
}
