/*
 * Resamples a stream of multi-channel frames by the ratio the sink reports, all under one lock: a
 * ratio of 1 forwards each frame, above 1 it averages groups of buffered frames into one, and
 * below 1 it repeats each frame. The fractional part of the ratio builds up in fraction and adds
 * an extra frame to a group, or an extra repeat, each time it reaches 1.
 */
package com.valbedor.param.ecg;

import java.util.LinkedList;

public class SampleRateConverter {
	float fraction = 0.0F;
	Object lock = new Object();
	SampleRateSink sink;
	LinkedList pending = new LinkedList();

	public SampleRateConverter(SampleRateSink sink) {
		this.sink = sink;
	}

	public void push(short[] samples) {
		if (samples == null)
			return;
		synchronized (this.lock) {
			float rate = this.sink.getRate();
			if (rate == 1.0F) {
				this.sink.onSamples(samples);
			} else {
				int needed;
				int available;
				if (rate > 1.0F) {
					this.pending.add(samples);
					available = this.pending.size();
					needed = (int) rate;
					// Example with rate 2.5: two groups of 2 frames push fraction to 0.5 and then
					// 1.0, and the next group takes 3 frames and sets it back to 0.5.
					if (this.fraction >= 1.0F) {
						if (available >= needed + 1) {
							this.sink.onSamples(average(this.pending,
									needed + 1));
							this.fraction -= 1.0F;
							this.fraction = (rate - (needed + 1) + 1.0F + this.fraction);
						}
					} else if (available >= needed) {
						this.sink.onSamples(average(this.pending, needed));
						this.fraction = (this.fraction + (rate - needed));
					}
				} else if (rate < 1.0F) {
					// E.g. rate 0.4 gives an inverse of 2.5, so each frame is sent twice and every
					// second frame a third time.
					float inverse = 1.0F / rate;
					int count = (int) inverse;
					for (int i = 0; i < count; i++)
						this.sink.onSamples(samples);
					this.fraction = (this.fraction + (inverse - count));
					if (this.fraction >= 1.0F) {
						this.fraction -= 1.0F;
						this.sink.onSamples(samples);
					}
				}
			}
		}
	}

	/**
	 * Sums into a copy of the first polled array, so the stored frames stay unchanged. The short
	 * sums wrap if they overflow.
	 */
	public short[] average(LinkedList buffer, int count) {
		short[] result = (short[]) null;
		for (int i = 0; i < count; i++) {
			if (result == null) {
				result = ((short[]) buffer.poll()).clone();
			} else {
				short[] next = (short[]) buffer.poll();
				for (int j = 0; j < result.length; j++)
					result[j] += next[j];
			}
		}
		if (count > 1) {
			for (int j = 0; j < result.length; j++)
				result[j] = ((short) (result[j] / count));
		}
		return result;
	}
}
