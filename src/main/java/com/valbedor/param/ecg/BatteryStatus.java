/*
 * Maps each battery status constant to a fixed integer code, with -1 for NO.
 */
package com.valbedor.param.ecg;

public enum BatteryStatus {
	NO(-1), BAT(3), BAT_TEMP(4), BAT_ACC(5), BAT_TEMP_ACC(6);

	public final int code;

	private BatteryStatus(int code) {
		this.code = code;
	}
}
