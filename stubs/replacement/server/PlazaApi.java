// Replacement server for this build (not part of the app): the follow-up pool. Records under
// "plaza_records" are offered to every doctor (doctor_id "0", report_state "1") until the first
// reply takes one for its doctor (report_state "2"). Pending records are listed newest first, a
// page at a time from a send-time cursor; a doctor's taken records by page; a record's detail
// gives the URL of its zip.
package replacement.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlazaApi {
	/** Pending records a page; the app sends no page size. */
	private static final int PAGE = 10;
	private static final String[] PATIENT_KEYS = {"user_name", "user_phone", "user_image", "user_fullname", "user_age",
			"user_sex", "user_province_name", "user_city_name", "user_area_name"};

	static void register(ApiServer server) {
		server.add("/EcgPlaza/DoctorGetRecords", PlazaApi::pending);
		server.add("/EcgPlaza/DoctorGetRealyRecords", PlazaApi::replied);
		server.add("/doctor/RecordById", (form, state) -> recordById(server, form, state));
	}

	/**
	 * Untaken records sent at or before node_time ("-1": from the newest), newest first; node_time
	 * answers the send time of the next page's first record, or "-1" after the last page.
	 */
	static JSONObject pending(Form form, State state) throws JSONException {
		if (state.find("doctors", "doctor_id", form.get("doctor_id")) == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		String cursor = form.get("node_time");
		boolean fromNewest = cursor == null || cursor.isEmpty() || cursor.equals("-1");
		List<JSONObject> records = new ArrayList<>();
		for (JSONObject record : sorted(state, "send_time")) {
			if (!taken(record) && (fromNewest || record.optString("send_time").compareTo(cursor) <= 0)) {
				records.add(record);
			}
		}
		JSONArray list = new JSONArray();
		for (int i = 0; i < records.size() && i < PAGE; i++) {
			list.put(withPatient(state, records.get(i)));
		}
		JSONObject data = new JSONObject();
		data.put("list", list);
		data.put("node_time", records.size() > PAGE ? records.get(PAGE).optString("send_time") : "-1");
		return ApiServer.ok(data);
	}

	/** The records this doctor took, last reply first, page (from 1) of per. */
	static JSONObject replied(Form form, State state) throws JSONException {
		String doctorId = form.get("doctor_id");
		if (state.find("doctors", "doctor_id", doctorId) == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		int per = Integer.parseInt(form.get("per"));
		int first = (Integer.parseInt(form.get("page")) - 1) * per;
		JSONArray info = new JSONArray();
		int index = 0;
		for (JSONObject record : sorted(state, "reply_time")) {
			if (taken(record) && record.optString("doctor_id").equals(doctorId) && index++ >= first && info.length() < per) {
				info.put(withPatient(state, record));
			}
		}
		JSONObject data = new JSONObject();
		data.put("info", info);
		return ApiServer.ok(data);
	}

	/** A pool record's detail for any doctor, with the URL of its zip. */
	static JSONObject recordById(ApiServer server, Form form, State state) throws Exception {
		JSONObject record = state.find("plaza_records", "record_id", form.get("Record_Id"));
		if (record == null || state.find("doctors", "doctor_id", form.get("Doctor_ID")) == null) {
			return ApiServer.reply(400, "record does not exist", null);
		}
		if (!record.has("file_path")) {
			byte[] zip = EcgFile.zip(RecordApi.fileName(record), RecordApi.medFile(record));
			record.put("file_size", String.valueOf(zip.length));
			record.put("file_path", server.store(record.optString("record_id") + ".zip", zip));
		}
		return ApiServer.ok(withPatient(state, record));
	}

	/**
	 * The first reply to a pool record takes it for its doctor; false when the order is unknown or
	 * another reply took it already.
	 */
	public static boolean take(State state, String orderId, String doctorId, String content) throws JSONException {
		synchronized (state) {
			JSONObject record = state.find("plaza_records", "order_id", orderId);
			if (record == null || taken(record)) {
				return false;
			}
			record.put("doctor_id", doctorId);
			record.put("report_state", "2");
			record.put("reply_content", content);
			record.put("reply_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
			return true;
		}
	}

	static boolean taken(JSONObject record) {
		return record.optString("report_state").equals("2");
	}

	/** The pool, newest first by the given time ("yyyy-MM-dd HH:mm:ss" sorts as text). */
	private static List<JSONObject> sorted(State state, String timeKey) throws JSONException {
		JSONArray pool = state.list("plaza_records");
		List<JSONObject> records = new ArrayList<>();
		for (int i = 0; i < pool.length(); i++) {
			records.add(pool.getJSONObject(i));
		}
		records.sort((a, b) -> b.optString(timeKey).compareTo(a.optString(timeKey)));
		return records;
	}

	private static JSONObject withPatient(State state, JSONObject record) throws JSONException {
		JSONObject out = new JSONObject(record.toString());
		JSONObject patient = state.find("patients", "user_id", record.optString("user_id"));
		for (int i = 0; patient != null && i < PATIENT_KEYS.length; i++) {
			out.put(PATIENT_KEYS[i], patient.optString(PATIENT_KEYS[i]));
		}
		return out;
	}
}
