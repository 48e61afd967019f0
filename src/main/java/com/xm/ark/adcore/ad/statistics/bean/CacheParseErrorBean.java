package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** A cached config that could not be parsed: its key, its text and where it was read. */
public class CacheParseErrorBean extends AdBaseBean {
    @JSONField(name = "cache_key")
    public String cacheKey;
    @JSONField(name = "cache_data")
    public String cacheData;
    @JSONField(name = "tag")
    public String tag;
}
