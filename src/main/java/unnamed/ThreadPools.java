/*
 * Factories for ThreadPoolExecutors whose threads carry a caller-supplied name prefix and a
 * per-factory counter. Fixed pools keep a set number of threads over an unbounded queue. Cached
 * pools grow without limit over a hand-off queue. In both kinds, idle threads exit after 15
 * seconds.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

	/**
	 * The queue is unbounded, so the pool never grows past size threads and never rejects work for
	 * lack of room.
	 */
	public static ThreadPoolExecutor newFixedThreadPool(int size, String name) {
		LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
		return newThreadPool(size, queue, name);
	}

	public static ThreadPoolExecutor newCachedThreadPool(String name) {
		// With SynchronousQueue, a task that finds no idle thread causes a new thread to be
		// created, up to Integer.MAX_VALUE threads.
		return new ThreadPoolExecutor(
				0,
				Integer.MAX_VALUE,
				15L,
				TimeUnit.SECONDS,
				new SynchronousQueue<Runnable>(),
				new NamedThreadFactory(name)
		);
	}

	public static ThreadPoolExecutor newThreadPool(int size, LinkedBlockingQueue<Runnable> queue, String name) {
		ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
				size,
				size,
				15L,
				TimeUnit.SECONDS,
				queue,
				new NamedThreadFactory(name)
		);
		// Core threads may also time out, so a fixed pool that stays idle for 15 seconds shrinks
		// to zero threads.
		threadPool.allowCoreThreadTimeOut(true);
		return threadPool;
	}

	static class NamedThreadFactory implements ThreadFactory {
		private static final AtomicInteger poolNumber = new AtomicInteger(1);
		private final AtomicInteger threadNumber = new AtomicInteger(1);
		private final ThreadGroup group = Thread.currentThread().getThreadGroup();
		private final String namePrefix;

		NamedThreadFactory(String name) {
			namePrefix = ThreadNames.prefixFor(name);
		}

		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(group, runnable,
					namePrefix + threadNumber.getAndIncrement(),
					0);
			// New threads inherit daemon status and priority from the creating thread, so both are
			// reset here to keep pool threads uniform.
			if (thread.isDaemon())
				thread.setDaemon(false);
			if (thread.getPriority() != Thread.NORM_PRIORITY)
				thread.setPriority(Thread.NORM_PRIORITY);
			return thread;
		}
	}

}
