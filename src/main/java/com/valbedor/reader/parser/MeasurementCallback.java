package com.valbedor.reader.parser;

/**
 * Measurement record (data type 30): heart rate, then four further values. DataParser calls
 * onStatusChanged. Readers name the method in one of three ways, so each name hands on to the next
 * and a reader overrides the one it uses.
 */
public interface MeasurementCallback {

	default void onStatusChanged(int heartRate, int second, int third, int fourth, int fifth) {
		onEvent(heartRate, second, third, fourth, fifth);
	}

	default void onEvent(int heartRate, int second, int third, int fourth, int fifth) {
		onMeasure(heartRate, second, third, fourth, fifth);
	}

	default void onMeasure(int heartRate, int second, int third, int fourth, int fifth) {
	}
}
