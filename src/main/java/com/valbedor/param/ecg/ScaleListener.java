package com.valbedor.param.ecg;

/**
 * Told when gain or paper speed change. onScroll gets both times ten, e.g. 100 and 250 for 10
 * mm/mV and 25 mm/s.
 */
public interface ScaleListener {
	void onScroll(int gainX10, int speedX10);

	void onScaleStart();

	void onScaleEnd();

	void onPanStart();

	void onPanEnd();
}
