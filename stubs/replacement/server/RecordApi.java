// Replacement server for this build (not part of the app): a doctor's ECG records. Each record
// (sample data key "records": patient, doctor, times, duration, state) gets its ECG file written
// by EcgFile on first request and served as the zip the app downloads; the record-info answer
// gives its URL. Collections are kept per doctor under "collections".
package replacement.server;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecordApi {
	/** Record keys that only steer the file the server writes. */
	private static final String[] SERVER_ONLY = {"leads", "sample_rate", "temperature", "moving_seconds", "marked_seconds"};
	private static final int[] RATES = {100, 128, 200, 256, 500, 512};

	static void register(ApiServer server) {
		server.add("/doctor/GetTwoRecordInfo", (form, state) -> recordInfo(server, form, state));
		server.add("/doctor/collection", RecordApi::collection);
	}

	/** The record-detail object of the order; 400 for an unknown order or another doctor's. */
	static JSONObject recordInfo(ApiServer server, Form form, State state) throws Exception {
		JSONObject record = state.find("records", "order_id", form.get("order_ID"));
		if (record == null || !record.optString("doctor_id").equals(form.get("Doctor_ID"))) {
			return ApiServer.reply(400, "record does not exist", null);
		}
		if (!record.has("file_path")) {
			byte[] zip = EcgFile.zip(fileName(record), medFile(record));
			record.put("file_size", String.valueOf(zip.length));
			record.put("file_path", server.store(record.optString("record_id") + ".zip", zip));
		}
		JSONObject out = asSent(state, record);
		out.put("collection", collected(state, form.get("Doctor_ID"), record.optString("record_id")) == null ? "0" : "1");
		return ApiServer.ok(out);
	}

	/** A copy of the record as the app gets it: without the file-only keys, with its patient's names and picture. */
	static JSONObject asSent(State state, JSONObject record) throws JSONException {
		JSONObject out = new JSONObject(record.toString());
		for (String key : SERVER_ONLY) {
			out.remove(key);
		}
		JSONObject patient = state.find("patients", "user_id", record.optString("user_id"));
		if (patient != null) {
			out.put("user_fullname", patient.optString("user_fullname"));
			out.put("user_name", patient.optString("user_name"));
			out.put("user_image", patient.optString("user_image"));
		}
		return out;
	}

	/** type "1" collects the record for the doctor, "2" gives it up. */
	static JSONObject collection(Form form, State state) throws JSONException {
		String doctorId = form.get("doctor_id");
		JSONObject record = state.find("records", "record_id", form.get("record_id"));
		if (state.find("doctors", "doctor_id", doctorId) == null || record == null
				|| !record.optString("order_id").equals(form.get("order_id"))) {
			return ApiServer.reply(400, "record does not exist", null);
		}
		JSONObject entry = collected(state, doctorId, record.optString("record_id"));
		JSONArray collections = state.list("collections");
		if ("1".equals(form.get("type"))) {
			if (entry == null) {
				entry = new JSONObject();
				entry.put("doctor_id", doctorId);
				entry.put("record_id", record.optString("record_id"));
				entry.put("collect_time", System.currentTimeMillis());
				collections.put(entry);
			}
			return ApiServer.ok(null);
		}
		if ("2".equals(form.get("type"))) {
			if (entry == null) {
				return ApiServer.reply(400, "record is not collected", null);
			}
			for (int i = 0; i < collections.length(); i++) {
				if (collections.getJSONObject(i) == entry) {
					collections.remove(i);
				}
			}
			return ApiServer.ok(null);
		}
		return ApiServer.reply(400, "unknown type", null);
	}

	static JSONObject collected(State state, String doctorId, String recordId) throws JSONException {
		JSONArray collections = state.list("collections");
		for (int i = 0; i < collections.length(); i++) {
			JSONObject entry = collections.getJSONObject(i);
			if (entry.optString("doctor_id").equals(doctorId) && entry.optString("record_id").equals(recordId)) {
				return entry;
			}
		}
		return null;
	}

	/** The file's name as the device gives it: the start time as digits. */
	static String fileName(JSONObject record) throws Exception {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(startTime(record));
	}

	static java.util.Date startTime(JSONObject record) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(record.getString("file_start_time"));
	}

	static byte[] medFile(JSONObject record) throws Exception {
		int leads = record.optInt("leads", 1);
		int rateCode = 0;
		while (rateCode < RATES.length - 1 && RATES[rateCode] != record.optInt("sample_rate", 200)) {
			rateCode++;
		}
		int seconds = record.getInt("file_time_long");
		return EcgFile.build(startTime(record).getTime(), seconds, leads == 1 ? 0 : leads == 3 ? 1 : 2, rateCode,
				record.optInt("average_heart_rate", 70), record.optInt("temperature", 365),
				seconds(record, "moving_seconds", seconds), seconds(record, "marked_seconds", seconds));
	}

	/** The record's list of seconds under the key, as flags per second. */
	static boolean[] seconds(JSONObject record, String key, int seconds) throws JSONException {
		boolean[] flags = new boolean[seconds];
		JSONArray list = record.optJSONArray(key);
		for (int i = 0; list != null && i < list.length(); i++) {
			if (list.getInt(i) < seconds) {
				flags[list.getInt(i)] = true;
			}
		}
		return flags;
	}
}
