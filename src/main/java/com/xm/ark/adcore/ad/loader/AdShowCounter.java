/*
 * Keeps per-day ad counters in one shared instance: string keys, integer position types, and
 * source types. Each of the three private getters loads its record from AdConfigCache on first use
 * and replaces its daily maps once the record's creation time falls on an earlier day. Public
 * readers return 0 for unseen keys. Writers do a read-plus-one-then-put and then save the whole
 * record back through AdConfigCache.
 */
package com.xm.ark.adcore.ad.loader;

import static com.obraren.step_obraren.StringTransformUtils.int8string;

import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfigCache;
import unnamed.AdConfigCache.PositionShowStats;
import unnamed.AdConfigCache.SourceShowStats;
import unnamed.AdConfigCache.TypeShowStats;

/**
 * Holds counter records loaded lazily, so nothing is read from the cache until the first count
 * call.
 */
public class AdShowCounter {

    /**
     * Returns the current day's string-keyed map, creating it if needed. A day rollover resets it
     * only in memory; the cache is not written until incrementStringCount saves.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getStringCounts() {
        if (stringRecord == null) {
            stringRecord = AdConfigCache.loadPositionStats();
        }
        long lastCleanTime = stringRecord.creationTime;
        //今日（当前）时间已经是第二天
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), lastCleanTime)) {
            stringRecord.creationTime = System.currentTimeMillis();
            stringRecord.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            //清理广告次数
            String adCountKind = int8string("");
            String lastDayAdCountList = int8string("");
        }
        // A loaded record may carry no map, so an empty one is put in place to keep the @NonNull
        // promise.
        ConcurrentHashMap<String, Integer> integerConcurrentHashMap = stringRecord.adPositionCurrentShowCountMap;

        if (integerConcurrentHashMap == null) {
            integerConcurrentHashMap = new ConcurrentHashMap<String, Integer>();
            stringRecord.adPositionCurrentShowCountMap = integerConcurrentHashMap;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return integerConcurrentHashMap;
    }




    /**
     * 各cp+渠道 当天展示统计
     */
    private SourceShowStats sourceRecord;
    /**
     * Holds today-only and running-total counts keyed by integer position type.
     */
    private TypeShowStats intRecord;
    private PositionShowStats stringRecord = null;


    /**
     * Only the two daily maps are replaced on a new day; totalTypeShowCountMap is left alone and
     * keeps growing across days.
     */
    private TypeShowStats getIntCounts() {
        if (intRecord == null) {
            intRecord = AdConfigCache.loadTypeStats();
        }
        long lastCleanTime = intRecord.creationTime;
        //今日（当前）时间已经是第二天
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), lastCleanTime)) {
            // For example, a record created yesterday gets a new timestamp and empty daily maps,
            // so getPositionCount returns 0 until recordLoad runs again today.
            intRecord.creationTime = System.currentTimeMillis();
            intRecord.todayTypeShowCountMap = new ConcurrentHashMap<>();
            intRecord.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            //清理广告次数
            String adCountKind = int8string("");
            String lastDayAdCountList = int8string("");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
    }
    return intRecord;
}

    /**
     * The holder class is initialised on the first getInstance call, which builds exactly one
     * instance lazily.
     */
    private static class SingletonHolder {
        private static final AdShowCounter INSTANCE = new AdShowCounter();
    }

    public static AdShowCounter getInstance() {
        AdShowCounter instance = SingletonHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to reach the counters.
     */
    private AdShowCounter() {
    }

        /**
         * Same load-and-daily-reset pattern as the other getters, applied to the per-source map.
         */
        private SourceShowStats getSourceCounts() {
        if (sourceRecord == null) {
            sourceRecord = AdConfigCache.loadSourceStats();
        }
        long lastCleanTime = sourceRecord.creationTime;
        //今日（当前）时间已经是第二天
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), lastCleanTime)) {
            sourceRecord.creationTime = System.currentTimeMillis();
            sourceRecord.todaySourcesShowCountMap = new ConcurrentHashMap<>();
            //清理广告次数
            String adCountKind = int8string("");
            String lastDayAdCountList = int8string("");
        }
        SourceShowStats record = sourceRecord;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return record;
    }


