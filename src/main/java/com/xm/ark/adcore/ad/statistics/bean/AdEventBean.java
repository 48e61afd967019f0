package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import org.json.JSONObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The track of one ad request of a worker, from asking to showing: its strategy, the source and
 * ecpm that filled it, the times taken and the result.
 */
@Keep
@Data
@EqualsAndHashCode(callSuper = true)
public class AdEventBean extends StatisticsAdBaseBean {
    private String stgId;
    private String stgName;
    private String crowdId;
    private String adScene;
    // 1: served by a loader found at once, -1: by a new load
    private int posType;
    private String sourceId;
    private String placementId;
    private int adType;
    private double adEcpm;
    private double adEcpmReveal;
    private boolean openShare;
    private String csjRequestId;
    private String placementRequestId;
    private boolean showSuccess;
    private int resultCode;
    private String resultMessage;
    private long getTime;
    private boolean hasLoaded;
    private long prepareTime;
    private long takeTime;
    private String traceType;
    private String traceMessage;
    private JSONObject eventDataJsonObject;
}
