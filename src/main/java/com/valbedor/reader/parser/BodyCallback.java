package com.valbedor.reader.parser;

/**
 * ECG frames (data types 0, 1 and 2): one fresh array per sample time with 1, 3 or 8 values, 12-bit
 * with 2048 as zero. Receivers may keep and change the array. DataParser calls addEcgData. Readers
 * name the method in one of three ways, so each name hands on to the next and a reader overrides
 * the one it uses.
 */
public interface BodyCallback {

	default void addEcgData(short[] frame) {
		onSamples(frame);
	}

	default void onSamples(short[] frame) {
		addWaveform(frame);
	}

	default void addWaveform(short[] frame) {
	}
}
