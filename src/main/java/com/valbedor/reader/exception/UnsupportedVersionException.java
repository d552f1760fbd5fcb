package com.valbedor.reader.exception;

/**
 * The version byte after the sign is not one MedReader reads. Callers catch it under any of its
 * supertypes.
 */
public class UnsupportedVersionException extends ReaderDataException {

	public UnsupportedVersionException(byte version) {
		super("Reader err --- unsupported version:" + version);
	}
}
