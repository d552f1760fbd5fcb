// Replacement server for this build (not part of the app): registration. SMS codes (the code
// that would be texted is logged and kept in the state list "sms_codes"), the check of a number,
// the upload of certificate photos and the sign-up of a new, unverified doctor.
package replacement.server;

import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterApi {
	private static final SecureRandom RANDOM = new SecureRandom();

	/** SignUp form key -> stored doctor key (the same keys OwnLogin answers with). */
	private static final String[][] SIGN_UP_FIELDS = {
			{"Doc_LogIn_Name", "doc_login_name"}, {"Doc_LogIn_Password", "doc_login_password"},
			{"Doc_Image", "doc_image"}, {"Doctor_Name", "doctor_name"}, {"Doc_Email", "doc_email"},
			{"Doctor_Sex", "doctor_sex"}, {"Doctor_Age", "doctor_age"},
			{"Doctor_Hospital_Id", "doctor_hospital_id"}, {"Doctor_Hospital", "doctor_hospital"},
			{"Doctor_Office_Id", "doctor_office_id"}, {"Doctor_Office_Phone", "doctor_office_phone"},
			{"Doctor_Area_ID", "doctor_area_id"}, {"Doctor_Area_Name", "doctor_area_name"},
			{"Doctor_City_ID", "doctor_city_id"}, {"Doctor_City_Name", "doctor_city_name"},
			{"Doctor_Province_ID", "doctor_province_id"}, {"Doctor_Province_Name", "doctor_province_name"},
			{"Doctor_Certification_url", "doctor_certification_url"},
			{"Doctor_Wordcard_url", "doctor_wordcard_url"}, {"Doctor_Cardno_url", "doctor_cardno_url"},
			{"Doctor_Level_Id", "doctor_level_id"}, {"Doctor_Skill", "doctor_skill"},
			{"Doctor_Synopsis", "doctor_synopsis"}};

	static void register(ApiServer server) {
		server.add("/doctor/CheckMobile", RegisterApi::checkMobile);
		server.add("/doctor/sendPhoneCode", RegisterApi::sendPhoneCode);
		server.add("/doctor/ValidateCode", RegisterApi::validateCode);
		server.add("/NewDoctor/SignUp", RegisterApi::signUp);
		server.add("/doctor/UploadImageRegister", (form, state) -> uploadImage(server, form));
	}

	/** The doctor whose login name, phone or e-mail is this account, or null. */
	static JSONObject findAccount(State state, String account) throws JSONException {
		if (account == null || account.trim().isEmpty()) {
			return null;
		}
		JSONObject doctor = state.find("doctors", "doc_login_name", account);
		if (doctor == null) {
			doctor = state.find("doctors", "doctor_contect", account);
		}
		if (doctor == null) {
			doctor = state.find("doctors", "doc_email", account);
		}
		return doctor;
	}

	// 200 = not registered yet; the forgot-password screens read any other code as "registered".
	static JSONObject checkMobile(Form form, State state) throws JSONException {
		if (findAccount(state, form.get("mobile")) != null) {
			return ApiServer.reply(300, "account already registered", null);
		}
		return ApiServer.ok(null);
	}

	static JSONObject sendPhoneCode(Form form, State state) throws JSONException {
		String phone = form.get("phone");
		if (phone == null || phone.trim().isEmpty()) {
			return ApiServer.reply(400, "no phone or e-mail", null);
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		JSONObject sent = new JSONObject();
		sent.put("phone", phone);
		sent.put("code", code);
		sent.put("time", System.currentTimeMillis());
		state.list("sms_codes").put(sent);
		System.out.println("[server] SMS to " + phone + ": verification code " + code);
		return ApiServer.ok(null);
	}

	/** The last code sent to this number or address, or null. */
	static JSONObject lastCode(State state, String phone) throws JSONException {
		JSONArray codes = state.list("sms_codes");
		for (int i = codes.length() - 1; i >= 0; i--) {
			if (codes.getJSONObject(i).optString("phone").equals(phone)) {
				return codes.getJSONObject(i);
			}
		}
		return null;
	}

	static boolean codeMatches(State state, String phone, String code) throws JSONException {
		JSONObject sent = lastCode(state, phone);
		return sent != null && code != null && sent.optString("code").equals(code.trim());
	}

	static JSONObject validateCode(Form form, State state) throws JSONException {
		if (!codeMatches(state, form.get("phone"), form.get("code"))) {
			return ApiServer.reply(400, "wrong verification code", null);
		}
		lastCode(state, form.get("phone")).put("validated", true);
		return ApiServer.ok(null);
	}

	static JSONObject signUp(Form form, State state) throws JSONException {
		String login = form.get("Doc_LogIn_Name");
		if (findAccount(state, login) != null) {
			return ApiServer.reply(300, "account already registered", null);
		}
		if (!codeMatches(state, login, form.get("code"))) {
			return ApiServer.reply(400, "wrong verification code", null);
		}
		JSONArray doctors = state.list("doctors");
		int id = 1000;
		for (int i = 0; i < doctors.length(); i++) {
			id = Math.max(id, doctors.getJSONObject(i).optInt("doctor_id"));
		}
		String doctorId = String.valueOf(id + 1);
		JSONObject doctor = new JSONObject();
		doctor.put("doctor_id", doctorId);
		for (String[] field : SIGN_UP_FIELDS) {
			String value = form.get(field[0]);
			// HttpApi sends a Java null as the text "null"
			doctor.put(field[1], value == null || "null".equals(value) ? "" : value);
		}
		doctor.put("doctor_contect", login.contains("@") ? "" : login);
		doctor.put("verified", false);
		doctor.put("doc_huanxin_name", "doctor" + doctorId);
		doctor.put("doc_huanxin_pasword", "im" + doctorId);
		doctors.put(doctor);
		return ApiServer.ok(null);
	}

	static JSONObject uploadImage(ApiServer server, Form form) throws JSONException {
		if (form.fileBytes == null || form.fileBytes.length == 0) {
			return ApiServer.reply(400, "no file", null);
		}
		JSONObject data = new JSONObject();
		data.put("image_url", server.store(form.fileName, form.fileBytes));
		return ApiServer.ok(data);
	}
}
