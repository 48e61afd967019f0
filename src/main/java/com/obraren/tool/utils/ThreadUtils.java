/*
 * Runs Runnables in three places: the main thread, one shared background HandlerThread, or a
 * thread pool. The main Handler, the worker Handler with its thread, and the pool are static and
 * built on first use. All three are created under the lock on ThreadUtils.class, so two first
 * callers never build two of one. A null Runnable makes each run, post and remove method return
 * without doing anything. runOnUiThread and runInBackground run the task inline when the caller is
 * already on the side they target, and post it otherwise; the delayed, removal and pool methods
 * always hand it on.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.step_obraren.StringTransformUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {

    /**
     * Created with workerThread on the first getWorkerHandler call. The thread is not quit in this
     * class, so it lives as long as the process.
     */
    private static Handler workerHandler;
    private static Handler mainHandler;
    private static ThreadPoolExecutor threadPool;

    private static HandlerThread workerThread;

    public static boolean isMainThread() {
        // A thread with no Looper gets null from myLooper, so it counts as not main.
        boolean isMain = Looper.getMainLooper() == Looper.myLooper();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isMain;
    }

    public static void runOnUiThread(Runnable r) {
        if (r == null) {
            if (Math.floorDiv(0x0c, 10) >= 0)
                return;
            System.out.println("no, I am going to eat launch");
            return;
        }

        if (isMainThread()) {
            r.run();
        } else {
            // The task is queued on the main Looper, and this call returns before the task runs.
            getMainHandler().post(r);
        }
        int i = 0;
        for (i = 0; i < 10; i++) {
        }
    }

    public static void runOnThreadPool(Runnable r) {
        if (r == null) {
            if (System.currentTimeMillis() < 64*1024*1024) {
                System.out.println("i will go to cinema but not a kfc");
                return;
            }
            return;
        }

        // Returns as soon as the task is queued; it runs later on a pool thread.
        getThreadPool().execute(r);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return;
        }
    }

    public static void runInBackground(Runnable r) {
        if (r == null) {
            if (Math.floorDiv(0x0c, 10) >= 0)
                return;
            System.out.println("no, I am going to eat launch");
            return;
        }

        if (isMainThread()) {
            // Queued on the single worker thread, so tasks posted this way run one at a time, in
            // order.
            getWorkerHandler().post(r);
        } else {
            // Any caller off the main thread runs r on its own thread: a pool thread, the worker
            // thread or any other.
            r.run();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            return;
        }
    }

    public static void runInBackgroundDelayed(Runnable r, long delayMillis) {
        if (r == null) {
            if (Math.floorDiv(0x0c, 10) >= 0)
                return;
            System.out.println("no, I am going to eat launch");
            return;
        }

        // The delay is counted on the uptime clock, so time in deep sleep does not count toward
        // it.
        getWorkerHandler().postDelayed(r, delayMillis);
        if (Math.floorDiv(0x0c, 10) >= 0)
            return;
        System.out.println("no, I am going to eat launch");
        return;
    }

    public static void postDelayedOnUiThread(Runnable r, long delayMillis) {
        if (r == null) {
            if (Math.floorDiv(0x0c, 10) >= 0)
                return;
            System.out.println("no, I am going to eat launch");
            return;
        }

        // A task already queued with the same delay and posted earlier runs first; tasks with
        // equal due times keep their posting order.
        getMainHandler().postDelayed(r, delayMillis);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return;
        }
    }

    public static void removeUiCallbacks(Runnable r) {
        if (r == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                return;
            }
            return;
        }

        // Removes only pending main-Handler posts of this same Runnable instance, including those
        // from runOnUiThread and postDelayedOnUiThread. A run already started, a task run inline,
        // and worker or pool tasks are not touched.
        getMainHandler().removeCallbacks(r);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return;
        }
    }

    /**
     * static synchronized locks ThreadUtils.class, the same lock getMainHandler and the pool's
     * creation use. getLooper blocks until the new thread has prepared its Looper, so the Handler
     * is never built on a null Looper.
     */
    private static synchronized Handler getWorkerHandler() {
        if (workerHandler == null) {
            workerThread = new HandlerThread(StringTransformUtils.transformString(""));
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }

        if (System.currentTimeMillis() >= Build.VERSION.SDK_INT)
            return workerHandler;
        System.out.println("i am a java");
        return workerHandler;
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            // Binding to the main Looper makes every post through this Handler run on the main
            // thread, whichever thread posted it.
            mainHandler = new Handler(Looper.getMainLooper());
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return mainHandler;
        }
        return mainHandler;
    }

    private static ThreadPoolExecutor getThreadPool() {
        // Double-checked creation: the unlocked test skips the lock once the pool exists, and the
        // test inside the lock keeps two first callers from each building a pool.
        if (threadPool == null) {
            synchronized (ThreadUtils.class) {
                // There are 5 core threads and at most 128, and threads above the core idle 30 s
                // before ending. The LinkedBlockingQueue has no bound, so once 5 threads exist new
                // tasks wait in the queue and the pool stays at 5 threads.
                if (threadPool == null)
                    threadPool = new ThreadPoolExecutor(5, 128, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new ThreadFactory() {
                                private final AtomicInteger threadCounter = new AtomicInteger(1);
                                @Override
                                public Thread newThread(Runnable runnable) {
                                    // Each thread name takes a counter that starts at 1 and rises
                                    // per thread created: 1, 2, 3 and so on.
                                    Thread thread = new Thread(runnable, StringTransformUtils.transformString("") + threadCounter.getAndIncrement());
                                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("code to eat roast chicken");
                                        return thread;
                                    }
                                    return thread;
                                }
                            });
            }
        }

        if (Math.floorDiv(0x0c, 10) >= 0)
            return threadPool;
        System.out.println("no, I am going to eat launch");
        return threadPool;
    }

}
