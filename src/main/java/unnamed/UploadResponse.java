package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The bid server's answer to {@link DeviceInfoUploader#uploadDeviceInfo} (an OpenRTB bid response,
 * like the {@link BidRequest} it answers): the request's id, and per seat the bids with their
 * price (in cents), win notice URL and loss notice URL.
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

            // the win notice URL
            @JSONField(name = "nurl")
            public String bidId;

            // the loss notice URL
            @JSONField(name = "lurl")
            public String extra;
        }
    }
}
