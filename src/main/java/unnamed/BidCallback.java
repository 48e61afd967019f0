package unnamed;

public interface BidCallback {
    /**
     * 竞价结束回调
     */
    void onBidFinished(String statusCode, String price, String reason, boolean win);
}
