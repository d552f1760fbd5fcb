package com.valbedor.reader.parser;

/**
 * Temperature values (data type 21) in 0.1 °C. DataParser calls addPacerSample. Readers name the
 * method in one of three ways, so each name hands on to the next and a reader overrides the one it
 * uses.
 */
public interface FooterCallback {

	default void addPacerSample(short value) {
		onStatus(value);
	}

	default void onStatus(short value) {
		onValue(value);
	}

	default void onValue(short value) {
	}
}
