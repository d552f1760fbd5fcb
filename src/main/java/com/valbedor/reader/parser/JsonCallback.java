package com.valbedor.reader.parser;

import com.valbedor.reader.packet.RawEcgPacket;

/**
 * Beats (data type 23) in the order they occur. DataParser calls onEventReceived. Readers name the
 * method in one of three ways, so each name hands on to the next and a reader overrides the one it
 * uses.
 */
public interface JsonCallback {

	default void onEventReceived(RawEcgPacket beat) {
		onBeat(beat);
	}

	default void onBeat(RawEcgPacket beat) {
		addBeat(beat);
	}

	default void addBeat(RawEcgPacket beat) {
	}
}
