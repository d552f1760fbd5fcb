/*
 * Plain mutable holder for a point's x and y position and its sample value.
 */
package com.valbedor.param.ecg;

public class EcgPoint {
	public float x;
	public float y;
	public float value;
}
