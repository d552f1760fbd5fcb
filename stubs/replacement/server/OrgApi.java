// Replacement server for this build (not part of the app): medical organisations a doctor looks
// up by name, binds to and unbinds from.
package replacement.server;

import org.json.JSONException;
import org.json.JSONObject;

class OrgApi {

	static void register(ApiServer server) {
		server.add("/doctor/getAgentByOrgName", OrgApi::getAgentByOrgName);
		server.add("/doctor/bindAgent", OrgApi::bindAgent);
		server.add("/doctor/UnbindAgent", OrgApi::unbindAgent);
	}

	/** The organisation with this name (case ignored); the app reads any non-empty data as found. */
	static JSONObject getAgentByOrgName(Form form, State state) throws JSONException {
		String name = form.get("OrgName") == null ? "" : form.get("OrgName").trim();
		for (int i = 0; i < state.list("orgs").length(); i++) {
			JSONObject org = state.list("orgs").getJSONObject(i);
			if (!name.isEmpty() && org.optString("org_name").equalsIgnoreCase(name)) {
				return ApiServer.ok(org);
			}
		}
		return ApiServer.reply(300, "no organisation of this name", null);
	}

	static JSONObject bindAgent(Form form, State state) throws JSONException {
		JSONObject doctor = state.find("doctors", "doctor_id", form.get("Doctor_ID"));
		JSONObject org = state.find("orgs", "org_id", form.get("Org_ID"));
		if (doctor == null || org == null) {
			return ApiServer.reply(400, doctor == null ? "doctor does not exist" : "organisation does not exist", null);
		}
		if (!doctor.optString("org_id").isEmpty()) {
			return ApiServer.reply(300, "already bound to an organisation", null);
		}
		doctor.put("org_id", org.getString("org_id"));
		doctor.put("org_name", org.getString("org_name"));
		return ApiServer.ok(null);
	}

	static JSONObject unbindAgent(Form form, State state) throws JSONException {
		JSONObject doctor = state.find("doctors", "doctor_id", form.get("Doctor_ID"));
		if (doctor == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		if (doctor.optString("org_id").isEmpty() || !doctor.optString("org_id").equals(form.get("Org_ID"))) {
			return ApiServer.reply(300, "not bound to this organisation", null);
		}
		doctor.put("org_id", "");
		doctor.put("org_name", "");
		return ApiServer.ok(null);
	}
}
