/*
 * Remembers the app packages of clicked ads until each shows up as installed, then reports the
 * click again with its install flag set. trackAdClick adds records and checkPending resumes
 * checking. Both do nothing unless the scene parameters enable install statistics. Records live in
 * a concurrent map keyed by package name, which the constructor loads from MMKV and each flush
 * writes back as JSON. A lazily started HandlerThread runs flushPending, which drops expired
 * records, reports installed ones, saves the map and re-runs itself every 60 seconds while records
 * remain.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps clicked ad apps until they are installed, then reports the install.
 */
public class AdInstallTracker {

    private static final String KEY_INSTALLED = StringTransformUtils.transformString("");
    private static final String KEY_PENDING = StringTransformUtils.transformString("");
    private static final String KEY_CACHE = StringTransformUtils.transformString("");

    /**
     * One record per package name, so a second click on the same app replaces the earlier record;
     * the map is read on the worker thread and written from callers and the save executor, hence
     * the concurrent map.
     */
    private final Map<String, PendingInstallRecord> pendingApps = new ConcurrentHashMap<>();

    private final MMKV storage;

    /**
     * Stays null until the first scheduleFlush, which creates and starts it exactly once.
     */
    private DelayedWorker scheduler;

    /**
     * Background thread whose Handler runs the single flush task given at construction.
     */
    private static class DelayedWorker extends HandlerThread {

        private final Runnable task;
        private Handler handler;

        public DelayedWorker(Runnable task) {
            super(StringTransformUtils.transformString(""));
            this.task = task;
        }

        private void scheduleDelayed(long delay) {
            // Clearing the queue first keeps at most one flush pending, so rapid clicks collapse
            // into a single run and any running 60-second wait is restarted.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
        }

        /**
         * start() must run before getLooper(), which blocks until the looper exists; a second call
         * would throw IllegalThreadStateException, which scheduleFlush avoids by creating the
         * worker only once.
         */
        private void ensureStarted() {
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
        }

    }

    private void scheduleFlush() {
        if (scheduler == null) {
            Runnable task = () -> flushPending();
            scheduler = new DelayedWorker(task);
            scheduler.ensureStarted();
        }

        // New or restored records trigger an immediate check (delay 0) rather than waiting for the
        // next 60-second tick.
        if (!pendingApps.isEmpty()) {
            StringTransformUtils.transformString("");
            scheduler.scheduleDelayed(0);
        }
    }

    /**
     * Runs on the worker thread.
     */
    private void flushPending() {
        if (pendingApps.isEmpty()) {
            StringTransformUtils.transformString("");
            return;
        }
        StringTransformUtils.transformString("");
        if (AdSdkFacade.isDebug()) {
            String log = StringTransformUtils.transformString("") + pendingApps;
        }

        // Finished packages are gathered in a list and removed after the loop instead of during
        // iteration.
        Iterator<String> iterator = pendingApps.keySet().iterator();
        List<String> finished = new ArrayList<>();
        while (iterator.hasNext()) {
            String appPackageName = iterator.next();
            PendingInstallRecord refer = pendingApps.get(appPackageName);
            // Expired records are dropped without any report.
            if (refer.isExpired()) {
                String log = appPackageName + StringTransformUtils.transformString("");
                finished.add(appPackageName);
                continue;
            }
            boolean exist = AppUtils.isAppInstalled(appPackageName);
            if (exist) {
                // 已完成，需要删除记录
                String log = appPackageName + StringTransformUtils.transformString("");
                String beanInfo = pendingApps.get(appPackageName).getAdBeanJson();
                if (beanInfo != null) {
                    // The ad bean saved as JSON at click time is rebuilt, marked installed and
                    // reported.
                    StatisticsAdBean adBean = GsonUtils.fromJson(beanInfo, StatisticsAdBean.class);
                    adBean.setInstall(true);
                    AdReportHelper.reportAdClickResult(adBean);
                }
                finished.add(appPackageName);
            } else {
                // 未安装完成，继续刷新
                String log = appPackageName + StringTransformUtils.transformString("");
            }
        }

        for (String f : finished) {
            pendingApps.remove(f);
        }

        // 需要立即保存列表
        saveAsync();

        // For example, with two records where one app is now installed, that one is removed and
        // the other is checked again after 60000 ms; once the map is empty the worker goes idle
        // until scheduleFlush posts again.
        if (!pendingApps.isEmpty()) {
            StringTransformUtils.transformString("");
            // 每60s再查询一次
            scheduler.scheduleDelayed(60000L);
        } else {
            StringTransformUtils.transformString("");
        }
    }

    /**
     * Serializes the whole map on a shared executor so the flush thread does not wait on storage.
     */
    private void saveAsync() {
        CommonCachedExecutors.getInstance().execute(() -> {
            persistPending();
        });
    }

    private void persistPending() {
        storage.encode(KEY_CACHE, GsonUtils.toJson(pendingApps));
    }

    /**
     * An app already installed at click time is never tracked, so such a click never gets an
     * install report.
     */
    private void addPending(AdTrackingInfo info) {
        PendingInstallRecord refer = new PendingInstallRecord();
        final String appPackageName = info.getAdAppPackageName();
        boolean installed = AppUtils.isAppInstalled(appPackageName);
        if (installed) {
            String logText = appPackageName + StringTransformUtils.transformString("");
            return;
        }
        refer.setPackageName(appPackageName);
        refer.setClickTime(info.getTimestamp());
        // The ad bean is kept as a JSON string so the record can be saved and restored across
        // restarts.
        refer.setAdBeanJson(GsonUtils.toJson(info.adBean));
        pendingApps.put(appPackageName, refer);
        scheduleFlush();
    }

    /**
     * Holder idiom: the singleton is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final AdInstallTracker INSTANCE = new AdInstallTracker();
    }

    public static AdInstallTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Restarts checking for records restored from storage; returns at once when there are none.
     */
    public void checkPending() {
        if (!AdSdkFacade.getSceneParams().isEnableAdClickStatisticsInstall()) {
            StringTransformUtils.transformString("");
            return;
        }
        if (pendingApps.isEmpty()) {
            StringTransformUtils.transformString("");
            return;
        }
        scheduleFlush();
    }

    public void trackAdClick(AdTrackingInfo refer) {
        if (!AdSdkFacade.getSceneParams().isEnableAdClickStatisticsInstall()) {
            StringTransformUtils.transformString("");
            return;
        }
        if (refer == null) {
            return;
        }
        addPending(refer);
    }

    /**
     * Restores saved records; an empty stored value or a null parse result leaves the map empty.
     */
    private AdInstallTracker() {
        storage = MmkvHelper.getMmkv(StringTransformUtils.transformString(""));
        String readValue = storage.decodeString(StringTransformUtils.transformString(""));
        if (!TextUtils.isEmpty(readValue)) {
            Type type = new TypeToken<Map<String, PendingInstallRecord>>() {
            }.getType();
            Map<String, PendingInstallRecord> readMap = GsonUtils.fromJson(readValue, type);
            if (readMap != null) {
                pendingApps.putAll(readMap);
            }
        }
    }
}
