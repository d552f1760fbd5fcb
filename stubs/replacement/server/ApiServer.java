// Replacement server for this build (not part of the app): a small working stand-in for the
// app's HTTP server (download/HttpApi), on loopback, answering from in-memory state.
package replacement.server;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ApiServer {
	/** The path prefixes HttpApi.postApi and postApiWithFile put before each endpoint path. */
	private static final String[] PREFIXES = {"/doct/up/api/iphone", "/doct/api/iphone"};

	/** One endpoint: reads the form, works on the state and returns the envelope. */
	public interface Endpoint {
		JSONObject handle(Form form, State state) throws Exception;
	}

	private final Map<String, Endpoint> endpoints = new HashMap<>();
	/** Files the server serves under /files/ (uploads, record zips), by name. */
	private final Map<String, byte[]> files = new HashMap<>();
	private final State state;
	private final HttpServer server;

	private ApiServer(File dataFile, int port) throws IOException, JSONException {
		state = new State(dataFile);
		AccountApi.register(this);
		HospitalApi.register(this);
		WalletApi.register(this);
		RegisterApi.register(this);
		PasswordApi.register(this);
		ContactsApi.register(this);
		ProfileApi.register(this);
		OrgApi.register(this);
		PlazaApi.register(this);
		RecordApi.register(this);
		ReplyApi.register(this);
		PatientRecordsApi.register(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.createContext("/files/", this::serveFile);
		ChatApi.register(this, server);
		server.start();
	}

	/** Starts the server on 127.0.0.1; port 0 takes any free port. */
	public static ApiServer start(File dataFile, int port) throws IOException, JSONException {
		return new ApiServer(dataFile, port);
	}

	public static void main(String[] args) throws Exception {
		ApiServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println(server.baseUrl());
	}

	/** The value for the system property snapecg.api, e.g. http://127.0.0.1:8765 */
	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public State state() {
		return state;
	}

	public void stop() {
		server.stop(0);
	}

	/** Adds an endpoint; the path is written as the app sends it, without the trailing slash. */
	void add(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	/** Keeps the bytes under a new name and returns the URL they are served at. */
	public String store(String name, byte[] bytes) {
		synchronized (files) {
			String stored = (files.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
			files.put(stored, bytes);
			return baseUrl() + "/files/" + stored;
		}
	}

	private void serveFile(HttpExchange exchange) throws IOException {
		byte[] bytes;
		synchronized (files) {
			bytes = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
		}
		System.out.println("[server] GET " + exchange.getRequestURI().getPath() + (bytes == null ? " -> 404" : " -> 200"));
		if (bytes == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static JSONObject reply(int code, String msg, Object data) throws JSONException {
		JSONObject reply = new JSONObject();
		reply.put("code", code);
		reply.put("msg", msg);
		reply.put("data", data == null ? "" : data);
		return reply;
	}

	public static JSONObject ok(Object data) throws JSONException {
		return reply(200, "ok", data);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = exchange.getRequestBody().readAllBytes();
		Form form = Form.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body);
		String endpointPath = null;
		for (String prefix : PREFIXES) {
			if (path.startsWith(prefix + "/")) {
				endpointPath = path.substring(prefix.length());
				break;
			}
		}
		if (endpointPath != null && endpointPath.endsWith("/")) {
			endpointPath = endpointPath.substring(0, endpointPath.length() - 1);
		}
		Endpoint endpoint = endpointPath == null ? null : endpoints.get(endpointPath);
		String answer;
		synchronized (state) {
			JSONObject reply;
			try {
				if (endpoint == null) {
					reply = reply(404, "unknown path " + path, null);
				} else {
					reply = endpoint.handle(form, state);
				}
			} catch (Exception e) {
				reply = errorReply(e);
			}
			answer = reply.toString();
			// keys only: values may be passwords
			System.out.println("[server] " + exchange.getRequestMethod() + " " + path + " " + form.keys()
					+ (form.fileName == null ? "" : " file " + form.fileName + " (" + form.fileBytes.length + " bytes)")
					+ " -> " + reply.optInt("code") + " " + reply.optString("msg"));
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static JSONObject errorReply(Exception e) {
		// 999 is a code no caller maps, so the app takes its generic failure path
		try {
			return reply(999, "server error: " + e, null);
		} catch (JSONException never) {
			throw new IllegalStateException(never);
		}
	}
}
