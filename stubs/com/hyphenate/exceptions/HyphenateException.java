// Local replacement of the chat SDK for this build: error of a chat operation.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

	public HyphenateException(String message) {
		super(message);
	}
}
