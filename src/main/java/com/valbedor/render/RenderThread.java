/*
 * Runs a frame loop on its own thread: start launches RenderLoopTask, which calls tickFrame until
 * stop clears the running flag. Each tick dispatches one frame to the listener, updates the
 * measured rate about once a second, and sleeps to pad the frame out to maxSleepMs. The listener,
 * counters and flag are shared with that thread, and a FrameHandler on the main looper can also
 * dispatch frames.
 */
package com.valbedor.render;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class RenderThread {

	private Context appContext;
	private Handler handler;

	public RenderThread(Context context) {
		this.appContext = context.getApplicationContext();
		Looper looper = this.appContext.getMainLooper();
		handler = new FrameHandler(this, looper);
	}
	
	
	private float measuredFps = 0f;
	private long lastFPSTick = 0;
	private long frameCount = 0;
	private long targetFps = 25;
	/**
	 * Starts from the default 25 fps, which gives 40 ms.
	 */
	protected long maxSleepMs = 1000 / targetFps;
	private long lastFrameTick = 0;

	Thread thread = null;
	AtomicBoolean running = new AtomicBoolean(false);
	String threadName = getClass().getSimpleName();
	FrameListener listener = null;
	
	public float getMeasuredFps() {
		return this.measuredFps;
	}

	public void setMaxSleepMs(long maxSleepMs) {
		this.maxSleepMs = maxSleepMs;
	}
	
	public void start(FrameListener listener) {
		// A second start while running is ignored and keeps the first listener.
		if(running.get()) return;
		this.listener = listener;
		running.set(true);
		thread = new Thread(loop, threadName);
		thread.start();
	}

	Runnable loop = new RenderLoopTask(this);

	public long getTargetFps() {
		return this.targetFps;
	}

	/**
	 * The rate must be non-zero, since 1000 / 0 throws ArithmeticException. Division is integer,
	 * so 30 gives 33 ms.
	 */
	public void setTargetFps(int targetFps) {
		this.targetFps = targetFps;
		this.maxSleepMs = 1000 / targetFps;
	}

	public void stop() {

		if (running.get()) {
			if (thread != null) {
				// The interrupt wakes the loop from its sleep so it sees the cleared flag
				// promptly.
				thread.interrupt();
			}
			thread = null;
			running.set(false);
		}
	}

	final void clearListener() {
		listener = null;
		
	}

	final void tickFrame() {
		if (lastFPSTick == 0) {
			lastFPSTick = System.currentTimeMillis();
		}
		if (lastFrameTick == 0) {
			lastFrameTick = System.currentTimeMillis();
		}
		onTick();
		long now = System.currentTimeMillis();
		final long gap = now - lastFPSTick;
		// Example: 50 frames over 1030 ms gives 48.54, which rounds to 48.5.
		if (gap >= 1000) {// 延迟1秒更新
			float s = gap / 1000f;
			s = s == 0 ? 1 : s;
			measuredFps = frameCount / (s);
			measuredFps = roundTo(measuredFps, 10);
			lastFPSTick = now;
			frameCount = 0;
		}
		
		// ---FPS算法 这样可稳定FPS
		final long sleep = (now - lastFrameTick);
		// Pads each frame to the budget: with 20 ms and 8 ms of dispatch, it sleeps 12 ms, and a
		// frame over budget sleeps only 1 ms.
		final long checkedSleep = sleep < maxSleepMs ? maxSleepMs - sleep : 1;
		lastFrameTick = now;
		
		try {
			Thread.sleep(checkedSleep);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// Restarting the tick after the sleep makes the next measurement cover only dispatch work.
		lastFrameTick = System.currentTimeMillis();
	}

	private void onTick() {
		dispatchFrame();
	}
	
	final void dispatchFrame() {
		FrameListener listener = this.listener;
		
		if (listener != null) {
			// The flag is rechecked before each callback, so a stop mid-frame skips the rest; only
			// completed draws are counted.
			if (running.get()) {
				listener.onFrameStart();
			}
			if (running.get()) {
				listener.onDrawFrame();
				frameCount++;
			}
			if (running.get()) {
				listener.onFrameEnd();
			}
		}

	}

	/**
	 * Rounds to the nearest 1/roundingValue; for example, 48.54 with 10 becomes 48.5.
	 */
	public static float roundTo(float n, int roundingValue) {
		return Float.valueOf((float) Math.round(n * roundingValue)
				/ roundingValue);
	}

}
