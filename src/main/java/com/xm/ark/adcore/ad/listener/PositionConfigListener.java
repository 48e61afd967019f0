package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/** Hears the config of an ad position, or why it could not be had. */
public interface PositionConfigListener {
    void onConfigLoaded(PositionConfigBean bean);

    void onConfigFailed(int code, String msg);
}
