package com.valbedor.param.ecg;

/**
 * One beat as the views use it. position (also sampleIndex) is the sample index from the record
 * start; rrInterval is in ms; type 1 is normal and 0 is ignored; code is the beat class. label is
 * the text drawn above the beat: its RR interval.
 */
public class EcgBeat {

	public int position;
	public int sampleIndex;
	public int rrInterval;
	public int type;
	public int code;
	public String label;

	public EcgBeat(int position, int rrInterval, int type, int code) {
		this.position = position;
		this.sampleIndex = position;
		this.rrInterval = rrInterval;
		this.type = type;
		this.code = code;
		this.label = String.valueOf(rrInterval);
	}
}
