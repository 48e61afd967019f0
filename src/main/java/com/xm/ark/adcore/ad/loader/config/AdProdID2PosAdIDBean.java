package com.xm.ark.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;

/** One entry of the server's mapping of ad product ids to ad position ids. */
public class AdProdID2PosAdIDBean {
    @JSONField(name = "adProductId")
    public String adProductId;
    @JSONField(name = "adPosId")
    public String adPosId;
}
