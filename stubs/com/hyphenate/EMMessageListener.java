// Local replacement of the chat SDK for this build: told of messages delivered to this device.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

	/** Called on the thread that delivered the messages. */
	void onMessageReceived(List<EMMessage> messages);
}
