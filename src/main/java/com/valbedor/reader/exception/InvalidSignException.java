package com.valbedor.reader.exception;

import com.valbedor.reader.SeekableDataInput;

/**
 * The file does not start with the sign "MED". Thrown by MedReader; callers catch it under any of
 * its supertypes.
 */
public class InvalidSignException extends DataFormatException {

	public InvalidSignException(SeekableDataInput input) {
		super("Reader err --- sign is not MED");
	}
}
