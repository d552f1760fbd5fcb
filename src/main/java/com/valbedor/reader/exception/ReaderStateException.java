package com.valbedor.reader.exception;

/**
 * Top of the file-version errors. The names below it are the same fault under the names different
 * callers catch; UnsupportedVersionException is the one thrown.
 */
public class ReaderStateException extends Exception {

	public ReaderStateException(String message) {
		super(message);
	}
}
