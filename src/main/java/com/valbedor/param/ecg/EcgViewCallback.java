package com.valbedor.param.ecg;

import com.valbedor.ecg.measure.ScrollCallback;

class EcgViewCallback implements ScrollCallback {
	final EcgRealtimeRecordBrowser browser;

	EcgViewCallback(EcgRealtimeRecordBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void scroll(float v) {
		// The sum is truncated to int on every call, so steps smaller than one pixel are lost.
		browser.scrollX = (int) (browser.scrollX + v);
	}

	@Override
	public float getSpeed() {
		// Speed is reported as the waveform model's pixels per mm.
		return browser.data.getWaveformModel().getPixelsPerMm();
	}

	@Override
	public void setDirection(int dir) {
		// viewListener is optional; each forward is a no-op while it is null.
		if (browser.viewListener != null)
			browser.viewListener.setDirection(dir);
	}

	@Override
	public void start() {
		if (browser.viewListener != null)
			browser.viewListener.start();
	}

	@Override
	public void stop() {
		if (browser.viewListener != null)
			browser.viewListener.stop();
	}
}
