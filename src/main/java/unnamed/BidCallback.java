/*
 * Receives a bid's outcome: status code, price, reason and whether it won.
 */
package unnamed;

public interface BidCallback {
    /**
     * 竞价结束回调
     */
    void onResult(String statusCode, String price, String reason, boolean win);
}
