/*
 * Lazily creates and shares process-wide TaskExecutor instances. The IO executor has 5 core
 * threads and a maximum of processors × 3 + 2 threads, which is 14 on a four-core device. The
 * network executor is fixed at 2 threads. Each getter locks its own monitor, so concurrent first
 * calls build only one executor.
 */
package com.calnenex.snapecg.doctor.executor;

import java.util.HashMap;
import java.util.Map;

public class ExecutorPools {
	private static TaskExecutor ioPool = null;
	private static Object ioLock = new Object();
	private static TaskExecutor netPool = null;
	private static Object netLock = new Object();
	private static TaskExecutor cachePool = null;
	private static Object cacheLock = new Object();
	private static Map pendingTasks = new HashMap();
	private static Object pendingLock = new Object();
	private static final int poolSize;

	static
	{
		poolSize = Runtime.getRuntime().availableProcessors() * 3 + 2;
	}

	public static TaskExecutor getIoPool() {
		synchronized (ioLock) {
			if (ioPool == null)
				ioPool = new TaskExecutor(5, poolSize, 500L);
			return ioPool;
		}
	}

	public static TaskExecutor getNetPool() {
		synchronized (netLock) {
			if (netPool == null)
				netPool = new TaskExecutor(2, 2, 500L);
			return netPool;
		}
	}
}
