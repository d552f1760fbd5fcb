package com.valbedor.param.ecg;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.valbedor.ecg.measure.IntervalMarkerView;
import com.valbedor.ecg.measure.MeasureDataSource;
import com.valbedor.ecg.measure.WaveMarkerView;

/**
 * Shows one set of measurement markers at a time and passes touches and drawing to it.
 */
public class CursorController {

	WaveMarkerView waveView;
	IntervalMarkerView intervalView;

	public boolean isActive() {
		return this.waveView != null || this.intervalView != null;
	}

	/**
	 * Wave markers: P, PR, QRS and per-channel amplitudes from the data source.
	 */
	public void start(EcgWaveConfig config, Rect bounds, MeasureDataSource source) {
		stop();
		this.waveView = new WaveMarkerView(config, bounds, source);
	}

	/**
	 * Interval markers: four intervals in ms.
	 */
	public void start(EcgWaveConfig config, Rect bounds) {
		stop();
		this.intervalView = new IntervalMarkerView(config, bounds);
	}

	public void stop() {
		this.waveView = null;
		this.intervalView = null;
	}

	public void onTouchEvent(MotionEvent event) {
		WaveMarkerView wave = this.waveView;
		IntervalMarkerView interval = this.intervalView;
		if (wave != null)
			wave.onTouch(event);
		if (interval != null)
			interval.onTouch(event);
	}

	/**
	 * Runs on the render thread, so the views are read once.
	 */
	public void draw(Canvas canvas) {
		WaveMarkerView wave = this.waveView;
		IntervalMarkerView interval = this.intervalView;
		if (wave != null)
			wave.draw(canvas);
		if (interval != null)
			interval.draw(canvas);
	}
}
