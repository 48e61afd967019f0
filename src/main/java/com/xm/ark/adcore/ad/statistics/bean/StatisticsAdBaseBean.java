/*
 * Holds the position fields shared by ad statistics events. Lombok's @Data generates the accessors
 * for most fields, and @Keep stops code shrinking from removing or renaming the class.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import lombok.Data;

/** The position part of an ad statistics event: which position, of what type, in which session. */
@Keep
@Data
public class StatisticsAdBaseBean {
    private String adPosId;
    private String positionId;
    private String adPosDbId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String sessionId;
    private String reqSessionId;
    // the worker's load-state flags, in binary
    private String loadMode;
    private String vAdPosId;
    private String vAdPosName;

    /**
     * The vAdPosId and vAdPosName fields have hand-written accessors in two spellings, VAdPos and
     * vAdPos. Both spellings read and write the same two fields. The setter for the capital-V name
     * is spelled setVadPosName.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }

    public void setVadPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    /**
     * The lowercase-v accessors reach the same fields as those above, so a caller or serializer
     * using either spelling sees one value.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }
}
