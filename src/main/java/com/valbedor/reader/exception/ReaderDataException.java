package com.valbedor.reader.exception;

/**
 * Another name for the file-version error (see UnsupportedVersionException).
 */
public class ReaderDataException extends ReaderStateException {

	public ReaderDataException(String message) {
		super(message);
	}
}
