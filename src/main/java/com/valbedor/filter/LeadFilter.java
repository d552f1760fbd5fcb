package com.valbedor.filter;

/**
 * Tells moving from resting accelerometer points. Feed one window's points in time order; a point
 * matches when it differs from the one before by more than the level allows.
 */
public class LeadFilter {

	final float threshold;
	final int pointsPerSecond;
	float lastX, lastY, lastZ;
	boolean hasLast = false;

	public LeadFilter(FilterLevel level, int pointsPerSecond) {
		this.threshold = level.threshold;
		this.pointsPerSecond = pointsPerSecond;
	}

	/**
	 * Values are in g. The change to the previous point is scaled to g per second. The first point
	 * of a window never matches.
	 */
	public boolean matches(float x, float y, float z) {
		boolean moving = false;
		if (hasLast) {
			float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
			float change = (float) Math.sqrt(dx * dx + dy * dy + dz * dz) * pointsPerSecond;
			moving = change > threshold;
		}
		lastX = x;
		lastY = y;
		lastZ = z;
		hasLast = true;
		return moving;
	}

	/**
	 * Raw count to g, e.g. 256 × 0.0039 = 0.998. A factor of 0 gives 0.
	 */
	public static float scale(short raw, float factor) {
		return raw * factor;
	}
}
