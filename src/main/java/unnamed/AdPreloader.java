/*
 * Keeps one shared cache of loaded ad loaders keyed by ad product id, with a load time per id so
 * entries expire after cacheExpireMillis (45 minutes by default). loadAdWithCache skips ids that
 * are cached and fresh or already loading, queues the request when five loads are active, and
 * otherwise starts an AdWorker and marks the request active. Each worker callback, on success or
 * failure, clears the id from the active set, starts the next queued request and then tries
 * refreshExpiredAds, so queued and stale loads move forward only as earlier loads finish. A
 * read-write lock guards the active set, and both caches are concurrent maps.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.AdInteractionListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader {
    /**
     * Ad product id to the copy made by AdLoader.toCache on a successful load; this class replaces
     * entries but never removes them.
     */
    private ConcurrentMap<String, AdLoader> loaderCache = new ConcurrentHashMap();
    /**
     * Ad product id to the wall-clock time of its last successful load; isExpired treats a missing
     * entry as expired.
     */
    private ConcurrentMap<String, Long> loadTimeCache = new ConcurrentHashMap();
    /**
     * Requests whose load is in flight. Writes happen only under activeLock's write lock, and
     * isActiveRequest looks them up by product id rather than by set membership.
     */
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<SceneAdRequest>();;
    private ReadWriteLock activeLock = new ReentrantReadWriteLock();
    /**
     * Requests held back because five loads were already active; loadNextPending drains them one
     * at a time.
     */
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<SceneAdRequest>();
    private static final String logTag = StringTransformUtils.transformString(
            "");
    /**
     * Lazily created singleton, published through this volatile field by the double-checked lock
     * in getInstance.
     */
    private static volatile AdPreloader instance;
    /**
     * Static, so setCacheExpireMinutes changes it for every caller; it is both the cache lifetime
     * and the minimum gap between refreshExpiredAds sweeps.
     */
    private static long cacheExpireMillis = TimeUnit.MINUTES.toMillis(45L);
    /**
     * Time of the last sweep. It starts at 0, so the first call to refreshExpiredAds passes the
     * interval check.
     */
    private volatile long lastCheckTime;

    /**
     * Reloads every cached id whose entry is past its lifetime, at most once per
     * cacheExpireMillis, and only when nothing is loading or queued. For example, with 45 minutes,
     * an id loaded at minute 0 is reloaded by the first qualifying sweep at or after minute 45.
     * Each reload goes through loadAd, so it meets the same gates as any other request.
     */
    private void refreshExpiredAds() {
        long curTime = System.currentTimeMillis();
        // Only reload missing or expired cached ads while nothing is loading or queued
        if (curTime - lastCheckTime >= cacheExpireMillis
                && activeRequests.size() == 0
                && pendingRequests.size() == 0) {
            StringTransformUtils.transformString("");
            // Stamped before the loop, so the sweep is not repeated within the interval even if
            // the loads below finish quickly.
            lastCheckTime = curTime;
            for (String position : this.loaderCache.keySet()) {
                // Only missing or expired entries fall through. The reload needs the loader's
                // stored SceneAdRequest, so an entry that vanished in the meantime is skipped
                // below.
                if (loaderCache.get(position) != null && !isExpired(position)) {
                    continue;
                }
                // Loads need a foreground Activity. With none, the expired entry waits for a later
                // sweep, which can come only after another full interval.
                Activity activity = AdSdkFacade.getTopActivity();
                if (activity != null) {
                    AdLoader loader = loaderCache.get(position);
                    if (loader != null) {
                        // loadAd sees the entry as expired and starts a fresh load, which replaces
                        // the cache entry when it succeeds.
                        loadAd(activity, loader.getSceneAdRequest());
                    }
                }
            }
        }
        for (int j = 0; j < 10; j++) {
        }
    }

    /**
     * Starts at most one queued request per call. A null top Activity leaves the queue untouched,
     * and a polled request with an empty product id is dropped without loading.
     */
    private void loadNextPending() {
        Activity activity = AdSdkFacade.getTopActivity();
        if (activity != null) {
            SceneAdRequest pending = pendingRequests.poll();
            if (pending != null && !TextUtils.isEmpty(pending.getAdProductId())) {
                loadAd(activity, pending);
            }
        }
        for (int j = 0; j < 10; j++) {
        }
    }

    /**
     * The write lock keeps this add from racing removeActiveRequests or the iteration in
     * isActiveRequest over the plain HashSet.
     */
    private void addActiveRequest(SceneAdRequest request) {
        this.activeLock.writeLock().lock();
        try {
            this.activeRequests.add(request);
        } finally {
            this.activeLock.writeLock().unlock();
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Double-checked locking. The volatile field makes the finished object visible to threads that
     * skip the synchronized block.
     */
    public static AdPreloader getInstance() {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * No capacity was given to the LinkedBlockingQueue, so add does not block. Duplicates are
     * allowed; a duplicate dequeued later is normally stopped by the cache or active checks in
     * loadAdWithCache.
     */
    private void enqueueRequest(SceneAdRequest request) {
        pendingRequests.add(request);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Matches by ad product id, so a different request object with the same id counts as active.
     * The loop runs to the end rather than stopping at the first match, and the read lock is
     * released in finally after the result is fixed.
     */
    private boolean isActiveRequest(SceneAdRequest request) {
        this.activeLock.readLock().lock();
        boolean isActive = false;
        try {
            Iterator<SceneAdRequest> it = this.activeRequests.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (it.next().getAdProductId().equals(request.getAdProductId())) {
                        isActive = true;
                    }
                } else {
                    return isActive;
                }
            }
        } finally {
            this.activeLock.readLock().unlock();
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * An id that was never loaded has no timestamp and counts as expired. Otherwise expiry is
     * inclusive: with 45 minutes, a load exactly 2,700,000 ms old is already expired.
     */
    private boolean isExpired(String position) {
        Long loadTime = this.loadTimeCache.get(position);
        boolean ret = loadTime == null
                || System.currentTimeMillis() - loadTime.longValue() >= cacheExpireMillis;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    /**
     * Removes every active request with this product id. It collects them first and removes them
     * afterwards so the HashSet is not changed during iteration.
     */
    private void removeActiveRequests(String position) {
        this.activeLock.writeLock().lock();
        try {
            List<SceneAdRequest> removeList = new ArrayList<SceneAdRequest>();
            for (SceneAdRequest request : activeRequests) {
                if (request.getAdProductId().equals(position)) {
                    removeList.add(request);
                }
            }
            activeRequests.removeAll(removeList);
        } finally {
            this.activeLock.writeLock().unlock();
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Applies at once to every cached entry, including ones already loaded, because isExpired
     * reads this value at call time; it also changes the sweep interval.
     */
    public void setCacheExpireMinutes(int minutes) {
        AdPreloader.cacheExpireMillis = TimeUnit.MINUTES.toMillis((long) minutes);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * readCache feeds setForceCache, while setUseCache is always true. A request passes four gates
     * in order: a usable Activity, no fresh cache entry, no in-flight load for the same id, and
     * fewer than five active loads. Only then does it start a worker; without an Activity it is
     * dropped, not queued.
     */
    public void loadAdWithCache(Activity activity, SceneAdRequest request, boolean readCache) {
        if (activity == null || activity.getApplicationContext() == null) {
            StringTransformUtils.transformString("");
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The product id is the single key used by both caches and by the active and pending
        // bookkeeping.
        String position = request.getAdProductId();
        if (loaderCache.get(position) != null && !isExpired(position)) {
            String cached = StringTransformUtils.transformString("") + position;
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        } else {
            if (isActiveRequest(request)) {
                String pending = StringTransformUtils.transformString("") + position;
                for (int j = 0; j < 10; j++) {
                }
                return;
            }
            // Caps loads at five at a time. A sixth distinct id is queued rather than dropped, and
            // loadNextPending starts it when any of the five finishes.
            if (activeRequests.size() >= 5) {
                enqueueRequest(request);
                String pending = StringTransformUtils.transformString("") + position;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            String start = StringTransformUtils.transformString("") + position;
            AdWorkerParams params = new AdWorkerParams();
            params.setUseCache(true);
            params.setForceCache(readCache);
            // The listener below captures worker and reads its current loader once the load
            // completes.
            AdWorker worker = new AdWorker(activity, request, params);
            worker.setAdListener(new AdInteractionListener() {
                @Override
                public void onAdLoaded() {
                    AdLoader loader = worker.getCurrentLoader();
                    if (loader != null) {
                        // Stores the toCache copy rather than the live loader and timestamps it;
                        // together these make the id count as fresh in later calls.
                        loaderCache.put(position, loader.toCache());
                        loadTimeCache.put(position, System.currentTimeMillis());
                        StringTransformUtils.transformString("");
                        String cached = StringTransformUtils.transformString(
                                "") + position;
                        // Order matters here. The id leaves the active set before the queue and
                        // sweep run, so a queued or expired request for it is not rejected as
                        // still active. The sweep then runs only if no queued load was started.
                        removeActiveRequests(position);
                        loadNextPending();
                        refreshExpiredAds();
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    // A failure frees the slot the same way as a success but caches nothing, so
                    // the id keeps whatever older, possibly expired, entry it had.
                    removeActiveRequests(position);
                    loadNextPending();
                    StringTransformUtils.transformString("");
                    String fail = StringTransformUtils.transformString("");
                    String failPos = fail + position;
                    refreshExpiredAds();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            // Marked active before refreshAd, so a callback that fires during refreshAd finds the
            // entry to remove.
            addActiveRequest(request);
            worker.refreshAd();
            for (int j = 0; j < 10; j++) {
            }
        }
    }

    /**
     * Same path as loadAdWithCache with readCache set to false, which is what the internal reloads
     * use.
     */
    public void loadAd(Activity activity, SceneAdRequest request) {
        loadAdWithCache(activity, request, false);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Private, so getInstance is the only way to reach the shared cache.
     */
    private AdPreloader() {
    }
}
