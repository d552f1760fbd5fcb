// Replacement server for this build (not part of the app): passwords (reset after a validated
// SMS code, change with the old one) and the app's version check with its APK download.
package replacement.server;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PasswordApi {

	static void register(ApiServer server) {
		server.add("/doctor/ResetPwd", PasswordApi::resetPwd);
		server.add("/doctor/editpwd", PasswordApi::editPwd);
		server.add("/doctor/checkVersion", (form, state) -> checkVersion(server, state));
	}

	// 300 = account does not exist. The code sent must be the account's last SMS code, already
	// validated; the reset uses it up.
	static JSONObject resetPwd(Form form, State state) throws JSONException {
		String account = form.get("Doctor_Phone");
		JSONObject doctor = RegisterApi.findAccount(state, account);
		if (doctor == null) {
			return ApiServer.reply(300, "account does not exist", null);
		}
		JSONObject code = RegisterApi.lastCode(state, account);
		if (code == null || !code.optBoolean("validated") || !RegisterApi.codeMatches(state, account, form.get("code"))) {
			return ApiServer.reply(400, "no validated verification code", null);
		}
		code.put("validated", false);
		code.put("code", "");
		doctor.put("doc_login_password", form.get("Doc_LogIn_Password"));
		return ApiServer.ok(null);
	}

	// 300 = the new password is the old one (ModifyPwdActivity maps it to its own toast).
	static JSONObject editPwd(Form form, State state) throws JSONException {
		JSONObject doctor = state.find("doctors", "doctor_id", form.get("Doctor_ID"));
		if (doctor == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		String old = form.get("Doc_Old_Password");
		String pwd = form.get("Doc_LogIn_Password");
		if (!doctor.optString("doc_login_password").equalsIgnoreCase(old)) {
			return ApiServer.reply(400, "wrong old password", null);
		}
		if (old.equalsIgnoreCase(pwd)) {
			return ApiServer.reply(300, "new password equals the old one", null);
		}
		doctor.put("doc_login_password", pwd);
		return ApiServer.ok(null);
	}

	/**
	 * The newest entry of "app_versions" (highest code), with the URL its APK is served at; no
	 * entry gives an empty answer with code 0.
	 */
	static JSONObject checkVersion(ApiServer server, State state) throws JSONException {
		JSONArray versions = state.list("app_versions");
		JSONObject newest = null;
		for (int i = 0; i < versions.length(); i++) {
			JSONObject version = versions.getJSONObject(i);
			if (newest == null || version.optInt("code") > newest.optInt("code")) {
				newest = version;
			}
		}
		if (newest == null) {
			return ApiServer.reply(0, "no version", null);
		}
		if (!newest.has("url")) {
			byte[] apk = newest.optString("apk").getBytes(StandardCharsets.UTF_8);
			newest.put("url", server.store("snapEcgDoctor-" + newest.optString("version") + ".apk", apk));
			newest.put("size", String.format("%.1fKB", apk.length / 1024.0));
		}
		JSONObject data = new JSONObject(newest.toString());
		data.remove("apk");
		return ApiServer.ok(data);
	}
}
