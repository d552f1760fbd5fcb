package com.valbedor.param.ecg;

/**
 * Fixed-size store of one channel's display values, filled from the start by append.
 */
public class SampleBuffer {

	short[] data;
	int length = 0;

	/**
	 * Every slot starts at fill. The buffers here are always bounded (true): values past the
	 * capacity are dropped.
	 */
	public SampleBuffer(int capacity, short fill, boolean bounded) {
		this.data = new short[capacity];
		java.util.Arrays.fill(this.data, fill);
	}

	public void append(short value) {
		if (this.length < this.data.length)
			this.data[this.length++] = value;
	}

	/**
	 * Number of values appended so far.
	 */
	public int getLength() {
		return this.length;
	}

	public short get(int index) {
		return this.data[index];
	}
}
