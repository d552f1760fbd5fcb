/*
 * Builds the form parameter maps for the doctor app's server calls and posts them as
 * multipart/form-data over HttpURLConnection. Each static builder returns a new LinkedHashMap
 * whose insertion order becomes the order of the parts on the wire. A caller passes such a map and
 * a path suffix to request, postApi or postApiWithFile, which build the full URL from apiHost, a
 * fixed API prefix, the suffix and an auth_code query, then hand off to postMultipart.
 * postMultipart writes the fields through buildFormFields and an optional file through
 * buildFilePart, then returns the whole response body as one string. No state is shared between
 * calls; the host property is read again on every request.
 */
package com.calnenex.snapecg.doctor.download;

import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.util.StringUtils;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.Md5Util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.UUID;

/**
 * HTTP参数的类
 */
public class HttpApi {
	private static final String TAG = HttpApi.class.getSimpleName();

	/**
	 * Common fields keyed in lower case; the version code is turned into a String because
	 * buildFormFields casts every value to String, and sys_type is always sent as the literal 2.
	 */
	public static LinkedHashMap baseParams(String doctor_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		params.put("version", String.valueOf(EcgApplication.getVersionCode()));
		params.put("token", "");
		params.put("sys_no", StringUtils.getSystemNumber());
		params.put("sys_type", "2");
		return params;
	}

