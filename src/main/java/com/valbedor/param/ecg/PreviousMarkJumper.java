/*
 * Run on a new thread by the browser's mark touch handling, it moves the view to the timestamp of
 * the mark tracker's current mark, logs format errors, then hides the tip so the next jump can
 * start.
 */
package com.valbedor.param.ecg;

import com.valbedor.reader.exception.DataFormatException;
import com.valbedor.reader.exception.UnsupportedVersionException;

class PreviousMarkJumper implements Runnable {
	final EcgRealtimeRecordBrowser browser;

	PreviousMarkJumper(EcgRealtimeRecordBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void run() {
		long state = this.browser.markTracker.current().getTimestamp();
		try {
			this.browser.setOffsetPackageNum(state);
		} catch (DataFormatException e) {
			e.printStackTrace();
		} catch (UnsupportedVersionException e) {
			e.printStackTrace();
		}
		this.browser.tipOverlay.hide();
	}
}
