package com.valbedor.reader.packet;

/**
 * One beat as read from the file. position is the sample index at the ECG rate from the start of
 * the record; rrInterval is the time since the previous beat in ms (interval holds the same
 * value); type 1 is a normal beat and 0 one to ignore; code is the beat class.
 */
public class RawEcgPacket {

	public int position;
	public int rrInterval;
	public int interval;
	public int type;
	public int code;

	public RawEcgPacket(int position, int rrInterval, int type, int code) {
		this.position = position;
		this.rrInterval = rrInterval;
		this.interval = rrInterval;
		this.type = type;
		this.code = code;
	}
}
