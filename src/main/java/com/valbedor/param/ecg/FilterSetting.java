package com.valbedor.param.ecg;

/**
 * Supplies the motion check level: 1, 2 or 3.
 */
public interface FilterSetting {
	int getLevel();
}
