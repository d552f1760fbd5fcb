// Replacement server for this build (not part of the app): the doctor's own profile, edited from
// the profile screens (EditDoctorInfo, edit) and the avatar upload.
package replacement.server;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileApi {
	/** Form keys of /NewDoctor/EditDoctorInfo/ and the stored keys they set (Doctor_Level is the level id). */
	private static final String[][] BRIEF = {{"Doctor_Sex", "doctor_sex"}, {"Doctor_Hospital", "doctor_hospital"},
			{"Doctor_Hospital_Id", "doctor_hospital_id"}, {"Doctor_Level", "doctor_level_id"}, {"Doctor_Skill", "doctor_skill"},
			{"Doctor_Synopsis", "doctor_synopsis"}, {"Doc_Email", "doc_email"}, {"Doctor_Name", "doctor_name"},
			{"Doc_Image", "doc_image"}, {"Doctor_Office", "doctor_office_id"}, {"Doctor_Office_Phone", "doctor_office_phone"},
			{"Doctor_Area_ID", "doctor_area_id"}, {"Doctor_Area_Name", "doctor_area_name"}, {"Doctor_City_ID", "doctor_city_id"},
			{"Doctor_City_Name", "doctor_city_name"}, {"Doctor_Province_ID", "doctor_province_id"},
			{"Doctor_Province_Name", "doctor_province_name"}, {"Doctor_Certification_url", "doctor_certification_url"},
			{"Doctor_Wordcard_url", "doctor_wordcard_url"}, {"Doctor_CardNo", "doctor_cardno_url"}};
	/** Form keys of /doctor/edit/ (Doctor_Level and Doctor_Office are names there). */
	private static final String[][] FULL = {{"Doctor_Name", "doctor_name"}, {"Doctor_Sex", "doctor_sex"},
			{"Doc_Email", "doc_email"}, {"Doctor_Area_ID", "doctor_area_id"}, {"Doctor_Price", "doctor_price"},
			{"Doctor_Office", "doctor_office"}, {"Doctor_Skill", "doctor_skill"}, {"Doctor_Level", "doctor_level"},
			{"Doc_Image", "doc_image"}, {"Doctor_Hospital", "doctor_hospital"}, {"Doctor_Synopsis", "doctor_synopsis"},
			{"Doctor_Contect", "doctor_contect"}, {"Doctor_Certification_url", "doctor_certification_url"},
			{"Doctor_Wordcard_url", "doctor_wordcard_url"}, {"Doctor_Office_Phone", "doctor_office_phone"}};

	static void register(ApiServer server) {
		server.add("/NewDoctor/EditDoctorInfo", ProfileApi::editDoctorInfo);
		server.add("/doctor/edit", ProfileApi::edit);
		server.add("/Doctor/UploadImage", (form, state) -> uploadImage(server, form, state));
	}

	/** Sets the sent fields; the hospital and the title must be known ones. */
	static JSONObject editDoctorInfo(Form form, State state) throws JSONException {
		JSONObject doctor = state.find("doctors", "doctor_id", form.get("Doctor_ID"));
		if (doctor == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		String hospitalId = form.get("Doctor_Hospital_Id");
		JSONObject hospital = state.find("hospitals", "hospital_id", hospitalId);
		if (hospitalId != null && !hospitalId.isEmpty() && !"0".equals(hospitalId) && hospital == null) {
			return ApiServer.reply(300, "unknown hospital", null);
		}
		String levelId = form.get("Doctor_Level");
		JSONObject level = state.find("levels", "id", levelId);
		if (levelId != null && !levelId.isEmpty() && level == null) {
			return ApiServer.reply(300, "unknown title", null);
		}
		String email = form.get("Doc_Email");
		if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return ApiServer.reply(300, "invalid e-mail", null);
		}
		copy(form, BRIEF, doctor);
		if (hospital != null) {
			doctor.put("doctor_hospital", hospital.getString("hospital_name"));
		}
		if (level != null) {
			doctor.put("doctor_level", level.getString("name"));
		}
		return ApiServer.ok(null);
	}

	static JSONObject edit(Form form, State state) throws JSONException {
		JSONObject doctor = state.find("doctors", "doctor_id", form.get("Doctor_ID"));
		if (doctor == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		String price = form.get("Doctor_Price");
		if (price != null && !price.matches("\\d+(\\.\\d+)?")) {
			return ApiServer.reply(300, "invalid price", null);
		}
		copy(form, FULL, doctor);
		return ApiServer.ok(null);
	}

	/** Keeps the picture, serves it under /files/ and makes it the doctor's avatar. */
	static JSONObject uploadImage(ApiServer server, Form form, State state) throws JSONException {
		JSONObject doctor = state.find("doctors", "doctor_id", form.get("Doctor_id"));
		if (doctor == null) {
			return ApiServer.reply(400, "doctor does not exist", null);
		}
		if (form.fileBytes == null || form.fileBytes.length == 0) {
			return ApiServer.reply(300, "no image", null);
		}
		String url = server.store(form.fileName, form.fileBytes);
		doctor.put("doc_image", url);
		return ApiServer.ok(new JSONObject().put("new_head_url", url));
	}

	/** A Java null reaches the server as the text "null"; such fields are left as they are. */
	private static void copy(Form form, String[][] keys, JSONObject doctor) throws JSONException {
		for (String[] key : keys) {
			String value = form.get(key[0]);
			if (value != null && !"null".equals(value)) {
				doctor.put(key[1], value);
			}
		}
	}
}
