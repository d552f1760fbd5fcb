/*
 * Converts page units to pixels by multiplying by per-axis factors that subclasses set.
 */
package com.valbedor.render2;

public abstract class UnitScale {
	protected float yScale, xScale;
	protected int dpi;

	public int getDpi() {
		return dpi;
	}

	public float getXScale() {
		return xScale;
	}

	public float toPixelY(float ypage) {
		return yScale * ypage;
	}

	public float toPixelX(float xpage) {
		return xScale * xpage;
	}
}
