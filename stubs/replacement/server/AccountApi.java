// Replacement server for this build (not part of the app): the account endpoints (sign-in).
package replacement.server;

import org.json.JSONException;
import org.json.JSONObject;

class AccountApi {
	/** Keys of a stored doctor that are never sent to the app. */
	private static final String[] SERVER_ONLY = {"doc_login_password", "verified", "token"};

	static void register(ApiServer server) {
		server.add("/NewDoctor/OwnLogin", AccountApi::ownLogin);
		server.add("/NewDoctor/GetDoctorInfo", AccountApi::getDoctorInfo);
		server.add("/doctor/AddLoginLog", AccountApi::addLoginLog);
	}

	// LoginActivity maps 400 -> doctor does not exist, 500 -> not verified, 600 -> token expired.
	// A wrong password also gets 400: no doctor has this account and password.
	static JSONObject ownLogin(Form form, State state) throws JSONException {
		JSONObject doctor = state.find("doctors", "doc_login_name", form.get("mobile"));
		if (doctor == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		if (!doctor.optString("doc_login_password").equalsIgnoreCase(form.get("password"))) {
			return ApiServer.reply(400, "wrong password", null);
		}
		if (!doctor.optBoolean("verified")) {
			// the app still reads the doctor from a failed answer (parseDoctorInfo with isForce)
			return ApiServer.reply(500, "doctor not verified", doctorJson(doctor, false));
		}
		doctor.put("token", form.get("token"));
		return ApiServer.ok(doctorJson(doctor, false));
	}

	static JSONObject getDoctorInfo(Form form, State state) throws JSONException {
		JSONObject doctor = state.find("doctors", "doctor_id", form.get("Doctor_ID"));
		if (doctor == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		return ApiServer.ok(doctorJson(doctor, true));
	}

	static JSONObject addLoginLog(Form form, State state) throws JSONException {
		if (state.find("doctors", "doctor_id", form.get("doctor_id")) == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		JSONObject entry = new JSONObject();
		for (String key : form.keys()) {
			entry.put(key, form.get(key));
		}
		entry.put("time", System.currentTimeMillis());
		state.list("login_log").put(entry);
		return ApiServer.ok(null);
	}

	/** The doctor as the app reads it; the IM name and password only in the details answer. */
	static JSONObject doctorJson(JSONObject doctor, boolean withIm) throws JSONException {
		JSONObject out = new JSONObject(doctor.toString());
		for (String key : SERVER_ONLY) {
			out.remove(key);
		}
		if (!withIm) {
			out.remove("doc_huanxin_name");
			out.remove("doc_huanxin_pasword");
		}
		return out;
	}
}
