package com.valbedor.reader.exception;

/**
 * Another name for the file-format error (see InvalidSignException).
 */
public class ReaderFormatException extends ReaderException {

	public ReaderFormatException(String message) {
		super(message);
	}
}
