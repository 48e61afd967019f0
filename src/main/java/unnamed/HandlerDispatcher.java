/*
 * Runs Runnables on the Android main thread or on one lazily started background HandlerThread,
 * through static Handlers that are built on first use and then shared by every caller. Each public
 * entry point first makes sure its Handler exists, then either runs the task inline or posts it. A
 * task runs inline only when the caller is already on the target looper and did not ask to force a
 * post. A null Runnable is ignored.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.step_obraren.StringTransformUtils;

/**
 * 简单线程调度工具，封装主线程/工作线程 Handler。
 */
public class HandlerDispatcher {

    /**
     * Created on first use by ensureMainHandler and reused afterwards; every main-thread call goes
     * through this single instance.
     */
    private static Handler mainHandler;
    private static Handler workerHandler;
    private static HandlerThread workerThread;

    /**
     * Synchronized so that two threads racing on first use cannot each build and publish their own
     * Handler.
     */
    private static synchronized void ensureMainHandler() {
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The thread is started before getLooper is called, because HandlerThread.getLooper returns
     * null for a thread that has not been started. The worker Handler is then bound to that
     * thread's looper.
     */
    private static synchronized void ensureWorkerHandler() {
        if (null == workerHandler) {
            workerThread = new HandlerThread(StringTransformUtils.transformString(""));
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
    }

    /**
     * Only the main Handler's queue is searched, so a Runnable queued through runOnWorkerThread or
     * runOnWorker is not removed by this call.
     */
    public static void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        ensureMainHandler();
        mainHandler.removeCallbacks(runnable);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * workerThread is read after ensureWorkerHandler, so the looper comparison never sees an
     * uncreated thread. With forcePost false, a call made on the worker thread itself runs
     * synchronously before returning. Otherwise the task is queued behind whatever the worker has
     * pending.
     */
    public static void runOnWorkerThread(Runnable runnable, boolean forcePost) {
        if (runnable == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        ensureWorkerHandler();
        if (Looper.myLooper() == workerThread.getLooper() && !forcePost) {
            runnable.run();
        } else {
            workerHandler.post(runnable);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The delay is handed straight to Handler.postDelayed, which measures it against the uptime
     * clock rather than wall-clock time.
     */
    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayMillis);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Always posts, even from the main thread, so the task runs after the current message finishes
     * rather than inside the caller's stack.
     */
    public static void runOnMainThread(Runnable runnable) {
        runOnMain(runnable, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Mirrors runOnWorkerThread, but compares against the main looper.
     */
    public static void runOnMain(Runnable runnable, boolean forcePost) {
        if (runnable == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        ensureMainHandler();
        if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Always queues on the worker, even when called from the worker thread.
     */
    public static void runOnWorker(Runnable runnable) {
        runOnWorkerThread(runnable, true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