	/**
	 * Copies the doctor's profile out of an EcgReport under the server's mixed-case keys; only the
	 * price needs String.valueOf, since the form writer casts each value to String.
	 */
	public static LinkedHashMap doctorInfoParams(EcgReport ecgReport) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", ecgReport.getDoctorId());
		params.put("Doctor_Name", ecgReport.getDoctorName());
		params.put("Doctor_Sex", ecgReport.getDoctorSex());
		params.put("Doc_Email", ecgReport.getEmail());
		params.put("Doctor_Area_ID", ecgReport.getAreaId());
		params.put("Doctor_Price", String.valueOf(ecgReport.getPrice()));
		params.put("Doctor_Office", ecgReport.getOffice());
		params.put("Doctor_Skill", ecgReport.getSkill());
		params.put("Doctor_Level", ecgReport.getLevel());
		params.put("Doc_Image", ecgReport.getImage());
		params.put("Doctor_Hospital", ecgReport.getHospital());
		params.put("Doctor_Synopsis", ecgReport.getSynopsis());
		params.put("Doctor_Contect", ecgReport.getContact());
		params.put("Doctor_Certification_url", ecgReport.getCertificationUrl());
		params.put("Doctor_Wordcard_url", ecgReport.getWorkCardUrl());
		params.put("Doctor_Office_Phone", ecgReport.getOfficePhone());
		return params;
	}

	/**
	 * Both passwords are put exactly as passed, unlike doctorRegisterParams, which hashes its
	 * password with Md5Util before sending.
	 */
	public static LinkedHashMap changePasswordParams(String doctor_id, String doc_old_password, String doc_pwd) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", doctor_id);
		params.put("Doc_Old_Password", doc_old_password);
		params.put("Doc_LogIn_Password", doc_pwd);
		return params;
	}

	public static LinkedHashMap loginParams(String doc_phone, String doc_pwd) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_Phone", doc_phone);
		params.put("Doc_LogIn_Password", doc_pwd);
		return params;
	}

	public static LinkedHashMap doctorIdMap(String doctor_id, String password) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", doctor_id);
		return params;
	}

	public static LinkedHashMap doctorIdParams(String doctor_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", doctor_id);
		return params;
	}

	/**
	 * The key Doctor_id differs from Doctor_ID only by case; map keys and part names are
	 * case-sensitive, so this builds a different field from doctorIdParams.
	 */
	public static LinkedHashMap doctorIdLowerParams(String doctor_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_id", doctor_id);
		return params;
	}

	public static LinkedHashMap phoneParams(String phone) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("phone", phone);
		return params;
	}

	public static LinkedHashMap phoneCodeParams(String phone, String code) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("phone", phone);
		params.put("code", code);
		return params;
	}

	public static LinkedHashMap mobileParams(String mobile) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("mobile", mobile);
		return params;
	}

	/**
	 * Delegates to mobileParams, so it yields the same single mobile field.
	 */
	public static LinkedHashMap checkMobileParams(String mobile) {
		return mobileParams(mobile);
	}

	public static LinkedHashMap sendPhoneCodeParams(String phone) {
		return phoneParams(phone);
	}

	public static LinkedHashMap validateCodeParams(String phone, String code) {
		return phoneCodeParams(phone, code);
	}

	/**
	 * The page number arrives as an int and is converted, while per is already a String and is
	 * stored unchanged.
	 */
	public static LinkedHashMap pagedDoctorParams(String doctor_id, int page, String per, String app) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", doctor_id);
		params.put("per", per);
		params.put("page", String.valueOf(page));
		params.put("app", app);
		return params;
	}

	public static LinkedHashMap pagedDoctorListParams(String doctor_id, int page, String per, String app) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", doctor_id);
		params.put("per", per);
		params.put("page", String.valueOf(page));
		params.put("app", app);
		return params;
	}


	public static LinkedHashMap expiredTimeParams(String doctor_id, String expired_time, String app) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", doctor_id);
		params.put("Expired_Time", expired_time);
		params.put("app", app);
		return params;
	}

	public static LinkedHashMap userPagedParams(String doctor_id, String user_id, int page, String per,String app) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", doctor_id);
		params.put("User_ID", user_id);
		params.put("per", per);
		params.put("page", String.valueOf(page));
		params.put("app", app);
		return params;
	}

	public static LinkedHashMap userPagedListParams(String doctor_id, String user_id, int page, String per,String app) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", doctor_id);
		params.put("User_ID", user_id);
		params.put("per", per);
		params.put("page", String.valueOf(page));
		params.put("app", app);
		return params;
	}

	public static LinkedHashMap recordIdParams(String record_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Record_ID", record_id);
		return params;
	}

	public static LinkedHashMap recordReplyParams(String record_id, String doctor_id,String app) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Record_Id", record_id);
		params.put("Doctor_ID", doctor_id);
		params.put("app", app);
		return params;
	}

	public static LinkedHashMap orderStateParams(String order_id, String doctor_id, String state, String app) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("order_ID", order_id);
		params.put("Doctor_ID", doctor_id);
		params.put("State", state);
		params.put("app", app);
		return params;
	}

	/**
	 * Gathers an order reply from a Record plus the current doctor; each value must be a String by
	 * the time it reaches buildFormFields, which casts it.
	 */
	public static LinkedHashMap orderSendParams(Record record, String app, String patient_token) {
		LinkedHashMap params = new LinkedHashMap();

		params.put("Order_ID", record.getDiagnoseId());
		params.put("Record_ID", record.getServerFileId());

		// Send_Time and File_Start_Time are both formatted by DateUtils2.formatDate, here with
		// null and below with the record's creation time.
		params.put("Send_Time", DateUtils2.formatDate(null));
		params.put("File_Start_Time", DateUtils2.formatDate(record.getCreateTime()));
		params.put("File_Time_Long", record.getDuration());


		params.put("Sender_ID", record.getPatientId());
		// Reads the receiver from the application's current doctor, so this throws
		// NullPointerException if getDoctor() returns null at the time of the call.
		params.put("Receiver_ID", EcgApplication.getDoctor().getDoctorId());
		params.put("Devie_SN", record.getDeviceId());
		params.put("Order_Price", record.getDiagnosisCost());

		params.put("Reply_Content", record.getSendReply());
		params.put("Tag_ID", patient_token);
		params.put("app", app);

		return params;
	}

	public static LinkedHashMap orgNameParams(String org_name) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("OrgName", org_name);
		return params;
	}

	public static LinkedHashMap doctorOrgParams(String doctor_id, String org_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", doctor_id);
		params.put("Org_ID", org_id);
		return params;
	}

	public static LinkedHashMap doctorOrgBindParams(String doctor_id, String org_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", doctor_id);
		params.put("Org_ID", org_id);
		return params;
	}


	public static LinkedHashMap userNameParams(String user_name) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("User_Name", user_name);
		return params;
	}

	public static LinkedHashMap userDoctorParams(String user_id, String doctor_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("User_ID", user_id);
		params.put("Doctor_ID", doctor_id);
		return params;
	}

	public static LinkedHashMap userRemarksParams(String user_id, String doctor_id,String remark_name) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("User_ID", user_id);
		params.put("Doctor_ID", doctor_id);
		params.put("User_Remarks", remark_name);
		return params;
	}

	public static LinkedHashMap serviceParams(String doctor_id, String user_id, String service_content, String service_time,String service_type) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		params.put("user_id", user_id);
		params.put("service_time", service_content);
		params.put("service_month", service_time);
		params.put("service_year", service_type);
		return params;
	}

	public static LinkedHashMap serviceRecordParams(String doctor_id, String user_id, String service_content, String service_time,String service_type) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		params.put("user_id", user_id);
		params.put("service_time", service_content);
		params.put("service_month", service_time);
		params.put("service_year", service_type);
		return params;
	}

	/**
	 * An empty map makes postMultipart write no fields and, with no file, no closing boundary
	 * either, so the request body is empty.
	 */
	public static LinkedHashMap emptyParams() {
		LinkedHashMap params = new LinkedHashMap();
		return params;
	}

	public static LinkedHashMap emptyMapParams() {
		LinkedHashMap params = new LinkedHashMap();
		return params;
	}

	/**
	 * Login variant with lower-case keys; the password is passed through as given and the push
	 * token travels under the key token.
	 */
	public static LinkedHashMap loginTokenParams(String phone, String doc_pwd, String push_token) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("mobile", phone);
		params.put("password", doc_pwd);
		params.put("token", push_token);
		return params;
	}

	public static LinkedHashMap doctorIdParamsI(String doc_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", doc_id);

		return params;
	}

	public static LinkedHashMap doctorRegisterParams(EcgReport diagnose) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doc_LogIn_Name", diagnose.getLoginName());
		// Registration hashes the plain password with Md5Util.md5 here, so callers must pass it
		// unhashed.
		params.put("Doc_LogIn_Password", Md5Util.md5(diagnose.getPassword()));
		params.put("code", diagnose.getVerifyCode());

		params.put("Doc_Image", diagnose.getImage());
		params.put("Doctor_Name", diagnose.getDoctorName());
		params.put("Doc_Email", diagnose.getEmail());
		params.put("Doctor_Sex", diagnose.getDoctorSex());
		params.put("Doctor_Age", "");
		// The hospital id is taken from getReviewer, the same getter that doctorBriefParams and
		// doctorDetailParams use for Doctor_Hospital_Id.
		params.put("Doctor_Hospital_Id", diagnose.getReviewer());
		params.put("Doctor_Hospital", diagnose.getHospital());
		params.put("Doctor_Office_Id", diagnose.getOfficeId());
		params.put("Doctor_Office_Phone", diagnose.getOfficePhone());
		params.put("Doctor_Area_ID", diagnose.getAreaId());
		params.put("Doctor_Area_Name", diagnose.getAreaName());
		params.put("Doctor_City_ID", diagnose.getCityId());
		params.put("Doctor_City_Name", diagnose.getCityName());
		params.put("Doctor_Province_ID", diagnose.getProvinceId());
		params.put("Doctor_Province_Name", diagnose.getProvinceName());
		params.put("Doctor_Certification_url", diagnose.getCertificationUrl());
		params.put("Doctor_Wordcard_url", diagnose.getWorkCardUrl());
		params.put("Doctor_Cardno_url", diagnose.getCardNoUrl());
		params.put("Doctor_Level_Id", diagnose.getLevelId());
		params.put("Doctor_Skill", diagnose.getSkill());
		params.put("Doctor_Synopsis", diagnose.getSynopsis());


		return params;
	}

	public static LinkedHashMap hospitalNameParams(String hospital_name) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("hospital_name", hospital_name);
		return params;
	}

	public static LinkedHashMap doctorIdSimpleParams(String doctor_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		return params;
	}

	public static LinkedHashMap doctorIdPlainParams(String doctor_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		return params;
	}

	public static LinkedHashMap doctorUserParams(String doctor_id, String user_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		params.put("user_id", user_id);
		return params;
	}

	/**
	 * Sends a smaller profile subset, with the level id under the key Doctor_Level.
	 */
	public static LinkedHashMap doctorBriefParams(EcgReport report) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", report.getDoctorId());
		params.put("Doctor_Sex", report.getDoctorSex());
		params.put("Doctor_Hospital", report.getHospital());
		params.put("Doctor_Hospital_Id", report.getReviewer());
		params.put("Doctor_Level", report.getLevelId());
		params.put("Doctor_Skill", report.getSkill());
		params.put("Doctor_Synopsis", report.getSynopsis());
		params.put("Doc_Email", report.getEmail());

		return params;
	}

	/**
	 * Close to the registration map, but the office id goes under Doctor_Office, the card image
	 * URL under Doctor_CardNo, and a fixed type of 1 is added.
	 */
	public static LinkedHashMap doctorDetailParams(EcgReport ecgReport) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", ecgReport.getDoctorId());
		params.put("Doc_Image", ecgReport.getImage());
		params.put("Doctor_Name", ecgReport.getDoctorName());
		params.put("Doc_Email", ecgReport.getEmail());
		params.put("Doctor_Sex", ecgReport.getDoctorSex());
		params.put("Doctor_Age", "");
		params.put("Doctor_Hospital_Id", ecgReport.getReviewer());
		params.put("Doctor_Hospital", ecgReport.getHospital());
		params.put("Doctor_Office", ecgReport.getOfficeId());
		params.put("Doctor_Office_Phone", ecgReport.getOfficePhone());
		params.put("Doctor_Area_ID", ecgReport.getAreaId());
		params.put("Doctor_Area_Name", ecgReport.getAreaName());
		params.put("Doctor_City_ID", ecgReport.getCityId());
		params.put("Doctor_City_Name", ecgReport.getCityName());
		params.put("Doctor_Province_ID", ecgReport.getProvinceId());
		params.put("Doctor_Province_Name", ecgReport.getProvinceName());
		params.put("Doctor_Certification_url", ecgReport.getCertificationUrl());
		params.put("Doctor_Wordcard_url", ecgReport.getWorkCardUrl());
		params.put("Doctor_CardNo", ecgReport.getCardNoUrl());
		params.put("Doctor_Level", ecgReport.getLevelId());
		params.put("Doctor_Skill", ecgReport.getSkill());
		params.put("Doctor_Synopsis", ecgReport.getSynopsis());
		params.put("type","1");

		return params;
	}

	public static LinkedHashMap appTypeParams() {
		LinkedHashMap params = new LinkedHashMap();
		params.put("app_type", "android");
		return params;
	}

	/**
	 * Insertion order here is doctor_id, uid, unbind_desc, doctorName, which differs from the
	 * parameter order, and the form parts follow the insertion order.
	 */
	public static LinkedHashMap unbindParams(String doctor_id, String uid, String doctor_name,String reason) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		params.put("uid", uid);
		params.put("unbind_desc", reason);
		params.put("doctorName", doctor_name);
		return params;
	}

	public static LinkedHashMap maxPageParams(String doctor_id, String max, String page) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		params.put("max", max);
		params.put("page", page);
		return params;
	}

	public static LinkedHashMap doctorPageParams(String doctor_id, String page, String perNum) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("Doctor_ID", doctor_id);
		params.put("page", page);
		params.put("perNum", perNum);
		return params;
	}

	public static LinkedHashMap nodeTimeParams(String doctor_id, String node_time) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		params.put("node_time", node_time);
		return params;
	}

	public static LinkedHashMap doctorPerPageParams(String doctor_id, String per, String page) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		params.put("per", per);
		params.put("page", page);
		return params;
	}

	public static LinkedHashMap replyParams(String doctor_id, String order_id, String reply_content, String tag_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		params.put("order_id", order_id);
		params.put("reply_content", reply_content);
		params.put("tag_id", tag_id);
		return params;
	}

	public static LinkedHashMap userIdParams(String user_id) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("user_id", user_id);
		return params;
	}
	public static LinkedHashMap userPhoneImgParams(String user_id,String phone,String img) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("User_ID", user_id);
		params.put("Phone_No", phone);
		params.put("img_url", img);
		return params;
	}

	public static LinkedHashMap typeParams() {
		LinkedHashMap params = new LinkedHashMap();
		params.put("type", "2");
		return params;
	}

	public static LinkedHashMap zoneLastTimeParams(String zone_id, String last_time) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("zone_id", zone_id);
		// last_time is passed through DateUtils2.convertDate with the argument 7 before sending;
		// the raw caller value is not stored.
		params.put("last_time", DateUtils2.convertDate(last_time, 7));
		return params;
	}

	public static LinkedHashMap recordTypeParams(String doctor_id, String order_id, String record_id, String type) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		params.put("order_id", order_id);
		params.put("record_id", record_id);
		params.put("type", type);
		return params;
	}

	public static LinkedHashMap doctorPagedParams(String doctor_id, String per, String page) {
		LinkedHashMap params = new LinkedHashMap();
		params.put("doctor_id", doctor_id);
		params.put("per", per);
		params.put("page", page);
		return params;
	}

	/**
	 * Scheme and host of both base URLs. The Java system property snapecg.api
	 * (e.g. http://127.0.0.1:8765) replaces the default.
	 */
	private static String apiHost() {
		// Read on every call, so changing the property at runtime redirects later requests without
		// any restart.
		return System.getProperty("snapecg.api", "https://api.ecg-service.example");
	}

	/**
	 * Plain alias of postApi: same URL prefix, no file.
	 */
	public static String request(String url, LinkedHashMap params) throws IOException {
		return postApi(url, params);
	}

	/**
	 * For a suffix such as /x the URL becomes host + /doct/api/iphone/x?auth_code= followed by the
	 * fixed code, so the suffix must start with a slash and must not carry its own query string.
	 */
	public static String postApi(String url, LinkedHashMap params) throws IOException {
		StringBuffer req = new StringBuffer();
		req.append(apiHost() + "/doct/api/iphone");
		req.append(url);
		req.append("?auth_code=");
		req.append("YOUR_AUTH_CODE");
		return postMultipart(req.toString(), params, null);
	}

	/**
	 * Same scheme as postApi but under the /doct/up/api/iphone prefix, and the file is passed on
	 * to be added as a part.
	 */
	public static String postApiWithFile(String url, LinkedHashMap params, File file) throws IOException {
		StringBuffer req = new StringBuffer();
		req.append(apiHost() + "/doct/up/api/iphone");
		req.append(url);
		req.append("?auth_code=");
		req.append("YOUR_AUTH_CODE");
		return postMultipart(req.toString(), params, file);
	}

	/**
	 * 多媒体数据提交
	 */
	public static String postMultipart(String httpurl, LinkedHashMap map, File file) throws IOException {

		// 不记录查询串，以免 auth_code 写入日志
		LogUtil.log("请求URL：" + (httpurl == null ? null : httpurl.split("\\?")[0]));

		// A fresh random UUID per request serves as the multipart boundary; it must match the
		// Content-Type header and every delimiter written below.
		String BOUNDARY = UUID.randomUUID().toString();

		URL url = new URL(httpurl);
		HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
		// Both the connect and read timeouts are 20 * 1000 = 20000 ms; a stall past either ends in
		// an IOException.
		httpUrlConnection.setReadTimeout(20 * 1000);
		httpUrlConnection.setConnectTimeout(20 * 1000);
		httpUrlConnection.setDoInput(true); //允许输入流
		httpUrlConnection.setDoOutput(true); //允许输出流
		httpUrlConnection.setUseCaches(false); //不允许使用缓存
		httpUrlConnection.setRequestMethod("POST"); //请求方式
		httpUrlConnection.setRequestProperty("Charset", "utf-8");  //设置编码
		httpUrlConnection.setRequestProperty("connection", "keep-alive");
		// The boundary declared here is the one buildFormFields and buildFilePart use, and the
		// closing delimiter is that boundary wrapped in -- on both sides.
		httpUrlConnection.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);

		// The try spans writing and reading so that the finally block disconnects whether the
		// method returns or throws.
		try {
		OutputStream os = httpUrlConnection.getOutputStream();
		DataOutputStream request = new DataOutputStream(os);


		//非空校验
		if (map != null && !map.isEmpty()) {
			// With a map of phone=x and code=y the fields come out as --B, name=phone, blank line,
			// x, then --B, name=code, blank line, y, each line ending in CRLF.
			String form_fields = buildFormFields(map, BOUNDARY);
			LogUtil.log("参数：" + map.keySet());
			// getBytes() with no argument encodes with the platform default charset, not with the
			// Charset header value.
			request.write(form_fields.getBytes());
		}

		// file
		if (file != null && file.exists() && file.canRead()) {
			// The file part carries its own closing delimiter, so none is added after it; if the
			// file is missing or unreadable the branch below closes the fields instead.
			byte[] upload_progress = buildFilePart(file, BOUNDARY);
			if (upload_progress != null) {
				request.write(upload_progress);
			}
		} else if (map != null && !map.isEmpty()) {
			// Closes the body only when fields were written and no file part followed; with
			// neither, nothing is written at all.
			request.write(("--" + BOUNDARY + "--" + "\r\n").getBytes());
		}
		request.flush();
		// Closing the stream finishes the request body; it has to happen before getResponseCode,
		// which sends the request and waits for the status.
		request.close();
		// The status is only logged; the body below is read the same way whatever the code.
		int code = httpUrlConnection.getResponseCode();

		//获取服务器响应内容
		BufferedReader responseReader = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream()));
		String line;
		StringBuilder stringBuilder = new StringBuilder();
		// readLine strips line endings, so a multi-line response is joined without newlines in the
		// returned string.
		while ((line = responseReader.readLine()) != null) {
			stringBuilder.append(line);
		}
		responseReader.close();
		String result = stringBuilder.toString();
		LogUtil.log("http返回code：" + code + " 返回信息：" + result);
		// The finally block still runs after this return, so the connection is disconnected before
		// the caller gets the string.
		return result;
		} finally {
			httpUrlConnection.disconnect();
		}
	}

	/**
	 * Returns the complete file part, from its opening delimiter to the closing one, or null when
	 * the file is null or does not exist.
	 */
	private static byte[] buildFilePart(File file, String BOUNDARY) throws IOException {
		byte[] upload_progress = null;
		if (file != null && file.exists()) {
			// file头部
			ByteArrayOutputStream bao = new ByteArrayOutputStream();

			// The part is always named fname and uses the file's bare name as filename, with a
			// generic octet-stream type.
			bao.write(new StringBuffer()
					.append("--")
					.append(BOUNDARY)
					.append("\r\n")

					.append("Content-Disposition: form-data; "
							+ "name=\"fname\"; "
							+ "filename=\"" + file.getName() + "\"\r\n")

					.append("Content-Type: application/octet-stream; charset=utf-8\r\n")
					.append("\r\n").toString().getBytes());

			// file Data
			InputStream is = new FileInputStream(file);
			// Copies the file in 1024-byte chunks into an in-memory buffer, so the whole file is
			// held in memory before any of it is sent.
			byte[] bytes = new byte[1024];
			int len = 0;
			while ((len = is.read(bytes)) != -1) {
				bao.write(bytes, 0, len);
			}
			is.close();
			// CRLF ends the file data before the closing delimiter, as the multipart format needs
			// between content and boundary.
			bao.write("\r\n".getBytes());
			// file 尾部
			bao.write(("--" + BOUNDARY + "--" + "\r\n").getBytes());

			// The returned array holds the header, the raw bytes and the closing delimiter in that
			// order, ready to be written in one call.
			upload_progress = bao.toByteArray();
		}
		return upload_progress;
	}

	/**
	 * Walks the keys in insertion order and writes one part per entry, each opened by the boundary
	 * line and followed by a blank line before the value.
	 */
	private static String buildFormFields(LinkedHashMap params, String BOUNDARY) {
		String form_fields = null;
		Set<String> keys = params.keySet();
		StringBuilder form_fields_stringbuffer = new StringBuilder();
		String name_prefix = "name=";

		for (String key : keys) {
			// Every value must be a String or null; any other type throws ClassCastException here,
			// and null is written as the text null by string concatenation.
			String value = (String) params.get(key);
			String name = name_prefix + key;
			// The part name is written without quotes, as name=key, so a key holding spaces or
			// semicolons would break the header.
			form_fields_stringbuffer.append("--" + BOUNDARY + "\r\n"
					+ "Content-Disposition: form-data; " + name + "\r\n\r\n"
					+ value + "\r\n");
			// 只记录参数名，参数值可能含密码
			LogUtil.log("参数信息：" + key);
		}
		// No closing delimiter is added here; postMultipart or buildFilePart writes it after the
		// last part.
		form_fields = form_fields_stringbuffer.toString();
		return form_fields;
	}
}
