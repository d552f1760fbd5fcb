// Local replacement of the chat UI kit for this build: message helpers.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseCommonUtils {

	/** The text a conversation list shows for message; every message here is a text message. */
	public static String getMessageDigest(EMMessage message, Context context) {
		return ((EMTextMessageBody) message.getBody()).getMessage();
	}
}
