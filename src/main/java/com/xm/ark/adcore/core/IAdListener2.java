package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ExtraRewardInfo;

/** An {@link IAdListener} that also hears why a show failed. */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    default void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
    }
}
