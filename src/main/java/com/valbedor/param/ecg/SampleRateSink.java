/*
 * Output side of SampleRateConverter: supplies the resampling ratio and receives each output
 * frame.
 */
package com.valbedor.param.ecg;

public abstract interface SampleRateSink {
	public abstract float getRate();

	public abstract void onSamples(short[] paramArrayOfShort);
}
