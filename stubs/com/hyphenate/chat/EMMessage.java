// Local replacement of the chat SDK for this build: a one-to-one text message with attributes.
// Sent messages come from createTxtSendMessage; received ones from createTxtReceiveMessage, handed
// to EMChatManager.deliverMessage.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class EMMessage implements Parcelable {

	public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE }

	public enum Direct { SEND, RECEIVE }

	/**
	 * This stub's ChatType has only Chat, so every message here is one-to-one; the SDK's enum also
	 * has group chat and chat room values.
	 */
	public enum ChatType { Chat }

	public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

	String msgId;
	String from;
	String to;
	Direct direct;
	EMTextMessageBody body;
	JSONObject attributes = new JSONObject();
	long msgTime;
	Status status = Status.CREATE;
	boolean acked;
	boolean unread;
	EMCallBack statusCallback;

	EMMessage() {
	}

	public static EMMessage createTxtSendMessage(String content, String username) {
		EMMessage message = create(content, Direct.SEND);
		message.to = username;
		return message;
	}

	/** A text message from username to the signed-in user, not yet read. */
	static EMMessage createTxtReceiveMessage(String content, String username) {
		EMMessage message = create(content, Direct.RECEIVE);
		message.from = username;
		message.unread = true;
		message.status = Status.SUCCESS;
		return message;
	}

	private static EMMessage create(String content, Direct direct) {
		EMMessage message = new EMMessage();
		message.msgId = UUID.randomUUID().toString();
		message.direct = direct;
		message.body = new EMTextMessageBody(content);
		message.msgTime = System.currentTimeMillis();
		return message;
	}

	public void setAttribute(String name, boolean value) {
		try {
			attributes.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void setAttribute(String name, JSONObject value) {
		try {
			attributes.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		return attributes.optBoolean(name, defaultValue);
	}

	public Type getType() {
		// Always TXT in this stub, whatever the message holds, while the SDK's EMMessage reports
		// the message's own type, such as image or voice.
		return Type.TXT;
	}

	public ChatType getChatType() {
		return ChatType.Chat;
	}

	public Direct direct() {
		return direct;
	}

	public Status status() {
		return status;
	}

	public EMMessageBody getBody() {
		return body;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFrom() {
		return from;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public boolean isAcked() {
		return acked;
	}

	public void setAcked(boolean acked) {
		this.acked = acked;
	}

	/** Told when sending this message has succeeded or failed. */
	public void setMessageStatusCallback(EMCallBack callback) {
		statusCallback = callback;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(msgId);
		out.writeString(from);
		out.writeString(to);
		out.writeInt(direct.ordinal());
		out.writeString(body.getMessage());
		out.writeString(attributes.toString());
		out.writeLong(msgTime);
		out.writeInt(status.ordinal());
		out.writeInt(acked ? 1 : 0);
		out.writeInt(unread ? 1 : 0);
	}

	public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
		@Override
		public EMMessage createFromParcel(Parcel in) {
			EMMessage message = new EMMessage();
			message.msgId = in.readString();
			message.from = in.readString();
			message.to = in.readString();
			message.direct = Direct.values()[in.readInt()];
			message.body = new EMTextMessageBody(in.readString());
			try {
				message.attributes = new JSONObject(in.readString());
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			message.msgTime = in.readLong();
			message.status = Status.values()[in.readInt()];
			message.acked = in.readInt() != 0;
			message.unread = in.readInt() != 0;
			return message;
		}

		@Override
		public EMMessage[] newArray(int size) {
			return new EMMessage[size];
		}
	};
}
