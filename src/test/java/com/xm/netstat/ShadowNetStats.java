/*
 * Fakes NetworkStatsManager and NetworkStats for Robolectric with a static table of traffic rows.
 * install empties the table and registers a shadowed manager as the network-stats system service,
 * and add appends rows. Each query keeps the rows of one network type inside an inclusive time
 * range, and queryDetailsForUid also filters by uid. querySummaryForDevice folds the matching rows
 * into one bucket; querySummary and queryDetailsForUid wrap them in a NetworkStats whose
 * ShadowStats hands them out one bucket at a time. Because the table is static and shared across
 * tests, install must run before add in each test.
 */
package com.xm.netstat;

import android.app.Application;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's traffic counters for tests (Robolectric has no shadow of NetworkStatsManager): rows of
 * {network type, uid, rx, tx, time} that the queries sum over their time range.
 */
@Implements(NetworkStatsManager.class)
public class ShadowNetStats {
    /**
     * Each row is {networkType, uid, rxBytes, txBytes, time}; the index positions are what select
     * and bucket read.
     */
    private static final List<long[]> rows = new ArrayList<>();

    /** Publishes the service (Robolectric has none) with no traffic counted yet. */
    public static void install(Context context) {
        // Clearing here keeps rows from an earlier test out of this test's sums and lists.
        rows.clear();
        Shadows.shadowOf((Application) context.getApplicationContext())
                .setSystemService(Context.NETWORK_STATS_SERVICE, Shadow.newInstanceOf(NetworkStatsManager.class));
    }

    public static void add(int networkType, int uid, long rx, long tx, long time) {
        rows.add(new long[]{networkType, uid, rx, tx, time});
    }

    /**
     * Writes the private uid and byte fields by reflection; network type and time are not copied,
     * so a bucket's other fields keep their defaults.
     */
    private static NetworkStats.Bucket bucket(long[] row) {
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        ReflectionHelpers.setField(bucket, "mUid", (int) row[1]);
        ReflectionHelpers.setField(bucket, "mRxBytes", row[2]);
        ReflectionHelpers.setField(bucket, "mTxBytes", row[3]);
        return bucket;
    }

    private static List<long[]> select(int type, long start, long end, Integer uid) {
        List<long[]> out = new ArrayList<>();
        for (long[] row : rows) {
            // Both ends of the range are inclusive, so a row stamped exactly at start or end
            // counts; a null uid selects every uid.
            if (row[0] == type && row[4] >= start && row[4] <= end && (uid == null || row[1] == uid)) {
                out.add(row);
            }
        }
        return out;
    }

    @Implementation
    protected NetworkStats.Bucket querySummaryForDevice(int type, String subscriberId, long start, long end) {
        // The summed row carries uid -1. For example, mobile rows of 2048 and 512 received bytes
        // in range give one bucket with 2560 rx.
        long[] sum = {type, -1, 0, 0, 0};
        for (long[] row : select(type, start, end, null)) {
            sum[2] += row[2];
            sum[3] += row[3];
        }
        return bucket(sum);
    }

    @Implementation
    protected NetworkStats querySummary(int type, String subscriberId, long start, long end) {
        return stats(select(type, start, end, null));
    }

    @Implementation
    protected NetworkStats queryDetailsForUid(int type, String subscriberId, long start, long end, int uid) {
        return stats(select(type, start, end, uid));
    }

    private static NetworkStats stats(List<long[]> selected) {
        NetworkStats stats = Shadow.newInstanceOf(NetworkStats.class);
        ShadowStats shadow = Shadow.extract(stats);
        for (long[] row : selected) {
            shadow.buckets.add(bucket(row));
        }
        return stats;
    }

    @Implements(NetworkStats.class)
    public static class ShadowStats {
        /**
         * Package-private so the outer class can fill it directly.
         */
        final List<NetworkStats.Bucket> buckets = new ArrayList<>();
        /**
         * Read cursor: starts at 0 and only grows, so each NetworkStats can be walked once.
         */
        private int next;

        @Implementation
        protected boolean hasNextBucket() {
            return next < buckets.size();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket out) {
            // Reading past the end throws IndexOutOfBoundsException, so callers must check
            // hasNextBucket first.
            NetworkStats.Bucket in = buckets.get(next++);
            // Copies into the caller's bucket because this API fills a Bucket passed in rather
            // than returning one.
            for (String field : new String[]{"mUid", "mRxBytes", "mTxBytes"}) {
                ReflectionHelpers.setField(out, field, (Object) ReflectionHelpers.getField(in, field));
            }
            return true;
        }

        /**
         * Empty, so closing a fake NetworkStats has no effect.
         */
        @Implementation
        protected void close() {
        }
    }
}
