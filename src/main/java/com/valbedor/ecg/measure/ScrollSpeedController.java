/*
 * Turns a stream of signed speed values into start, stop and direction calls on a ScrollCallback,
 * and moves the view each frame while scrolling. onValue runs a three-state machine. Two values of
 * the same sign start scrolling, and a value arriving more than a second after the previous one
 * stops it. A change of sign also stops it and counts as the first of the next two values. The
 * owner must call advance repeatedly to produce any movement.
 */
package com.valbedor.ecg.measure;

import android.util.Log;

/**
 * 自动播放的控制器
 */
public class ScrollSpeedController {
	
	public ScrollSpeedController(ScrollCallback callback) {
		this.callback = callback;
	}

	/** 根据数值的正负决定播放方向并切换播放状态 */
	public void onValue(float speed) {
		// A speed of zero counts as rightward.
		int direction = (speed < 0) ? ScrollCallback.DIRECTION_LEFT : ScrollCallback.DIRECTION_RIGTH;
		long now = System.currentTimeMillis();
		// A first value, or the first one after reset, is treated as one second old, which is just
		// inside the stop threshold.
		long dt = (lastTime == 0) ? 1000 : now - lastTime;
		
		boolean stopThresholds = dt > 1000;
		boolean direnctionChanged = (direction != this.direction);
		
		setDirection(direction);
		lastTime = now;
		
		if (direnctionChanged){
			// reset also clears lastTime, so the next value in the new direction starts scrolling
			// however late it arrives.
			reset();
		}
		
		if(stopThresholds) {
			reset();
		} else {
			// state transitions
			switch(state) {
			case STOPPED:
				state = DIRECTION_LAUNCHED;
				break;
			case DIRECTION_LAUNCHED:
				startScroll();
				break;
			case SCROLLING:
				startScroll();
				break;
			default:
				Log.e(this.getClass().getSimpleName(), "scrollXspeed 参数错误=" + state);
				reset();
				break;
			}
		}	
	}
	
	private boolean isScrolling() { return SCROLLING == state; }
	
	/** 按当前速度和方向移动播放控件. */
	public void advance() {
		if(isScrolling()) {
			float speed = callback.getSpeed() * 1.3f;
			long now = System.currentTimeMillis();
			if(lastFrameTime == 0)
				lastFrameTime = now;
			// The distance is 1.3 times the callback speed times the seconds since the previous
			// frame: speed 100 over 50 ms moves 6.5. The first frame after a start moves 0.
			float distance = speed * ((now - lastFrameTime) / 1000f);
			lastFrameTime = now;
			switch(direction) {
			case ScrollCallback.DIRECTION_LEFT: break;
			// Rightward playback scrolls by a negative distance.
			case ScrollCallback.DIRECTION_RIGTH: distance *= -1; break;
			}
			callback.scroll(distance);
		}
	}
	
	/** 停止 */
	public void stop() {
		reset();
	}
	
	/** 向指定方向开始播放 */
	public void startDirection(int direction) {
		switch(direction) {
		case ScrollCallback.DIRECTION_LEFT:
		case ScrollCallback.DIRECTION_RIGTH:
			// startScroll notifies the callback only when it is not already scrolling; any other
			// direction value is ignored.
			startScroll();
			setDirection(direction);
			break;
 		}
	}
	
	private synchronized void setDirection(int direction) {
		this.direction = direction;
		callback.setDirection(direction);
	}
	
	private void startScroll() {
		if(state != SCROLLING) {
			state = SCROLLING;
			callback.start();
		}
	}
	
	private void stopScroll() {
		if(state != STOPPED) {
			state = STOPPED;
			// The next play measures from its own first frame, not from the last frame before.
			lastFrameTime = 0;
			callback.stop();
		}
	}
	
	public void reset() {
		stopScroll();
		lastTime = 0;
	}
	
	private static final int STOPPED = 0;
	private static final int DIRECTION_LAUNCHED = 1;
	private static final int SCROLLING = 2;
	private int state = STOPPED;
	private long lastTime = 0;
	private ScrollCallback callback;
	private int direction = ScrollCallback.DIRECTION_NONE;
	
	long lastFrameTime = 0;
}
