package com.valbedor.reader.parser;

/**
 * Accelerometer points (data type 22): x, y and z as raw signed counts. DataParser calls
 * addLeadSamples. Readers name the method in one of three ways, so each name hands on to the next
 * and a reader overrides the one it uses.
 */
public interface HeaderCallback {

	default void addLeadSamples(short x, short y, short z) {
		onHeader(x, y, z);
	}

	default void onHeader(short x, short y, short z) {
		onTriple(x, y, z);
	}

	default void onTriple(short x, short y, short z) {
	}
}
