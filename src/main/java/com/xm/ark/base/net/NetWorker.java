/*
 * Builds Volley request queues that share a disk cache under the app cache directory and a
 * HurlStack network. Two queues are created lazily, each once, and held in static fields behind
 * synchronized getters. One queue uses Volley's default result delivery. The other delivers
 * results through an ExecutorDelivery on SERIAL_EXECUTOR, which passes tasks one at a time, in
 * submission order, to a bounded private thread pool. getAsynRequeQueueRespond is public and
 * builds and starts a new queue on every call.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NetWorker {
    private static final int KEEP_ALIVE = 1;

    /**
     * Pool sizes follow the CPU count; for example, 4 processors give a core size of 5 and a
     * maximum of 9.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * The counter starts at 1, so the first thread's name ends in 1, the second in 2, and so on.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, StringTransformUtils.transformString("") + mCount.getAndIncrement());
            if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return thread;
        }
    };
    /**
     * ThreadPoolExecutor adds threads beyond the core size only when this queue of 128 is full. If
     * both the queue and the maximum thread count are full, execute throws
     * RejectedExecutionException. Only SerialExecutor submits here, one task after another.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(128);

    /**
     * 串行执行器：按提交顺序逐个交给线程池执行任务
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Threads above the core size end after one idle second (KEEP_ALIVE with TimeUnit.SECONDS).
     */
    private static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE,
            KEEP_ALIVE,
            TimeUnit.SECONDS,
            sPoolWorkQueue,
            sThreadFactory);
    /**
     * Both singletons are read and written only inside the synchronized static getters, so they
     * share the class lock.
     */
    private static RequestQueue sRequestQueue;
    private static RequestQueue sAsynRequestQueue;
    /**
     * This is the number of network dispatcher threads for the asynchronous singleton queue.
     */
    private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3;

    private NetWorker() {

    }

    /**
     * 基于 串行执行器 去 构建 一个 异步分发结果的 请求队列
     */
    public static RequestQueue getAsynRequeQueueRespond(Context context, int asynQueueThreadPoolSize) {
        /**
         * 新建 一个 磁盘储存文件
         */
        File cacheFile = new File(context.getCacheDir(), StringTransformUtils.transformString(""));
        BasicNetwork network = new BasicNetwork((HttpStack) new HurlStack());
        // Response callbacks run on pool threads, one at a time, instead of through the default
        // delivery.
        RequestQueue asynRequestQueue = new RequestQueue(new DiskBasedCache(cacheFile), network, asynQueueThreadPoolSize, new ExecutorDelivery(SERIAL_EXECUTOR));
        // Volley's dispatchers only begin taking requests after start, so a queue that was never
        // started would never run a request.
        asynRequestQueue.start();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return asynRequestQueue;
    }

    /**
     * The context is used only on the first call; later calls return the existing queue and ignore
     * it.
     */
    public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context context) {
        if (sAsynRequestQueue == null) {
            sAsynRequestQueue = getAsynRequeQueueRespond(context, ASYN_QUEUE_THREAD_POOL_SIZE);
        }
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sAsynRequestQueue;
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = newRequestQueue(context);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sRequestQueue;
    }

    private static RequestQueue newRequestQueue(Context context) {
        BasicNetwork basicNetwork;

        basicNetwork = new BasicNetwork(new HurlStack());

        File cacheFile = new File(context.getCacheDir(), StringTransformUtils.transformString(""));
        // The dispatcher count is always between 4 and 6. For example, 1 CPU gives a maximum pool
        // of 3, then max(3, 4) = 4, then min(6, 4) = 4. With 4 CPUs, max(9, 4) = 9, then min(6, 9)
        // = 6.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheFile), basicNetwork,
                Math.min(6,
                        Math.max(MAXIMUM_POOL_SIZE, 4)));

        requestQueue.start();
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requestQueue;
    }

    /**
     * 构建起从 队列里面 取出任务的方法
     */
    private static class SerialExecutor implements Executor {
        /**
         * mTasks holds wrapped tasks still waiting to run. mActive is the task last handed to the
         * pool; null means the chain is idle.
         */
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        @Override
        public synchronized void execute(final Runnable r) {
            // The wrapper calls scheduleNext in finally, so a task that throws still lets the next
            // task start.
            mTasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

            });
            // The chain is started here only when it is idle; otherwise the running task's finally
            // block picks up the new task.
            if (mActive == null) {
                scheduleNext();
            }
            if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * This method is synchronized on the same monitor as execute, so mActive and mTasks change
         * together. When the deque is empty, poll sets mActive to null and the next execute starts
         * the chain again.
         */
        protected synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
            if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