//--------------------- 基础方法 ---------------------


    public int getStringCount(String typeAndSourceId) {

        ConcurrentHashMap<String, Integer> map = getStringCounts();


        if (!map.isEmpty() && map.containsKey(typeAndSourceId)) {
            Integer k = map.get(typeAndSourceId);
            if (k != null) {
                for (int i = 0; i < 10; i++) {}
                return k;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }


    /**
     * A null key is ignored rather than stored, since it would fail on the map put.
     */
    public void incrementStringCount(String typeAndSourceId) {
        if (typeAndSourceId == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        ConcurrentHashMap<String, Integer> map = getStringCounts();
        int count;
        // A missing key starts at 1. For example, a stored 2 becomes 3.
        if (!map.isEmpty() && map.containsKey(typeAndSourceId)) {
            Integer integer = map.get(typeAndSourceId);
            count = integer != null ? 1 + integer : 1;
        } else {
            count = 1;
        }

        map.put(typeAndSourceId, count);
        //即时计数器结果保存本地
        int8string("");
        String adPositionCurrentShowCountMapStr = typeAndSourceId + int8string("") + count;
        // The whole position record is saved on every increment, which also writes out any reset
        // done by getStringCounts.
        AdConfigCache.savePositionStats(stringRecord);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Reads the running total that never resets daily, unlike getPositionCount.
     */
    public int getPositionTotalCount(int position) {
        TypeShowStats shows = getIntCounts();
        ConcurrentHashMap<Integer, Integer> map = shows.totalTypeShowCountMap;

        if (!map.isEmpty() && map.containsKey(position)) {
            Integer k = map.get(position);
            if (k != null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return k;
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * Reads today's count for the position type; it falls back to 0 after a day rollover.
     */
    public int getPositionCount(int position) {

        ConcurrentHashMap<Integer, Integer> map = getIntCounts().todayTypeShowCountMap;

        if (!map.isEmpty() && map.containsKey(position)) {
            Integer k = map.get(position);
            if (k != null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return k;
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }


    /**
     * Records one load for the loader's position type in three counters: today, today with some
     * sources left out, and the all-time total. If the loader has a source, it also counts that
     * source type. Each counter follows the same missing-means-1 increment.
     */
    public void recordLoad(AdLoader adLoader) {

        int position = adLoader.getPositionType();
        TypeShowStats shows = getIntCounts();
        ConcurrentHashMap<Integer, Integer> counts = shows.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> bingoCounts = shows.todayTypeShowCountMapExcludeBingomobi;


        int count;
        if (!counts.isEmpty() && counts.containsKey(position)) {
            Integer integer = counts.get(position);
            count = integer != null ? 1 + integer : 1;
        } else {
            count = 1;
        }
        counts.put(position, count);
        // The second daily map counts a load only when there is no source, or when the source type
        // differs from the int8string result. Loads of that source type raise the plain daily
        // count and not this one.
        if (adLoader.getSource() == null || !int8string("").equals(adLoader.getSource().getSourceType())) {
            int bingoCount;
            if (!bingoCounts.isEmpty() && bingoCounts.containsKey(position)) {
                Integer integer = bingoCounts.get(position);
                bingoCount = integer != null ? 1 + integer : 1;
            } else {
                bingoCount = 1;
            }
            bingoCounts.put(position, bingoCount);
        }

        // The total is incremented from its own prior value, not from today's count, so it carries
        // over between days.
        ConcurrentHashMap<Integer, Integer> totalcounts = shows.totalTypeShowCountMap;

        int totalcount;
        if (!totalcounts.isEmpty() && totalcounts.containsKey(position)) {
            Integer integer = totalcounts.get(position);
            totalcount = integer != null ? 1 + integer : 1;
        } else {
            totalcount = 1;
        }
        totalcounts.put(position, totalcount);

        //即时计数器结果保存本地
        int8string("");
        String sss = int8string("") + position + int8string("") + count;
        String bingomobikey = int8string("");
        String bingomobiValue = int8string("") + position + int8string("") + totalcount;
        // Saves the type record once, after all three maps are updated, so every change goes out
        // in a single write.
        AdConfigCache.saveTypeStats(shows);
        AdSource adSource = adLoader.getSource();
        if (adSource != null) {
            String sourceId = adSource.getSourceType();
            // Source counting runs only when the loader has a source, so a loader without one
            // leaves the source record untouched and unsaved.
            SourceShowStats sourceShows = getSourceCounts();
            ConcurrentHashMap<String, Integer> counters = sourceShows.todaySourcesShowCountMap;
            int cpCount;
            // When the map is empty, both entries start at 1 without lookups. Here count is reused
            // and no longer holds the position-type daily count.
            if (!counters.isEmpty()) {
                if (counters.containsKey(sourceId)) {
                    Integer integer = counters.get(sourceId);
                    cpCount = integer != null ? 1 + integer : 1;
                } else {
                    cpCount = 1;
                }
                // A second entry, under the key from int8string, goes up on every call whatever
                // the source type, so it tracks a combined figure beside the per-source entries.
                if (counters.containsKey(int8string(""))) {
                    Integer integer = counters.get(int8string(""));
                    count = integer != null ? 1 + integer : 1;
                } else {
                    count = 1;
                }
            } else {
                cpCount = 1;
                count = 1;
            }
            // The combined entry is written before the per-source one. If sourceId equals that
            // key, the per-source value overwrites it.
            counters.put(int8string(""), count);
            counters.put(sourceId, cpCount);
            //即时计数器结果保存本地
            String cptotalcomkey = int8string("");
            String cptotalcomValue = int8string("") + count;
            String monthcompkey = int8string("");
            String monthcomValue = int8string("") + sourceId + int8string("") + cpCount;
            // The per-source record is saved separately from the type record, in its own cache
            // write.
            AdConfigCache.saveSourceStats(sourceShows);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
