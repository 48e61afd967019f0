/*
 * Configures ad preloading as a fastjson-mapped bean: a list of positions to preload, each with a
 * real and a virtual position id, and the preload queue size read from the JSON key "count".
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

public class PreLoadBean {
    //待预加载的广告位配置
    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList;

    //预加载队列大小
    @JSONField(name = "count")
    public int adLoadQueueSize;

    public static class AdConfigBean {

        //  广告位id
        @JSONField(name = "positionId")
        public String adPosId;

        //  虚拟广告位id
        @JSONField(name = "mixPositionId")
        public String vAdPosId;

        /**
         * Appends a transformed prefix, adPosId, a quote, a second transformed piece, vAdPosId, a
         * quote and a closing brace; null ids appear as the text null.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder(StringTransformUtils.transformString(""));
            sb.append(adPosId).append('\'');
            sb.append(StringTransformUtils.transformString("")).append(vAdPosId).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
