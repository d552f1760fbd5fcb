// Local replacement of the chat SDK for this build: the error codes the app tells apart.
package com.hyphenate;

public class EMError {

	public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}
