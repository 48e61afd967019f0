/*
 * Holds one prejudge reply as plain public fields.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 预判自然量的结果：渠道、是否自然量、归因类型与结果，以及用于判断的应用包名
 */
public class PrejudgeNatureBean {

    public int code;

    public String activityChannel;

    public boolean isNatureChannel;

    public int attributionType;

    public boolean isAttributionSuccess;

    public List<String> packageNameList;

    /**
     * Reads only isNatureChannel. Attribution fields play no part here.
     */
    public boolean isNature() {
        return isNatureChannel;
    }
}
