// Replacement server for this build (not part of the app): the in-memory state, loaded from
// the JSON data file named at start. Each top-level key holds a list ("doctors", "patients",
// ...); lists the server fills itself (e.g. "login_log") are made on first use.
package replacement.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class State {
	private final JSONObject root;

	public State(File dataFile) throws IOException, JSONException {
		root = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
	}

	public JSONArray list(String name) throws JSONException {
		JSONArray list = root.optJSONArray(name);
		if (list == null) {
			list = new JSONArray();
			root.put(name, list);
		}
		return list;
	}

	/** The first element of the list whose key has this value, or null. */
	public JSONObject find(String name, String key, String value) throws JSONException {
		JSONArray list = list(name);
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.getJSONObject(i);
			if (item.optString(key).equals(value)) {
				return item;
			}
		}
		return null;
	}
}
