package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * S2S 竞价请求（{@link BidRequest}）的应答：请求 id、状态码与各席位的出价
 */
public class UploadResponse {
    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "code")
    public String code;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "price")
            public String price;

            @JSONField(name = "id")
            public String bidId;

            @JSONField(name = "ext")
            public String extra;
        }
    }
}
