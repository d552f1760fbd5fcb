/*
 * Wraps a ThreadPoolExecutor that is built on first use from the stored core size, maximum size
 * and keep-alive, with an unbounded queue and the abort rejection policy. execute ignores null
 * tasks and rebuilds the pool whenever it is absent or shut down. Because execute is synchronized,
 * pool creation and submission cannot interleave across threads. The constructor is
 * package-private, so only classes in this package, such as ExecutorPools, create instances.
 */
package com.calnenex.snapecg.doctor.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	private ThreadPoolExecutor pool;
	private int corePoolSize;
	private int maximumPoolSize;
	private long keepAliveMillis;

	TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveMillis) {
		this.corePoolSize = corePoolSize;
		this.maximumPoolSize = maximumPoolSize;
		this.keepAliveMillis = keepAliveMillis;
	}

	public synchronized void execute(Runnable task) {
		if (task != null) {
			if (pool == null || pool.isShutdown())
				pool = new ThreadPoolExecutor(this.corePoolSize, this.maximumPoolSize, this.keepAliveMillis,
						TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), Executors.defaultThreadFactory(),
						new ThreadPoolExecutor.AbortPolicy());
			pool.execute(task);
		}
	}
}
