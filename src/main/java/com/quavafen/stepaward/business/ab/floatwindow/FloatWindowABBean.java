package com.quavafen.stepaward.business.ab.floatwindow;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * The float-window A/B answer: the group the user is in. Kept in the prefs as JSON.
 */
public class FloatWindowABBean {

    private String group;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String toJsonString() {
        return JSON.toJSONString(this);
    }

    /** The bean in the JSON, or null when there is none or it can't be read. */
    public static FloatWindowABBean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, FloatWindowABBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return toJsonString();
    }

    /** The tab group A opens on. */
    private int times;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
