package com.valbedor.reader;

/**
 * 采样信息
 * 
 */
public class FrameInfo {

	/**
	 * One data type's settings, copied from the same index of FileHeader's parallel arrays.
	 */
	public byte id;
	public byte compress;
	public byte sample;
	public byte precision;
	public byte voltage;
	public byte gain;
	/**
	 * The sample rate code again, as FileHeader.getItem gives it.
	 */
	public byte value;
}
