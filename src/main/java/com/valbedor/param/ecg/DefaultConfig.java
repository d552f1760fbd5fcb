/*
 * Holds one mutable setting, a default sample rate of 501.
 */
package com.valbedor.param.ecg;

public class DefaultConfig {
	public short sampleRate = 501;
}
