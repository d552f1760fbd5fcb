// Local replacement of the chat SDK for this build: the link to the chat service, played by the
// replacement server's /chat/ endpoints at the address in the system property snapecg.api (no
// link when it is unset). After a login it registers this device for the user and polls every
// 500 ms: messages waiting for the user are delivered through EMChatManager.deliverMessage, and a
// later login of the same user on another device ends the session with
// EMError.USER_LOGIN_ANOTHER_DEVICE. Sent messages are handed to the service for their receiver.
package com.hyphenate.chat;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

class EMRelay implements Runnable {

	private final EMClient client;
	private final String user;
	private final String device = UUID.randomUUID().toString();
	// the service this session talks to, fixed at login
	private final String base = System.getProperty("snapecg.api");
	private volatile boolean running = true;

	private EMRelay(EMClient client, String user) {
		this.client = client;
		this.user = user;
	}

	/** Starts the link for user, or returns null when no service address is set. */
	static EMRelay start(EMClient client, String user) {
		if (System.getProperty("snapecg.api") == null)
			return null;
		EMRelay relay = new EMRelay(client, user);
		Thread thread = new Thread(relay, "chat-relay");
		thread.setDaemon(true);
		thread.start();
		return relay;
	}

	void stop() {
		running = false;
	}

	/** Hands a sent message to the service; false when it can't be reached. */
	static boolean send(EMMessage message) {
		if (System.getProperty("snapecg.api") == null)
			return true;
		try {
			call(System.getProperty("snapecg.api"), "send", "from", message.from, "to", message.to, "body", message.body.getMessage(),
					"attributes", message.attributes.toString(), "time", String.valueOf(message.msgTime));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void run() {
		try {
			call(base, "login", "user", user, "device", device);
			while (running) {
				JSONObject answer = new JSONObject(call(base, "poll", "user", user, "device", device));
				if (!running)
					return;
				if (answer.optBoolean("conflict")) {
					running = false;
					for (EMConnectionListener listener : client.connectionListeners())
						listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
					return;
				}
				JSONArray messages = answer.getJSONArray("messages");
				for (int i = 0; i < messages.length(); i++) {
					JSONObject item = messages.getJSONObject(i);
					EMMessage message = EMMessage.createTxtReceiveMessage(item.getString("body"), item.getString("from"));
					message.attributes = new JSONObject(item.optString("attributes", "{}"));
					client.chatManager().deliverMessage(message);
				}
				Thread.sleep(500);
			}
		} catch (Exception e) {
			// the service went away or the user signed out: the link ends
			running = false;
		}
	}

	private static String call(String base, String action, String... params) throws IOException {
		StringBuilder query = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			query.append(i == 0 ? "" : "&").append(params[i]).append('=')
					.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(base + "/chat/" + action).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		connection.getOutputStream().write(query.toString().getBytes("UTF-8"));
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		}
	}
}
