/*
 * Takes an integer position; the browser passes it to the record panel in load.
 */
package com.valbedor.param.ecg;

public abstract interface PositionListener {
	public abstract void onPosition(int paramInt);
}
