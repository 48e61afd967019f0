package unnamed;

import android.annotation.TargetApi;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Reads the device's traffic from Android's {@link NetworkStatsManager} (needs usage access): the
 * mobile and Wi-Fi bytes of the device over a time range, and the bytes of one uid. A query that the
 * system refuses counts as no traffic.
 */
@TargetApi(23)
public class NetworkStatsHelper {
    private final NetworkStatsManager networkStatsManager;

    private NetworkStatsHelper(NetworkStatsManager networkStatsManager) {
        this.networkStatsManager = networkStatsManager;
    }

    public static NetworkStatsHelper getInstance(NetworkStatsManager networkStatsManager) {
        return new NetworkStatsHelper(networkStatsManager);
    }

    public static NetworkStatsHelper create(NetworkStatsManager networkStatsManager) {
        return getInstance(networkStatsManager);
    }

    /** {rx, tx} of the whole device on one network type. */
    private long[] deviceBytes(int networkType, long start, long end) {
        try {
            NetworkStats.Bucket bucket = networkStatsManager.querySummaryForDevice(networkType, null, start, end);
            return bucket == null ? new long[2] : new long[]{bucket.getRxBytes(), bucket.getTxBytes()};
        } catch (Exception e) {
            return new long[2];
        }
    }

    /** {rx, tx} of one uid on one network type, from the start of time to now. */
    private long[] uidBytes(int networkType, int uid) {
        long[] bytes = new long[2];
        try {
            NetworkStats stats = networkStatsManager.queryDetailsForUid(networkType, null, 0, System.currentTimeMillis(), uid);
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                bytes[0] += bucket.getRxBytes();
                bytes[1] += bucket.getTxBytes();
            }
            stats.close();
        } catch (Exception ignored) {
        }
        return bytes;
    }

    public long getMobileRxBytes(Context context, int uid) {
        return uidBytes(ConnectivityManager.TYPE_MOBILE, uid)[0];
    }

    public long getMobileTxBytes(Context context, int uid) {
        return uidBytes(ConnectivityManager.TYPE_MOBILE, uid)[1];
    }

    public long getWifiRxBytes(int uid) {
        return uidBytes(ConnectivityManager.TYPE_WIFI, uid)[0];
    }

    public long getWifiTxBytes(int uid) {
        return uidBytes(ConnectivityManager.TYPE_WIFI, uid)[1];
    }

    /** Mobile data (received and sent) used since {@code start}: what a data plan counts. */
    public long getTotalBytes(Context context, long start) {
        long[] mobile = deviceBytes(ConnectivityManager.TYPE_MOBILE, start, System.currentTimeMillis());
        return mobile[0] + mobile[1];
    }

    public long getUsageSince(Context context, long start) {
        return getTotalBytes(context, start);
    }

    /** All traffic, mobile and Wi-Fi, since {@code start}. */
    public long getRecentBytes(Context context, long start) {
        long[] wifi = deviceBytes(ConnectivityManager.TYPE_WIFI, start, System.currentTimeMillis());
        return getTotalBytes(context, start) + wifi[0] + wifi[1];
    }

    /** Mobile bytes received between {@code start} and {@code end}. */
    public float getRxBytes(Context context, long start, long end) {
        return deviceBytes(ConnectivityManager.TYPE_MOBILE, start, end)[0];
    }

    /** Mobile bytes sent between {@code start} and {@code end}. */
    public float getTxBytes(Context context, long start, long end) {
        return deviceBytes(ConnectivityManager.TYPE_MOBILE, start, end)[1];
    }
}
