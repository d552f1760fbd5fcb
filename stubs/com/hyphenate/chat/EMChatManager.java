// Local replacement of the chat SDK for this build: conversations and messages of the signed-in
// user, kept in EMLocalStore. Sending hands the message to the chat service (EMRelay) and stores
// it; messages from patients come in through deliverMessage (called by the relay), which
// notifies the listeners.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

	private final EMClient client;
	private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
	// Conversations of the signed-in user, read from the store on first use after a login.
	private Map<String, EMConversation> conversations;

	EMChatManager(EMClient client) {
		this.client = client;
	}

	synchronized void reset() {
		conversations = null;
	}

	private Map<String, EMConversation> conversations() {
		if (conversations == null) {
			String user = client.getCurrentUser();
			conversations = user == null ? new HashMap<String, EMConversation>() : client.store().loadConversations(user);
		}
		return conversations;
	}

	public synchronized Map<String, EMConversation> getAllConversations() {
		return new HashMap<>(conversations());
	}

	/** The conversation with username; an empty one is made when there is none yet. */
	public synchronized EMConversation getConversation(String username) {
		EMConversation conversation = conversations().get(username);
		if (conversation == null) {
			conversation = new EMConversation(username);
			conversations().put(username, conversation);
		}
		return conversation;
	}

	/** Drops the conversation from the list; its messages stay stored unless deleteMessages. */
	public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
		conversations().remove(username);
		if (deleteMessages && client.getCurrentUser() != null)
			client.store().deleteMessages(client.getCurrentUser(), username);
		return true;
	}

	/** Stores the message in the conversation with its receiver. Fails when no one is signed in. */
	public void sendMessage(EMMessage message) {
		String user = client.getCurrentUser();
		synchronized (this) {
			message.from = user;
			if (user != null && EMRelay.send(message)) {
				getConversation(message.to).addMessage(message);
				message.status = EMMessage.Status.SUCCESS;
				client.store().saveMessage(user, message.to, message);
			} else {
				message.status = EMMessage.Status.FAIL;
			}
		}
		if (message.statusCallback != null) {
			if (message.status == EMMessage.Status.SUCCESS)
				message.statusCallback.onSuccess();
			else
				message.statusCallback.onError(201, user == null ? "not signed in" : "chat service unreachable");
		}
	}

	/** Records that the received message msgId from username was read. */
	public synchronized void ackMessageRead(String username, String msgId) throws HyphenateException {
		EMConversation conversation = conversations().get(username);
		EMMessage message = conversation == null ? null : conversation.getMessage(msgId);
		if (message == null)
			throw new HyphenateException("no message " + msgId + " from " + username);
		message.acked = true;
		client.store().updateMessage(message);
	}

	/**
	 * Delivers a message that arrived for the signed-in user (see EMMessage.createTxtReceiveMessage):
	 * stores it as unread in the conversation with its sender and notifies the listeners.
	 */
	void deliverMessage(EMMessage message) throws HyphenateException {
		String user = client.getCurrentUser();
		if (user == null)
			throw new HyphenateException("not signed in");
		synchronized (this) {
			message.to = user;
			getConversation(message.from).addMessage(message);
			client.store().saveMessage(user, message.from, message);
		}
		for (EMMessageListener listener : listeners)
			listener.onMessageReceived(Collections.singletonList(message));
	}

	public void addMessageListener(EMMessageListener listener) {
		listeners.add(listener);
	}

	public void removeMessageListener(EMMessageListener listener) {
		listeners.remove(listener);
	}

	void markAllMessagesAsRead(EMConversation conversation) {
		if (client.getCurrentUser() != null)
			client.store().markRead(client.getCurrentUser(), conversation.getUserName());
	}

	void removeMessage(String msgId) {
		client.store().deleteMessage(msgId);
	}
}
