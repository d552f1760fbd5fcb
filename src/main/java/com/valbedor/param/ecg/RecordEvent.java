package com.valbedor.param.ecg;

/**
 * A mark in the record, at a sample number counted from the record start.
 */
public class RecordEvent {

	long timestamp;

	public RecordEvent(long timestamp) {
		this.timestamp = timestamp;
	}

	public RecordEvent(RecordEvent other) {
		this.timestamp = other.timestamp;
	}

	public long getTimestamp() {
		return this.timestamp;
	}
}
