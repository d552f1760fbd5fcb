// Replacement server for this build (not part of the app): a doctor's replies to records. A reply
// moves the record (key "records") from report_state "1" (awaiting) to "2" (replied), keeps the
// text and the tags on it, and adds the order price to the doctor's balance and total income
// (doctor_amount, doctor_total_money). Also the doctor's list of collected records.
package replacement.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReplyApi {

	static void register(ApiServer server) {
		server.add("/doctor/replay", ReplyApi::reply);
		server.add("/Doctor/ReadReply", ReplyApi::readReply);
		server.add("/EcgPlaza/DoctorRealyRecords", ReplyApi::plazaReply);
		server.add("/doctor/collectList", ReplyApi::collectList);
	}

	/** The doctor's reply to a record of theirs; 100 when the record is no longer awaiting one (replied or expired). */
	static JSONObject reply(Form form, State state) throws JSONException {
		JSONObject record = state.find("records", "order_id", form.get("Order_ID"));
		if (record == null || !record.optString("record_id").equals(form.get("Record_ID"))
				|| !record.optString("doctor_id").equals(form.get("Receiver_ID"))) {
			return ApiServer.reply(400, "record does not exist", null);
		}
		if (!"1".equals(record.optString("report_state"))) {
			return ApiServer.reply(100, "record is not awaiting a reply", null);
		}
		if (form.get("Reply_Content") == null || form.get("Reply_Content").trim().isEmpty()) {
			return ApiServer.reply(400, "empty reply", null);
		}
		replied(state, record, form.get("Receiver_ID"), form.get("Reply_Content"), form.get("Tag_ID"));
		return ApiServer.ok(null);
	}

	/** A follow-up record answered from the plaza: 100 when another doctor replied first, 300 when this one did. */
	static JSONObject plazaReply(Form form, State state) throws JSONException {
		JSONObject record = state.find("records", "order_id", form.get("order_id"));
		if (record == null) {
			record = state.find("plaza_records", "order_id", form.get("order_id"));
		}
		if (record == null || state.find("doctors", "doctor_id", form.get("doctor_id")) == null) {
			return ApiServer.reply(400, "record does not exist", null);
		}
		if ("2".equals(record.optString("report_state"))) {
			return record.optString("doctor_id").equals(form.get("doctor_id"))
					? ApiServer.reply(300, "already replied", null) : ApiServer.reply(100, "replied by another doctor", null);
		}
		replied(state, record, form.get("doctor_id"), form.get("reply_content"), form.get("tag_id"));
		return ApiServer.ok(null);
	}

	private static void replied(State state, JSONObject record, String doctorId, String content, String tags) throws JSONException {
		JSONObject tagIds = new JSONObject();
		for (String tag : (tags == null ? "" : tags).split(",")) {
			if (!tag.trim().isEmpty()) {
				tagIds.put(String.valueOf(tagIds.length()), tag.trim());
			}
		}
		record.put("doctor_id", doctorId);
		record.put("report_state", "2");
		record.put("reply_content", content);
		record.put("tag_ids", tagIds);
		record.put("reply_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		JSONObject doctor = state.find("doctors", "doctor_id", doctorId);
		BigDecimal price = new BigDecimal(record.optString("order_price", "0"));
		doctor.put("doctor_amount", new BigDecimal(doctor.optString("doctor_amount", "0")).add(price).toPlainString());
		doctor.put("doctor_total_money", new BigDecimal(doctor.optString("doctor_total_money", "0")).add(price).toPlainString());
	}

	/** The reply kept on a record and its tags as [{id}]; 400 when the record has none. */
	static JSONObject readReply(Form form, State state) throws JSONException {
		JSONObject record = state.find("records", "record_id", form.get("Record_ID"));
		if (record == null || !record.has("reply_content")) {
			return ApiServer.reply(400, "no reply", null);
		}
		JSONArray tags = new JSONArray();
		JSONObject tagIds = record.optJSONObject("tag_ids");
		for (int i = 0; tagIds != null && i < tagIds.length(); i++) {
			tags.put(new JSONObject().put("id", tagIds.getString(String.valueOf(i))));
		}
		return ApiServer.ok(new JSONObject().put("reply_content", record.getString("reply_content")).put("tags", tags));
	}

	/** One page of the doctor's collected records, with their patients, as {data: [...]}. */
	static JSONObject collectList(Form form, State state) throws JSONException {
		String doctorId = form.get("doctor_id");
		if (state.find("doctors", "doctor_id", doctorId) == null) {
			return ApiServer.reply(400, "unknown doctor", null);
		}
		int per = Integer.parseInt(form.get("per"));
		int from = (Integer.parseInt(form.get("page")) - 1) * per;
		JSONArray collections = state.list("collections");
		JSONArray page = new JSONArray();
		for (int i = 0, n = 0; i < collections.length(); i++) {
			JSONObject entry = collections.getJSONObject(i);
			JSONObject record = state.find("records", "record_id", entry.optString("record_id"));
			if (!entry.optString("doctor_id").equals(doctorId) || record == null || n++ < from || page.length() == per) {
				continue;
			}
			JSONObject row = new JSONObject().put("doctor_id", doctorId).put("collect_time", entry.opt("collect_time"))
					.put("plaza_type", "0");
			for (String key : new String[] {"user_id", "file_start_time", "file_time_long", "order_id", "record_id", "report_state"}) {
				row.put(key, record.optString(key));
			}
			JSONObject patient = state.find("patients", "user_id", record.optString("user_id"));
			for (String key : new String[] {"user_name", "user_image", "user_fullname", "user_sex", "user_age", "user_province_name", "user_city_name"}) {
				row.put(key, patient == null ? "" : patient.optString(key));
			}
			page.put(row);
		}
		return ApiServer.ok(new JSONObject().put("data", page));
	}
}
