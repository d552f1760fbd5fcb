package com.valbedor.param.ecg;

import com.valbedor.reader.error.FormatException;
import com.valbedor.reader.error.IndexException;

class OffsetPackageLoader implements Runnable {
	final EcgRealtimeRecordBrowser browser;

	OffsetPackageLoader(EcgRealtimeRecordBrowser browser) {
		this.browser = browser;
	}

	/**
	 * onLoaded is called even when setting the offset throws, so a load listener is never left
	 * waiting.
	 */
	@Override
	public void run() {
		long offsetSecond = browser.source.getPanel().getRecordStartTime();
		try {
			browser.setOffsetPackageNum(offsetSecond);
		} catch (FormatException e) {
			e.printStackTrace();
		} catch (IndexException e) {
			e.printStackTrace();
		}
		browser.loadListener.onLoaded();
	}
}
