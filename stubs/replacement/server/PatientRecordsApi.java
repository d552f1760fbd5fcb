// Replacement server for this build (not part of the app): the record lists of the chat's records
// tab, read from the doctor's records (key "records", see RecordApi): all of one patient's, one
// patient's replied ones (report_state "2"), the doctor's awaiting ones ("1") and expired ones
// ("3"), newest sent first, page (from 1) of per, each with its patient's name and picture.
package replacement.server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PatientRecordsApi {

	static void register(ApiServer server) {
		server.add("/doctor/seeAllRecord", (form, state) -> list(form, state, true, null));
		server.add("/doctor/seeRecord", (form, state) -> list(form, state, true, "2"));
		server.add("/doctor/NeedReplay", (form, state) -> list(form, state, false, "1"));
		server.add("/doctor/ExpReport", (form, state) -> list(form, state, false, "3"));
	}

	/** The doctor's records, of the form's User_ID when ofPatient, in the given state (null: any). */
	static JSONObject list(Form form, State state, boolean ofPatient, String reportState) throws JSONException {
		String doctorId = form.get("Doctor_ID");
		String userId = form.get("User_ID");
		if (state.find("doctors", "doctor_id", doctorId) == null
				|| ofPatient && state.find("patients", "user_id", userId) == null) {
			return ApiServer.reply(400, "unknown doctor or patient", null);
		}
		List<JSONObject> records = new ArrayList<>();
		JSONArray all = state.list("records");
		for (int i = 0; i < all.length(); i++) {
			JSONObject record = all.getJSONObject(i);
			if (record.optString("doctor_id").equals(doctorId) && (!ofPatient || record.optString("user_id").equals(userId))
					&& (reportState == null || record.optString("report_state").equals(reportState))) {
				records.add(record);
			}
		}
		records.sort((a, b) -> b.optString("send_time").compareTo(a.optString("send_time")));
		int per = Integer.parseInt(form.get("per"));
		JSONArray data = new JSONArray();
		for (int i = (Integer.parseInt(form.get("page")) - 1) * per; i >= 0 && i < records.size() && data.length() < per; i++) {
			data.put(RecordApi.asSent(state, records.get(i)));
		}
		return ApiServer.ok(data);
	}
}
