package com.valbedor.ecg.measure;

/**
 * Zoom commands for the record view. The implementation names its methods after the panel actions
 * it runs; ZoomTouchHandler uses the gesture names below, which hand on to them.
 */
public interface PlaybackControlListener {
	/** Faster paper and higher gain. */
	void resetView();

	/** Slower paper and lower gain. */
	void refreshAll();

	/** Slower paper. */
	void zoomInAndRefresh();

	/** Lower gain. */
	void moveRightAndRefresh();

	/** Faster paper. */
	void zoomOutAndRefresh();

	/** Higher gain. */
	void moveLeftAndRefresh();

	default void stretchHorizontal() {
		zoomOutAndRefresh();
	}

	default void compressHorizontal() {
		zoomInAndRefresh();
	}

	default void stretchVertical() {
		moveLeftAndRefresh();
	}

	default void compressVertical() {
		moveRightAndRefresh();
	}

	default void zoomIn() {
		resetView();
	}

	default void zoomOut() {
		refreshAll();
	}
}
