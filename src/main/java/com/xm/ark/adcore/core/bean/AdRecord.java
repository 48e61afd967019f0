package com.xm.ark.adcore.core.bean;

import lombok.Data;

/** What the app is told of the ad that was loaded: position, source, ecpm, priority, cache time. */
@Data
public class AdRecord {
    private String positionId;
    private String placementId;
    private String sourceId;
    private String sourceType;
    private Double ecpm;
    private String priority;
    private long cacheTime;
}
