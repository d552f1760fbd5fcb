package com.valbedor.reader.exception;

/**
 * Top of the file-format errors. The names below it are the same fault under the names different
 * callers catch; InvalidSignException is the one thrown.
 */
public class ReaderException extends Exception {

	public ReaderException(String message) {
		super(message);
	}
}
