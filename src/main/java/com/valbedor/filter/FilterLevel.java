package com.valbedor.filter;

/**
 * Motion check levels 1..3. size is the window in seconds that is searched for motion; threshold
 * is the change of acceleration, in g per second, that counts as motion. Higher levels search
 * wider and react to smaller changes.
 */
public enum FilterLevel {
	LOW(1, 2.0f), MID(2, 1.0f), HIGH(3, 0.5f);

	public final int size;
	final float threshold;

	private FilterLevel(int size, float threshold) {
		this.size = size;
		this.threshold = threshold;
	}
}
