/*
 * A text view that shows today's award against the total as "todayAward/totalAward", e.g. 30/100,
 * and turns visible when data is set.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 网页上浮动显示的今日奖励
 */
public class DayRewardFloatView extends TextView {

    private boolean mAuto;

    private AdModuleExcitationBean mData;

    public DayRewardFloatView(Context context) {
        super(context);
    }

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否自动显示（否则由网页调用显示）
     */
    public void setAuto(boolean auto) {
        mAuto = auto;
    }

    public void setData(AdModuleExcitationBean data) {
        mData = data;
        // A null bean is still stored but leaves the text and visibility as they were, so this
        // call never hides the view.
        if (data != null) {
            setText(data.getTodayAward() + "/" + data.getTotalAward());
            setVisibility(VISIBLE);
        }
    }
}
