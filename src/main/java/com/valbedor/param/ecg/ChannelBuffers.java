/*
 * Holds one sample buffer per channel of a lead mode, all with the same capacity, and spreads each
 * incoming multi-channel frame across them.
 */
package com.valbedor.param.ecg;

public class ChannelBuffers {
	SampleBuffer[] buffers;
	int capacity = 0;

	public ChannelBuffers(EcgLeadMode mode, int capacity) {
		this.capacity = capacity;
		this.buffers = new SampleBuffer[EcgLeadMode.countChannels(mode)];
		if (this.buffers != null)
			for (int i = 0; i < this.buffers.length; i++)
				this.buffers[i] = new SampleBuffer(this.capacity, (short) 0,
						true);
	}

	public void append(short[] samples) {
		// samples needs one element per buffer; element i goes to buffer i.
		for (int i = 0; i < this.buffers.length; i++)
			this.buffers[i].append(samples[i]);
	}

	public int getCapacity() {
		return this.capacity;
	}

	public SampleBuffer[] getBuffers() {
		return this.buffers;
	}
}
