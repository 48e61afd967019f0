package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.base.BaseModuleService;

/**
 * Stand-in for the Tuia ad module (the Tuia/Fox ad SDK and its service, not served by any
 * registry). Without the SDK there is no Fox ad source to hand to AdSourceManager, and launching
 * a Tuia page opens nothing.
 */
@Keep
public class TuiaAdService extends BaseModuleService implements ITuiaAdService {

    @Override
    public Object generateTuiaFoxAdSource() {
        return null;
    }

    @Override
    public void launchTuia(Context context, String groupId, int pos, SceneAdPath path) {
    }
}
