package com.valbedor.param.ecg;

import com.valbedor.render.EcgConfig;
import com.valbedor.render.OrientationScale;
import com.valbedor.render.ScaleFactors;

/**
 * Paper speed and gain of the browser, and the screen scales that follow from them. Speed starts
 * at 25 mm/s (12.5, 25, 50) and gain at 10 mm/mV (5, 10, 20); the steps stop at the ends.
 */
public class WaveformModel implements EcgWaveConfig {

	static final float[] SPEEDS = { 12.5F, 25F, 50F };
	static final float[] GAINS = { 5F, 10F, 20F };

	OrientationScale screen;
	EcgConfig collector;
	Viewport viewport;
	int speedIndex = 1;
	int gainIndex = 1;

	public WaveformModel(OrientationScale screen, EcgConfig collector, Viewport viewport) {
		this.screen = screen;
		this.collector = collector;
		this.viewport = viewport;
		updateViewport();
	}

	public float getSpeedMmPerS() {
		return SPEEDS[this.speedIndex];
	}

	public float getGainMmPerMv() {
		return GAINS[this.gainIndex];
	}

	/**
	 * Speed times the screen's horizontal pixels per mm.
	 */
	public float getPixelsPerSecond() {
		return getSpeedMmPerS() * this.screen.getScaleX();
	}

	/**
	 * Same as getPixelsPerSecond; the panel reads it under this name.
	 */
	public float getPixelsPerMm() {
		return getPixelsPerSecond();
	}

	/**
	 * Samples per pixel, e.g. 500 Hz at 400 px/s gives 1.25.
	 */
	public float getRate() {
		return this.collector.getSampleRate() / getPixelsPerSecond();
	}

	public ScaleFactors getScales() {
		return this.screen;
	}

	/**
	 * Pixels per mV: gain times the screen's vertical pixels per mm.
	 */
	public double getScaleValue() {
		return getGainMmPerMv() * this.screen.getScaleY();
	}

	/** Faster paper. */
	public void zoomIn() {
		if (this.speedIndex < SPEEDS.length - 1)
			this.speedIndex++;
	}

	/** Slower paper. */
	public void zoomOut() {
		if (this.speedIndex > 0)
			this.speedIndex--;
	}

	/** Higher gain. */
	public void panForward() {
		if (this.gainIndex < GAINS.length - 1)
			this.gainIndex++;
		updateViewport();
	}

	/** Lower gain. */
	public void panBackward() {
		if (this.gainIndex > 0)
			this.gainIndex--;
		updateViewport();
	}

	void updateViewport() {
		this.viewport.setScale(getScaleValue() * getMvPerUnit());
	}

	@Override
	public double getMsPerPixel() {
		return 1000.0 / getPixelsPerSecond();
	}

	@Override
	public OrientationScale getScreenMetrics() {
		return this.screen;
	}

	@Override
	public double getChannelHeight() {
		return getScaleValue();
	}

	@Override
	public EcgConfig getLeadConfig() {
		return this.collector;
	}

	/**
	 * The collector's interval is µV per unit, about 3.662.
	 */
	@Override
	public double getMvPerUnit() {
		return this.collector.getInterval() / 1000.0;
	}
}
