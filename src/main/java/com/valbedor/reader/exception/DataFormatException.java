package com.valbedor.reader.exception;

/**
 * Another name for the file-format error (see InvalidSignException).
 */
public class DataFormatException extends ReaderFormatException {

	public DataFormatException(String message) {
		super(message);
	}
}
