/*
 * Turns playback control actions into zoom and pan calls on the browser's panel, browser.data.
 * Every action locks touch first. Zoom actions then raise pendingCenter and pendingReload, while
 * pan actions recenter at once through centerVertically. resetView and refreshAll each run one
 * zoom action followed by one pan action.
 */
package com.valbedor.param.ecg;

import com.valbedor.ecg.measure.PlaybackControlListener;

class EcgRecordControlCallback implements PlaybackControlListener {
	final EcgRealtimeRecordBrowser browser;

	EcgRecordControlCallback(EcgRealtimeRecordBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void resetView() {
		zoomOutAndRefresh();
		moveLeftAndRefresh();
	}

	@Override
	public void refreshAll() {
		// Touch is locked again inside each of the two calls.
		browser.lockTouch();
		zoomInAndRefresh();
		moveRightAndRefresh();
	}

	@Override
	public void zoomInAndRefresh() {
		// Unlike the move methods, zooming does not call centerVertically(); it only raises
		// pendingCenter and pendingReload.
		browser.lockTouch();
		browser.data.zoomOutAction();

		browser.pendingCenter = true;
		browser.pendingReload = true;
	}

	@Override
	public void moveRightAndRefresh() {
		browser.lockTouch();
		browser.data.panBackward();

		browser.centerVertically();
	}

	@Override
	public void zoomOutAndRefresh() {
		browser.lockTouch();
		browser.data.zoomInAction();

		browser.pendingCenter = true;
		browser.pendingReload = true;
	}

	@Override
	public void moveLeftAndRefresh() {
		browser.lockTouch();
		browser.data.panForward();

		browser.centerVertically();
	}
}
