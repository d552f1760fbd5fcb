package com.valbedor.param.ecg;

import com.valbedor.render.EcgConfig;
import com.valbedor.render.OrientationScale;

/**
 * Scales the measurement markers need. WaveformModel provides them.
 */
public interface EcgWaveConfig {
	double getMsPerPixel();

	OrientationScale getScreenMetrics();

	/**
	 * Pixels per mV; a channel band is twice this.
	 */
	double getChannelHeight();

	EcgConfig getLeadConfig();

	double getMvPerUnit();
}
