// Local replacement of the chat SDK for this build: told when the connection to the chat service
// ends, e.g. with EMError.USER_LOGIN_ANOTHER_DEVICE when the account signed in elsewhere.
package com.hyphenate;

public interface EMConnectionListener {

	void onConnected();

	/** Called on the relay's thread. */
	void onDisconnected(int error);
}
