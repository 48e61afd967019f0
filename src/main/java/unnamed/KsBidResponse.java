/*
 * Plain data holder that fastjson fills from a bid response. Each field is bound by its JSONField
 * name, so renaming a Java field does not change the JSON key it reads.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KsBidResponse {

    /**
     * Any field whose key is missing from the JSON stays null, so callers must check before use.
     */
    @JSONField(name = "requestId")
    public String requestId;
    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;

    public static class KsOriginResponse {

        @JSONField(name = "llsid")
        public String llsid;
        @JSONField(name = "extra")
        public String extra;
        @JSONField(name = "egid")
        public String egid;
        @JSONField(name = "impAdInfo")
        public String impAdInfo;
        @JSONField(name = "cookie")
        public String cookie;
        @JSONField(name = "errorMsg")
        public String errorMsg;
        @JSONField(name = "result")
        public String result;
        /**
         * A nested list of per-creative bids. It is null when the key is absent and empty when the
         * JSON array is empty.
         */
        @JSONField(name = "adBids")
        public List<KsAdBid> adBids;

        public static class KsAdBid {

            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;
            @JSONField(name = "creativeId")
            public String creativeId;
            /**
             * Both bidEcpm and ecpm are kept as strings, so any price comparison must parse them
             * first.
             */
            @JSONField(name = "bidEcpm")
            public String bidEcpm;
            @JSONField(name = "ecpm")
            public String ecpm;
        }
    }
}
