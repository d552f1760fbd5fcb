/*
 * Adapts ScrollCallback to the browser. Scroll distances add to pendingScrollX, and the speed is
 * the waveform model's getPixelsPerMm(). Direction, start and stop go to the optional
 * browserCallback.
 */
package com.valbedor.param.ecg;

import com.valbedor.ecg.measure.ScrollCallback;

class EcgViewCallback implements ScrollCallback {
	final EcgRealtimeRecordBrowser browser;

	EcgViewCallback(EcgRealtimeRecordBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void scroll(float v) {
		browser.pendingScrollX = (int) (browser.pendingScrollX + v);
	}

	@Override
	public float getSpeed() {
		return browser.data.getWaveformModel().getPixelsPerMm();
	}

	@Override
	public void setDirection(int dir) {
		// browserCallback is optional; each forward is a no-op while it is null.
		if (browser.browserCallback != null)
			browser.browserCallback.onChannelChanged(dir);
	}

	@Override
	public void start() {
		if (browser.browserCallback != null)
			browser.browserCallback.onStart();
	}

	@Override
	public void stop() {
		if (browser.browserCallback != null)
			browser.browserCallback.onStop();
	}
}
