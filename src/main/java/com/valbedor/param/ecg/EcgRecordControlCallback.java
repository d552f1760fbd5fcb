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
		browser.lockTouch();
		zoomInAndRefresh();
		moveRightAndRefresh();
	}

	@Override
	public void zoomInAndRefresh() {
		// Unlike the move methods, zooming does not call refresh(); it only raises needsRedraw and
		// needsReload.
		browser.lockTouch();
		browser.data.zoomOutAction();

		browser.needsRedraw = true;
		browser.needsReload = true;
	}

	@Override
	public void moveRightAndRefresh() {
		browser.lockTouch();
		browser.data.panBackward();

		browser.refresh();
	}

	@Override
	public void zoomOutAndRefresh() {
		browser.lockTouch();
		browser.data.zoomInAction();

		browser.needsRedraw = true;
		browser.needsReload = true;
	}

	@Override
	public void moveLeftAndRefresh() {
		browser.lockTouch();
		browser.data.panForward();

		browser.refresh();
	}
}
