/*
 * Every database step runs as a task on one Handler from StatUtils.createHandler, so steps run one
 * after another in the order they were posted. init resets upload flags, addEvent inserts a row,
 * and flushIfNeeded and flush upload pending rows through StatCallbackHandler. cacheEvent removes
 * the rows that a successful upload names. A RuntimeException inside any task is only logged and
 * does not stop later tasks.
 */
package unnamed;

import android.os.Handler;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDao;
import com.xm.ark.statistics.cache.repository.StatDatabaseProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 打点缓存队列：事件先存入数据库，有网时分批上传，上传成功后删除；数据库操作都在自己的线程里
 */
final class EventQueue {

    /**
     * When one upload reads at least this many pending rows, callback.onError(2) is also raised,
     * the same code used when offline.
     */
    private static final int BATCH_SIZE = 200;

    private final ReportConfig reportConfig;
    private final ResultCallback2 callback;
    private final Handler handler = StatUtils.createHandler(EventQueue.class.getSimpleName());

    EventQueue(ReportConfig reportConfig, ResultCallback2 callback) {
        this.reportConfig = reportConfig;
        this.callback = callback;
    }

    /** 上次没有传成功的事件重新待传 */
    void init() {
        post(() -> dao().resetUploadFlags());
    }

    void addEvent(String event, JSONObject params) {
        Stat stat = StatUtils.createStat(event, params);
        post(() -> dao().insert(stat));
    }

    void flushIfNeeded(int threshold) {
        post(() -> {
            // With a threshold of 50, 49 pending rows send nothing, while 50 start an upload.
            if (dao().countNotUploaded() >= threshold) {
                upload();
            }
        });
    }

    void flush() {
        post(this::upload);
    }

    /** 上传成功：请求里带的事件标记为已上传并删除 */
    void cacheEvent(JSONObject uploaded) {
        // The response is parsed on the caller's thread; if no list can be read, no task is
        // posted.
        List<String> sessionIds = StatUtils.parseStringArray(uploaded);
        if (sessionIds == null) {
            return;
        }
        post(() -> {
            // Marking and deleting happen in one task, so no other queued task runs between them.
            dao().markAsUploaded(sessionIds);
            dao().deleteUploaded();
        });
    }

    private void upload() {
        if (!NetUtil.isNetworkConnected(ModuleService.getService(IModuleSceneAdService.class).getApplicationContext())) {
            // 离线时留在数据库里，稍后再传
            callback.onError(2);
            return;
        }
        List<Stat> stats = dao().queryPendingStats();
        if (stats.isEmpty()) {
            return;
        }
        List<String> sessionIds = new ArrayList<>(stats.size());
        for (Stat stat : stats) {
            sessionIds.add(stat.sessionId);
        }
        // Rows are flagged as uploading before they are reported; init's reset on a later start
        // makes them pending again if no success ever marks them.
        dao().markAsUploading(sessionIds);
        new StatCallbackHandler(reportConfig).reportStats(stats);
        if (stats.size() >= BATCH_SIZE) {
            callback.onError(2);
        }
    }

    private static StatDao dao() {
        return StatDatabaseProvider.getStatDao();
    }

    private void post(Runnable task) {
        handler.post(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                StatUtils.logDebug(String.valueOf(e));
            }
        });
    }
}
