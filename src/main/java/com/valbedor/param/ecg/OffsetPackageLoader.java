package com.valbedor.param.ecg;

import com.valbedor.reader.exception.DataFormatException;
import com.valbedor.reader.exception.UnsupportedVersionException;

class OffsetPackageLoader implements Runnable {
	final EcgRealtimeRecordBrowser browser;

	OffsetPackageLoader(EcgRealtimeRecordBrowser browser) {
		this.browser = browser;
	}

	/**
	 * Jumps to the tracker's next mark, a sample number. The tip is hidden even when setting the
	 * offset throws.
	 */
	@Override
	public void run() {
		long offsetSecond = browser.markTracker.next().getTimestamp();
		try {
			browser.setOffsetPackageNum(offsetSecond);
		} catch (DataFormatException e) {
			e.printStackTrace();
		} catch (UnsupportedVersionException e) {
			e.printStackTrace();
		}
		browser.tipOverlay.hide();
	}
}
