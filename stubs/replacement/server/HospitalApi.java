// Replacement server for this build (not part of the app): hospitals, departments and doctor
// titles, the lists that registration and the profile screens pick from.
package replacement.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HospitalApi {

	static void register(ApiServer server) {
		server.add("/doctor/levels", (form, state) -> ApiServer.ok(state.list("levels")));
		server.add("/NewDoctor/GetDepartment", (form, state) -> ApiServer.ok(state.list("departments")));
		server.add("/NewDoctor/SearchHospital", HospitalApi::searchHospital);
	}

	/** Hospitals whose name contains the text; SelectHospitalActivity maps code 0 to "none found". */
	static JSONObject searchHospital(Form form, State state) throws JSONException {
		String name = form.get("hospital_name") == null ? "" : form.get("hospital_name").trim();
		JSONArray found = new JSONArray();
		JSONArray hospitals = state.list("hospitals");
		for (int i = 0; i < hospitals.length(); i++) {
			JSONObject hospital = hospitals.getJSONObject(i);
			if (hospital.optString("hospital_name").toLowerCase().contains(name.toLowerCase())) {
				found.put(hospital);
			}
		}
		return found.length() == 0 ? ApiServer.reply(0, "no hospital found", found) : ApiServer.ok(found);
	}
}
