/*
 * Contract that a controller drives to run playback: start, stop, read the speed, set one of the
 * direction constants and scroll by a distance.
 */
package com.valbedor.ecg.measure;

public interface ScrollCallback {
	/** direction */
	static final int DIRECTION_NONE = 0;
	static final int DIRECTION_LEFT = 1;
	static final int DIRECTION_RIGTH = 2;
	
	void start(); // 开始一个状态的播放
	void stop(); // 播放状态停止
	float getSpeed(); // 获得播放的速度
	void setDirection(int direction); // 设置播放的方向
	void scroll(float dx); // 按给定距离滚动播放控件
}
