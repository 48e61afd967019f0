/*
 * Plain data holder that fastjson fills from a response carrying an sdkToken and a list of
 * entries, each holding a position id.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdInfoResponse {

    @JSONField(name = "sdkToken")
    public String sdkToken;

    @JSONField(name = "adImpInfo")
    public List<AdImpInfo> adImpInfo;

    public static class AdImpInfo {
        /**
         * 广告位id
         */
        @JSONField(name = "posId")
        public String posId;
    }
}
