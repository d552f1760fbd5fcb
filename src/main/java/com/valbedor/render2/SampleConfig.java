/*
 * Holds sampling parameters and derives the microvolts per count and the mid-scale count used as a
 * curve's zero.
 */
package com.valbedor.render2;

import android.util.Log;

public class  SampleConfig {
	private int range = 3;// in V.
	private int maxBit = 4096;
	private int sampleRate = 200;
	private float uvPerBit = 0;
	private int midBit = 0;
	private int length = 200;

	/**
	 * Range in microvolts divided by maxBit and by sampleRate: 3 V, 4096 and 200 give 3.662.
	 */
	float computeUvPerBit() {
		int uV = range * 1000 * 1000;
		return (float) uV / maxBit / sampleRate;
	}

	public void configure(int rangeInV, int maxBit,// max sampled value.
			int sampleRate, int dataLength) {
		this.range = rangeInV;
		this.maxBit = maxBit;
		this.midBit = maxBit / 2;
		this.sampleRate = sampleRate;
		this.length = dataLength;
		this.uvPerBit = computeUvPerBit();
		Log.i(this.getClass().getSimpleName(), "set---  uvPerBit="+uvPerBit+",maxBit="+maxBit);
	}

	public int getLength() {
		return length;
	}

	public int getMidBit() {
		return midBit;
	}
	/**
	 * Returns 0 until configure has set uvPerBit.
	 */
	public float toVoltage(float mv) {
		return uvPerBit/1000*mv;
	}
}
