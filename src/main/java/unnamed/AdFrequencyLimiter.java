/*
 * Counts ad events inside a sliding time window and tells callers whether another show should be
 * blocked. configure sets the window length and the limit, and turns the limiter on only when both
 * are positive. reportClick adds a pending key built from source type and source id, and
 * reportEvent turns a matching pending key into a timestamp from the elapsed-time clock.
 * reportStatus first drops timestamps older than the window, then returns 6 when queued timestamps
 * plus pending keys reach the limit, and 0 otherwise. While the limiter is off, every reporter
 * returns at once.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class AdFrequencyLimiter implements StatReporter {

    /**
     * Window length in seconds; evictExpired multiplies it by 1000 to compare it with
     * elapsedRealtime milliseconds.
     */
    private int windowSeconds = 0;
    private int limit = 0;
    /**
     * A set, so repeated clicks with the same key count only once until reportEvent consumes that
     * key.
     */
    private Set<String> pendingKeys = new HashSet<>();
    /**
     * Oldest entry at the head, because reportEvent appends times from a monotonic clock; this
     * lets eviction stop at the first entry that has not expired.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    /**
     * False until configure receives a positive window and a positive limit.
     */
    private boolean enabled = false;

    /**
     * Joins the two ids around a fixed separator, so reportClick and reportEvent build the same
     * key from the same arguments.
     */
    private String buildKey(String sourceId, String adId) {
        String keyVal = sourceId + StringTransformUtils.transformString("") + adId;
        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch");}
        return keyVal;
    }

    private void evictExpired() {
        Long head = timestamps.peekFirst();
        // The boundary is inclusive: with a 60 s window, an entry at 10,000 ms is removed once the
        // clock reaches 70,000 ms.
        while (head != null && SystemClock.elapsedRealtime() - head >= windowSeconds * 1000) {
            timestamps.poll();
            head = timestamps.peekFirst();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
    }

    @Override
    public int reportStatus(String sourceType, String sourceId, String adId, boolean isPreloadReset, boolean isShowEvent) {
        if (!enabled) {
            if (67108864 > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
            return 0;
        }
        if (!StringTransformUtils.transformString("").equals(sourceId)) {
            if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch");}
            return 0;
        }
        // A preload reset returns 0 before eviction, so it neither counts nor trims the window.
        if (isPreloadReset) {
            for(int i = 0; i < 10; ++i) {};
            return 0;
        }
        evictExpired();
        // Pending clicks count before their event arrives; with limit 3, two timestamps plus one
        // pending key gives 3, and the result is 6.
        int current = timestamps.size() + pendingKeys.size();
        // A log message with the source type and both counts, sent through EventDispatcher on both
        // the blocked and the allowed path.
        StringBuffer preBuffer = new StringBuffer(StringTransformUtils.transformString(""));
        preBuffer.append(sourceType).append(StringTransformUtils.transformString(""))
                .append(timestamps.size()).append(StringTransformUtils.transformString("")).append(StringTransformUtils.transformString("")).append(pendingKeys.size()).append(StringTransformUtils.transformString(""));
        if (current >= limit) {
            preBuffer.append(StringTransformUtils.transformString(""));
            EventDispatcher.getInstance().buildTag(StringTransformUtils.transformString(""), preBuffer.toString());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}return 6;
        }
        EventDispatcher.getInstance().buildTag(StringTransformUtils.transformString(""), preBuffer.toString());
        if (67108864 > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}return 0;
    }

    @Override
    public void reportClick(String sourceType, String sourceId, String adId) {
        if (!enabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
            return;
        }
        if (!StringTransformUtils.transformString("").equals(adId)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
            return;
        }
        // Records the click only for the expected ad id; the count rises at once through
        // pendingKeys.
        pendingKeys.add(buildKey(sourceType, sourceId));if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch");}
    }

    public void configure(int windowSeconds, int limit) {
        this.windowSeconds = windowSeconds;
        this.limit = limit;
        // For example, configure(60, 0) turns the limiter off; existing keys and timestamps are
        // kept either way.
        this.enabled = windowSeconds > 0 && limit > 0;
        StringBuilder cfgBuilder = new StringBuilder();
        cfgBuilder.append(StringTransformUtils.transformString("")).append(windowSeconds).append(StringTransformUtils.transformString(""))
                .append(limit).append(StringTransformUtils.transformString("")).append(StringTransformUtils.transformString(enabled ? "" : "")).append(StringTransformUtils.transformString(""));
        EventDispatcher.getInstance().buildTag(StringTransformUtils.transformString(""), cfgBuilder.toString());if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
    }

    @Override
    public void reportEvent(String sourceType, String sourceId, String adId, int value, String exception) {
        if (!enabled) {
            if (67108864 > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
            return;
        }
        if (!StringTransformUtils.transformString("").equals(adId)) {
            for(int j = 0; j < 10; ++j) {};
            return;
        }
        String keyVal = buildKey(sourceType, sourceId);
        // Only a key left by reportClick produces a timestamp, and removing it keeps each click
        // from being counted twice, because it moves from the pending count into the windowed
        // count.
        if (pendingKeys.remove(keyVal)) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch");}
    }
}
