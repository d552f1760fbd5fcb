// Replacement server for this build (not part of the app): the chat service that the chat SDK
// replacement (stubs/com/hyphenate/chat/EMRelay) links to, under /chat/. It keeps one session
// (device) per user, queues messages for their receivers in "chat_messages" (the data file may
// hold messages waiting from the start) and hands them over when the receiver polls.
package replacement.server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

public class ChatApi {

	private final State state;

	private ChatApi(State state) {
		this.state = state;
	}

	static void register(ApiServer server, com.sun.net.httpserver.HttpServer http) {
		ChatApi chat = new ChatApi(server.state());
		http.createContext("/chat/", chat::serve);
	}

	/** Queues a text message from one chat user to another, as a patient's app or the service sends it. */
	public static void post(State state, String from, String to, String body, String attributes) throws JSONException {
		JSONObject message = new JSONObject();
		message.put("from", from);
		message.put("to", to);
		message.put("body", body);
		message.put("attributes", attributes == null ? "{}" : attributes);
		message.put("time", System.currentTimeMillis());
		message.put("delivered", false);
		state.list("chat_messages").put(message);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String action = exchange.getRequestURI().getPath().substring("/chat/".length());
		Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		JSONObject answer = new JSONObject();
		int status = 200;
		try {
			synchronized (state) {
				switch (action) {
					case "login":
						JSONObject session = state.find("chat_sessions", "user", form.get("user"));
						if (session == null) {
							session = new JSONObject().put("user", form.get("user"));
							state.list("chat_sessions").put(session);
						}
						session.put("device", form.get("device"));
						break;
					case "poll":
						poll(form, answer);
						break;
					case "send":
						post(state, form.get("from"), form.get("to"), form.get("body"), form.get("attributes"));
						break;
					default:
						status = 404;
				}
			}
		} catch (JSONException e) {
			status = 500;
		}
		if (!"poll".equals(action)) {
			System.out.println("[server] chat " + action + " " + (form.containsKey("to") ? form.get("from") + " to " + form.get("to") : form.get("user")) + " -> " + status);
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The messages waiting for the user, or conflict when the user signed in on another device since. */
	private void poll(Map<String, String> form, JSONObject answer) throws JSONException {
		JSONObject session = state.find("chat_sessions", "user", form.get("user"));
		boolean conflict = session != null && !session.optString("device").equals(form.get("device"));
		answer.put("conflict", conflict);
		JSONArray out = new JSONArray();
		if (!conflict) {
			JSONArray messages = state.list("chat_messages");
			for (int i = 0; i < messages.length(); i++) {
				JSONObject message = messages.getJSONObject(i);
				if (message.optString("to").equals(form.get("user")) && !message.optBoolean("delivered")) {
					message.put("delivered", true);
					out.put(message);
				}
			}
		}
		answer.put("messages", out);
	}

	private static Map<String, String> parse(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
