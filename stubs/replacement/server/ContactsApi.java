// Replacement server for this build (not part of the app): the contacts endpoints (/Directories/*).
// A doctor's patients are the "friendships" (doctor_id, user_id, relation, service prices, remark);
// requests between a patient and a doctor are the "friend_requests" (tip_id, user_status: 1 the
// patient asks, 2 the doctor answered with prices and waits for the patient; unread until listed).
package replacement.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContactsApi {
	/** Patient keys the lists and the details send. */
	private static final String[] PATIENT_KEYS = {"user_id", "user_name", "user_fullname", "user_image",
			"user_huanxin_name", "user_huanxin_account", "user_sex", "user_age", "user_phone", "user_mail",
			"user_province", "user_province_name", "user_city", "user_city_name", "user_area", "user_area_name"};
	private static final String[] PRICE_KEYS = {"service_time", "service_month", "service_year"};

	static void register(ApiServer server) {
		server.add("/Directories/FriendList", ContactsApi::friendList);
		server.add("/Directories/TipsTotal", ContactsApi::tipsTotal);
		server.add("/Directories/LookTips", ContactsApi::lookTips);
		server.add("/Directories/AddFriend", ContactsApi::addFriend);
		server.add("/Directories/DeleteTips", ContactsApi::deleteTips);
		server.add("/Directories/FriendSearch", ContactsApi::friendSearch);
		server.add("/Directories/FriendInfo", ContactsApi::friendInfo);
		server.add("/Directories/MedifyPrice", ContactsApi::modifyPrice);
		server.add("/Directories/UnbindUser", ContactsApi::unbindUser);
		server.add("/Directories/Remarks", ContactsApi::remarks);
	}

	static JSONObject friendList(Form form, State state) throws JSONException {
		String doctorId = form.get("Doctor_ID");
		if (state.find("doctors", "doctor_id", doctorId) == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		JSONArray out = new JSONArray();
		JSONArray friendships = state.list("friendships");
		for (int i = 0; i < friendships.length(); i++) {
			JSONObject friendship = friendships.getJSONObject(i);
			JSONObject patient = state.find("patients", "user_id", friendship.optString("user_id"));
			if (friendship.optString("doctor_id").equals(doctorId) && patient != null) {
				JSONObject item = patientJson(patient);
				item.put("user_mark", friendship.optString("remark"));
				item.put("service_type", friendship.optString("service_type"));
				item.put("service_end_time", friendship.optString("service_end_time"));
				copy(friendship, item, PRICE_KEYS);
				out.put(item);
			}
		}
		return ApiServer.ok(out);
	}

	static JSONObject tipsTotal(Form form, State state) throws JSONException {
		String doctorId = form.get("doctor_id");
		if (state.find("doctors", "doctor_id", doctorId) == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		int unread = 0;
		JSONArray requests = state.list("friend_requests");
		for (int i = 0; i < requests.length(); i++) {
			JSONObject request = requests.getJSONObject(i);
			if (request.optString("doctor_id").equals(doctorId) && request.optBoolean("unread")) {
				unread++;
			}
		}
		return ApiServer.ok(new JSONObject().put("unread", unread));
	}

	/** Lists the doctor's requests, newest first, and marks them read. */
	static JSONObject lookTips(Form form, State state) throws JSONException {
		String doctorId = form.get("doctor_id");
		if (state.find("doctors", "doctor_id", doctorId) == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		JSONArray out = new JSONArray();
		JSONArray requests = state.list("friend_requests");
		for (int i = requests.length() - 1; i >= 0; i--) {
			JSONObject request = requests.getJSONObject(i);
			JSONObject patient = state.find("patients", "user_id", request.optString("user_id"));
			if (request.optString("doctor_id").equals(doctorId) && patient != null) {
				request.put("unread", false);
				JSONObject item = patientJson(patient);
				item.put("tip_id", request.optString("tip_id"));
				item.put("user_status", request.optInt("user_status"));
				JSONObject friendship = friendship(state, doctorId, request.optString("user_id"));
				item.put("user_mark", friendship == null ? "" : friendship.optString("remark"));
				JSONObject prices = new JSONObject();
				copy(request, prices, PRICE_KEYS);
				item.put("service_info", prices);
				out.put(item);
			}
		}
		return ApiServer.ok(out);
	}

	/** Answers a patient's request with the doctor's prices; the patient has to agree next. */
	static JSONObject addFriend(Form form, State state) throws JSONException {
		JSONObject request = request(state, form.get("doctor_id"), form.get("user_id"));
		if (request == null || request.optInt("user_status") != 1) {
			return ApiServer.reply(400, "no open request from this patient", null);
		}
		if (!pricesValid(form)) {
			return ApiServer.reply(400, "prices must be numbers", null);
		}
		request.put("user_status", 2);
		copy(form, request);
		return ApiServer.ok(null);
	}

	static JSONObject deleteTips(Form form, State state) throws JSONException {
		JSONObject request = request(state, form.get("doctor_id"), form.get("user_id"));
		if (request == null) {
			return ApiServer.reply(400, "no such request", null);
		}
		remove(state.list("friend_requests"), request);
		return ApiServer.ok(null);
	}

	/** Finds patients by a part of the name or by the whole account or phone number. */
	static JSONObject friendSearch(Form form, State state) throws JSONException {
		String text = form.get("User_Name") == null ? "" : form.get("User_Name").trim().toLowerCase();
		if (text.isEmpty()) {
			return ApiServer.reply(400, "empty search", new JSONArray());
		}
		JSONArray out = new JSONArray();
		JSONArray patients = state.list("patients");
		for (int i = 0; i < patients.length(); i++) {
			JSONObject patient = patients.getJSONObject(i);
			if (patient.optString("user_fullname").toLowerCase().contains(text)
					|| patient.optString("user_name").equals(text) || patient.optString("user_phone").equals(text)) {
				out.put(patientJson(patient));
			}
		}
		return ApiServer.ok(out);
	}

	static JSONObject friendInfo(Form form, State state) throws JSONException {
		String doctorId = form.get("Doctor_ID");
		JSONObject patient = state.find("patients", "user_id", form.get("User_ID"));
		if (patient == null || state.find("doctors", "doctor_id", doctorId) == null) {
			return ApiServer.reply(400, "patient does not exist", null);
		}
		JSONObject info = patientJson(patient);
		JSONObject friendship = friendship(state, doctorId, patient.optString("user_id"));
		JSONObject request = request(state, doctorId, patient.optString("user_id"));
		JSONObject prices = friendship != null ? friendship : request;
		String relation = "0";
		if (friendship != null) {
			relation = friendship.optString("relation", "3");
		} else if (request != null) {
			relation = String.valueOf(request.optInt("user_status"));
		}
		info.put("user_doctor_relation", relation);
		info.put("user_mark", friendship == null ? "" : friendship.optString("remark"));
		JSONObject data = new JSONObject().put("user_info", info);
		data.put("user_status", relation);
		JSONArray services = new JSONArray();
		if (prices != null) {
			data.put("service_end_time", prices.optString("service_end_time"));
			for (int i = 0; i < PRICE_KEYS.length; i++) {
				String type = String.valueOf(i + 1);
				services.put(new JSONObject().put("service_type", type).put("service_price", prices.optString(PRICE_KEYS[i]))
						.put("user_choice", type.equals(prices.optString("service_type")) ? "1" : "0"));
			}
		}
		data.put("service_info", services);
		return ApiServer.ok(data);
	}

	/**
	 * Sets the prices of a patient of the doctor; for anyone else the prices go with the doctor's
	 * invitation, which then waits for the patient (as an answered request).
	 */
	static JSONObject modifyPrice(Form form, State state) throws JSONException {
		String doctorId = form.get("doctor_id");
		String userId = form.get("user_id");
		if (state.find("doctors", "doctor_id", doctorId) == null || state.find("patients", "user_id", userId) == null) {
			return ApiServer.reply(400, "doctor or patient does not exist", null);
		}
		if (!pricesValid(form)) {
			return ApiServer.reply(400, "prices must be numbers", null);
		}
		JSONObject target = friendship(state, doctorId, userId);
		if (target == null) {
			target = request(state, doctorId, userId);
		}
		if (target == null) {
			target = new JSONObject().put("tip_id", String.valueOf(nextTipId(state))).put("doctor_id", doctorId).put("user_id", userId);
			state.list("friend_requests").put(target);
		}
		if (target.has("tip_id")) {
			target.put("user_status", 2);
		}
		copy(form, target);
		return ApiServer.ok(null);
	}

	/** 602 while the patient has a record waiting for the doctor's reply, 800 when not a patient. */
	static JSONObject unbindUser(Form form, State state) throws JSONException {
		String doctorId = form.get("doctor_id");
		String userId = form.get("uid");
		JSONObject friendship = friendship(state, doctorId, userId);
		if (friendship == null) {
			return ApiServer.reply(800, "not a patient of this doctor", null);
		}
		JSONArray records = state.list("records");
		for (int i = 0; i < records.length(); i++) {
			JSONObject record = records.getJSONObject(i);
			if (record.optString("doctor_id").equals(doctorId) && record.optString("user_id").equals(userId)
					&& "1".equals(record.optString("report_state"))) {
				return ApiServer.reply(602, "a record waits for the reply", null);
			}
		}
		remove(state.list("friendships"), friendship);
		JSONObject entry = new JSONObject().put("doctor_id", doctorId).put("user_id", userId)
				.put("reason", form.get("unbind_desc")).put("doctor_name", form.get("doctorName"));
		state.list("unbind_log").put(entry);
		return ApiServer.ok(null);
	}

	/** 0 when the patient is not the doctor's, as the app maps it to "could not save". */
	static JSONObject remarks(Form form, State state) throws JSONException {
		JSONObject friendship = friendship(state, form.get("Doctor_ID"), form.get("User_ID"));
		if (friendship == null) {
			return ApiServer.reply(0, "not a patient of this doctor", null);
		}
		friendship.put("remark", form.get("User_Remarks") == null ? "" : form.get("User_Remarks"));
		return ApiServer.ok(null);
	}

	private static JSONObject friendship(State state, String doctorId, String userId) throws JSONException {
		return match(state.list("friendships"), doctorId, userId);
	}

	private static JSONObject request(State state, String doctorId, String userId) throws JSONException {
		return match(state.list("friend_requests"), doctorId, userId);
	}

	private static JSONObject match(JSONArray list, String doctorId, String userId) throws JSONException {
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.getJSONObject(i);
			if (item.optString("doctor_id").equals(doctorId) && item.optString("user_id").equals(userId)) {
				return item;
			}
		}
		return null;
	}

	private static int nextTipId(State state) throws JSONException {
		int max = 0;
		JSONArray requests = state.list("friend_requests");
		for (int i = 0; i < requests.length(); i++) {
			max = Math.max(max, requests.getJSONObject(i).optInt("tip_id"));
		}
		return max + 1;
	}

	private static void remove(JSONArray list, JSONObject item) {
		for (int i = 0; i < list.length(); i++) {
			if (list.opt(i) == item) {
				list.remove(i);
				return;
			}
		}
	}

	private static JSONObject patientJson(JSONObject patient) throws JSONException {
		JSONObject out = new JSONObject();
		copy(patient, out, PATIENT_KEYS);
		return out;
	}

	private static void copy(JSONObject from, JSONObject to, String[] keys) throws JSONException {
		for (String key : keys) {
			to.put(key, from.optString(key));
		}
	}

	private static boolean pricesValid(Form form) {
		for (String key : PRICE_KEYS) {
			try {
				Double.parseDouble(form.get(key));
			} catch (NumberFormatException | NullPointerException e) {
				return false;
			}
		}
		return true;
	}

	/** The three prices of the form; "-1" stays, it means the service is not offered. */
	private static void copy(Form form, JSONObject to) throws JSONException {
		for (String key : PRICE_KEYS) {
			to.put(key, form.get(key) == null ? "" : form.get(key));
		}
	}
}
