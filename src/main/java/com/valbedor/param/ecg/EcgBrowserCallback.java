/*
 * Receives notifications from the browser: onOffset gets the vertical offset change, onScroll gets
 * the scroll deltas, and onPackageChanged gets the sample, event flag, serial number and time
 * text.
 */
package com.valbedor.param.ecg;

public abstract interface EcgBrowserCallback {
	public abstract void onStart();

	public abstract void onOffset(int paramInt);

	public abstract void onScroll(int paramInt1, int paramInt2);

	public abstract void onPackageChanged(short paramShort,
			boolean paramBoolean, int paramInt, String paramString);

	public abstract void onStop();

	public abstract void onChannelChanged(int paramInt);
}
