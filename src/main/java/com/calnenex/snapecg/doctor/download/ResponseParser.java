/*
 * Turns JSON response strings from the server into model objects: patients, ECG records, doctor
 * profiles, account and frozen-fund rows, area tables, push messages, news and plaza favourites.
 * Every method is static and the class holds no fields, so calls need no order. Most methods first
 * pass the text through JsonKeyLowerCaser.lowercaseJsonKeys, then read a top-level data value as
 * an object, an array, or an object holding a nested array. Most fields are copied only when their
 * key is present, and when two keys feed one setter the later check wins, so the order of the
 * if-blocks decides which value survives. Many server fields are stored in setters whose names
 * differ from the field, so readers must get them back through the same getters these methods use.
 */
package com.calnenex.snapecg.doctor.download;

import com.calnenex.snapecg.doctor.model.ConsultSession;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.MedicalOrder;
import com.calnenex.snapecg.doctor.model.MedicalRing;
import com.calnenex.snapecg.doctor.model.NamedCode;
import com.calnenex.snapecg.doctor.model.OwnerInfo;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.PushInfo;
import com.calnenex.snapecg.doctor.model.PushMessage;
import com.calnenex.snapecg.doctor.model.QrCode;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.model.ReportItem;
import com.calnenex.snapecg.doctor.model.ServicePlan;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.JsonKeyLowerCaser;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回报文的解析功能
 * 
 */
public class ResponseParser implements Serializable {

	/**
	 * Reads the common envelope: the numeric code goes into count, the data value as text goes
	 * into code, and msg goes into title. Absent keys leave the RecordBase defaults untouched.
	 */
	public static RecordBase parseApiResult(String jsonString) throws JSONException {
		
		RecordBase base = new RecordBase();
		
		JSONObject jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

		if (jObj.has("code")) {
			base.setCount(jObj.optInt("code"));
		}
		
		if (jObj.has("data")) {
			// optString returns the text form of whatever data holds, so an object or array
			// payload lands in code as its JSON text.
			base.setCode(jObj.optString("data"));
		}

		if (jObj.has("msg")) {
			base.setTitle(jObj.optString("msg"));
		}
		
		// Enabled is set only when the server code (kept in count) equals 200. Otherwise the
		// flag keeps whatever a new RecordBase starts with. parseDoctorInfo copies this result,
		// and its parsing is gated on the flag.
		if (base.getCount() == 200) {
			base.setEnabled(true);
		}
		
		return base;
	}

	/**
	 * Delegates directly to parseApiResult with no extra handling.
	 */
	public static RecordBase parse(String jsonString) throws JSONException {
		return parseApiResult(jsonString);
	}

	/**
	 * Builds one Patient per element of the top-level data array. A missing, non-array or empty
	 * data value gives an empty list, never null.
	 */
	public static ArrayList parseUserList(String jsonString) throws JSONException {
		ArrayList alist = new ArrayList();
		JSONArray jArr;

		JSONObject jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

		if (jObj.has("data")) {
			jArr = jObj.optJSONArray("data");
			if (jArr != null && jArr.length() > 0) {
				for (int i = 0; i < jArr.length(); i++) {
					Patient patient = new Patient();	
					// jObj is reused for the current element, so the envelope object is no longer
					// reachable from here on.
					jObj = jArr.optJSONObject(i);

					if (jObj.has("user_id")) {
						patient.setId(jObj.optString("user_id"));
					}

					if (jObj.has("user_name")) {
						patient.setUserName(jObj.optString("user_name"));
					}

					// user_huanxin_account, read further down, replaces this value when both keys
					// are present.
					if (jObj.has("user_huanxin_name")) {
						patient.setImUserName(jObj.optString("user_huanxin_name"));
					}

					if (jObj.has("user_fullname")) {
						patient.setName(jObj.optString("user_fullname"));
					}

					if (jObj.has("user_image")) {
						patient.setAvatar(jObj.optString("user_image"));
					}

					if (jObj.has("user_sex")) {
						patient.setSex(jObj.optString("user_sex"));
					}

					if (jObj.has("user_age")) {
						patient.setAge(jObj.optString("user_age"));
					}

					if (jObj.has("user_phone")) {
						patient.setPhone(jObj.optString("user_phone"));
					}

					if (jObj.has("user_mail")) {
						patient.setEmail(jObj.optString("user_mail"));
					}

					// The *_name variants checked later replace these area, city and province
					// values when both keys exist.
					if (jObj.has("user_area")) {
						patient.setArea(jObj.optString("user_area"));
					}

					if (jObj.has("user_city")) {
						patient.setCity(jObj.optString("user_city"));
					}

					if (jObj.has("user_province")) {
						patient.setProvince(jObj.optString("user_province"));
					}

					if (jObj.has("user_mark")) {
						patient.setRemark(jObj.optString("user_mark"));
					}

					if (jObj.has("service_type")) {
						patient.setPriceType(jObj.optString("service_type"));
					}

					if (jObj.has("service_time")) {
						patient.setPriceTime(jObj.optString("service_time"));
					}

					if (jObj.has("service_month")) {
						patient.setPriceMonthly(jObj.optString("service_month"));
					}

					if (jObj.has("service_year")) {
						patient.setPriceYearly(jObj.optString("service_year"));
					}

					if (jObj.has("service_end_time")) {
						patient.setPriceEndTime(jObj.optString("service_end_time"));
					}

					// service_price is routed by the type already stored above, so this block must
					// stay after service_type. With service_type "2" and service_price "30",
					// priceMonthly becomes "30" and any service_month value is replaced. An
					// unknown or missing type drops the price.
					if(jObj.has("service_price")){
						if("1".equals(patient.getPriceType())){
							patient.setPriceTime(jObj.optString("service_price"));
						}else if("2".equals(patient.getPriceType())){
							patient.setPriceMonthly(jObj.optString("service_price"));
						}else if("3".equals(patient.getPriceType())){
							patient.setPriceYearly(jObj.optString("service_price"));
						}
					}

					// service_other is a string holding a JSON object keyed "1", "2" and "3" for
					// the three price kinds, and each present key overrides what the earlier
					// blocks set. For example {"1":"5","3":"200"} sets priceTime "5" and
					// priceYearly "200" and leaves priceMonthly alone. Text that is not a JSON
					// object throws JSONException out of the whole method.
					if(jObj.has("service_other") && !StringUtils.isEmpty((Object) jObj.optString("service_other"))){
						JSONObject jObj1 = new JSONObject(jObj.optString("service_other"));
						if(jObj1.has("1")){
							patient.setPriceTime(jObj1.optString("1"));
						}
						if(jObj1.has("2")){
							patient.setPriceMonthly(jObj1.optString("2"));
						}
						if(jObj1.has("3")){
							patient.setPriceYearly(jObj1.optString("3"));
						}
					}

					if(jObj.has("user_huanxin_account")){
						patient.setImUserName(jObj.optString("user_huanxin_account"));
					}

					if(jObj.has("user_area_name")){
						patient.setArea(jObj.optString("user_area_name"));
					}

					if(jObj.has("user_city_name")){
						patient.setCity(jObj.optString("user_city_name"));
					}

					if(jObj.has("user_province_name")){
						patient.setProvince(jObj.optString("user_province_name"));
					}

					// Every patient from this list is flagged as in service, whatever the payload
					// says.
					patient.setIsService("1");

					patient.setParsed(true);
					alist.add(patient);
				}
			}
		}

		return alist;
	}

	/**
	 * 心电记录
	 * @param jsonString
	 * @return
	 * @throws org.json.JSONException
	 */

	public static ArrayList parseRecordList(String jsonString) throws JSONException {
		// Builds one Record per element of the top-level data array, each with a Patient nested
		// inside. Times pass through DateUtils2.formatTime with style 1 before they are stored. A
		// missing or empty array gives an empty list.
		ArrayList alist = new ArrayList();
		JSONArray jArr;

		JSONObject jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

		if (jObj.has("data")) {
			jArr = jObj.optJSONArray("data");
			if (jArr != null && jArr.length() > 0) {
				for (int i = 0; i < jArr.length(); i++) {
					Record item = new Record();
					jObj = jArr.optJSONObject(i);
					// The device id arrives under the key devie_sn.
					if(jObj.has("devie_sn")){
						item.setDeviceId(jObj.optString("devie_sn"));
					}

					if(jObj.has("doctor_id")){
						item.setDoctorId(jObj.optString("doctor_id"));
					}

					if (jObj.has("user_id")) {
						item.setPatientId(jObj.optString("user_id"));
					}

					if (jObj.has("file_start_time")) {
						String dataValue = jObj.optString("file_start_time");
						item.setCreateTime(DateUtils2.formatTime(dataValue, 1));
					}
					if(jObj.has("file_time_long")){
						item.setDuration(jObj.optString("file_time_long"));
					}

					if(jObj.has("order_id")){
						item.setDiagnoseId(jObj.optString("order_id"));
					}
					
					if(jObj.has("order_price")){
						item.setDiagnosisCost(jObj.optString("order_price"));
					}

					if (jObj.has("record_id")) {
						item.setServerFileId(jObj.optString("record_id"));
					}

					// report_state must be decoded before expired_time below, because that block
					// switches on the status set here. EcgDataUtil.parseCodeToType turns the state
					// text into the integer status.
					if(jObj.has("report_state")){
						item.setSendStatus(EcgDataUtil.parseCodeToType(jObj.optString("report_state")));
					}
					
					if (jObj.has("send_time")) {
						String dataValue = jObj.optString("send_time");
						item.setSendTime(DateUtils2.formatTime(dataValue, 1));
					}
					
					// expired_time is stored according to the decoded status. Statuses 2 and 5
					// keep it as the expiry time, status 4 stores it as the reply time, and any
					// other status drops it. A status-4 record that also carries reply_time ends
					// with the reply_time value, because that block runs next and overwrites it.
					if (jObj.has("expired_time")) {
						String  ts = DateUtils2.formatTime(jObj.optString("expired_time"), 1);
						switch(item.getSendStatus()) {
						case 2:
							item.setExpiredTime(ts);
							break;
						case 4:
							item.setSendReplyTime(ts);
							break;
						case 5:
							item.setExpiredTime(ts);
							break;
						default:
							break;
						}
						
					}
					
					if (jObj.has("reply_time")) {
						String dataValue = jObj.optString("reply_time");
						item.setSendReplyTime(DateUtils2.formatTime(dataValue, 1));
					}
					
					if(jObj.has("reply_content")){
						item.setSendReply(jObj.optString("reply_content"));
					}

					// These Patient fields use optString without a has check, so a missing key
					// becomes an empty string rather than leaving the Patient default.
					Patient patient = new Patient();

					patient.setId(jObj.optString("user_id"));

					patient.setUserName(jObj.optString("user_name"));

					patient.setAvatar(jObj.optString("user_image"));
					patient.setName(jObj.optString("user_fullname"));

					// tag_ids holds a JSON object as text. Its values are joined with a comma
					// after each one, so two tags give a label such as "X,Y," with a trailing
					// comma. The label is stored on the Record, not on the Patient. Text that does
					// not parse as an object throws JSONException.
					if(jObj.has("tag_ids")){
						JSONObject jsonObject = new JSONObject(jObj.optString("tag_ids"));
						Iterator iterator = jsonObject.keys();
						String label = "";
						while(iterator.hasNext()){
							String string = (String) iterator.next();
							label = label + jsonObject.optString(string) + ",";
						}
						item.setLabel(label);
					}

					patient.setIsService("1");

					patient.setParsed(true);

					item.setPatient(patient);

					alist.add(item);
				}
			}
		}

		return alist;
	}

	/**
	 * 获取账号余额|累计收款
	 * @param jsonString
	 * @return
	 * @throws org.json.JSONException
	 */
	public static double[] parseDoctorAmounts(String jsonString) throws JSONException {
		// Returns a two-element array: index 0 holds the balance from doctor_amount and index 1
		// the total from doctor_total_money. Both start at 0 and stay 0 when data is empty, is not
		// an object, or the field is empty. For example, doctor_amount "12.5" with no
		// doctor_total_money gives {12.5, 0}.
		JSONObject jObj;

		double[] array = {0,0};

		// The raw data text is checked first through EcgDataUtil.getJsonString. Only a non-empty
		// value leads to a full parse of the response.
		String data = EcgDataUtil.getJsonString(jsonString, "data");
		if(!StringUtils.isNullOrEmpty((Object) data)){
			jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);
			jObj = jObj.optJSONObject("data");
			if(jObj != null){

				if(!StringUtils.isEmpty((Object) jObj.optString("doctor_amount"))){
					array[0] = StringUtils.parseDouble(jObj.optString("doctor_amount"));
				}

				if(!StringUtils.isEmpty((Object) jObj.optString("doctor_total_money"))){
					array[1] = StringUtils.parseDouble(jObj.optString("doctor_total_money"));
				}
			}

		}

		return array;
	}

	/**
	 * 解析体验权限ecg数量
	 * @param jsonString
	 * @return
	 * @throws org.json.JSONException
	 */

	public static String parseExpRecordCount(String jsonString) throws JSONException {
		// Returns "0" when data is empty or is not an object. When data is an object without
		// exp_recort, optString returns an empty string, so callers can receive "" as well as a
		// count.
		JSONObject jObj;

		String str = "0";

		String data = EcgDataUtil.getJsonString(jsonString, "data");
		if(!StringUtils.isNullOrEmpty((Object) data)){
			jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);
			jObj = jObj.optJSONObject("data");
			if(jObj != null){
				str = jObj.optString("exp_recort");	
			}

		}

		return str;
	}

	/**
	 * 解析未读消息数量
	 * @param jsonString
	 * @return
	 * @throws org.json.JSONException
	 */

	public static String parseUnreadCount(String jsonString) throws JSONException {
		// Follows the same pattern as the trial count: "0" when data is empty or not an object,
		// the unread value as text otherwise, and "" when that key is missing.
		JSONObject jObj;

		String str = "0";

		String data = EcgDataUtil.getJsonString(jsonString, "data");
		if(!StringUtils.isNullOrEmpty((Object) data)){
			jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);
			jObj = jObj.optJSONObject("data");
			if(jObj != null){
				str = jObj.optString("unread");	
			}

		}

		return str;
	}

	/**
	 * Builds a single Record with file, state, activity and patient details from a data object.
	 * The method never returns null. When data is empty or absent, the returned Record is new and
	 * unparsed, so the parsed flag is the only sign of success.
	 */
	public static Record parseRecordDetail(String jsonString) throws JSONException {
		Record item = new Record();
		JSONObject jObj;

		String data = EcgDataUtil.getJsonString(jsonString, "data");
		if(!StringUtils.isNullOrEmpty((Object) data)){
			jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

			if(jObj.has("data")){
				jObj = jObj.optJSONObject("data");

				if(jObj.has("record_id")){
					item.setServerFileId(jObj.optString("record_id"));
				}

				if(jObj.has("file_id")){
					item.setFileUniqueId(jObj.optString("file_id"));
				}

				if (jObj.has("user_id")) {
					item.setPatientId(jObj.optString("user_id"));
				}

				if (jObj.has("org_id")){
					item.setOrgId(jObj.optString("org_id"));
				}

				if(jObj.has("average_heart_rate")){
					item.setAverageHeartRate(jObj.optString("average_heart_rate"));
				}

				if(jObj.has("normal_range")){
					item.setNormalRange(jObj.optString("normal_range"));
				}

				if(jObj.has("abnormal_rhythm")){
					item.setSuspectedRisk(jObj.optString("abnormal_rhythm"));
				}

				if(jObj.has("file_start_time")){
					String time = DateUtils2.formatTime(jObj.optString("file_start_time"), 1);
					item.setCreateTime(time);
				}

				if(jObj.has("file_upload_time")){
					item.setUploadTime(jObj.optString("file_upload_time"));
				}

				if(jObj.has("file_time_long")){
					item.setDuration(jObj.optString("file_time_long"));
				}

				if(jObj.has("file_size")){
					// file_size is divided by 1024 and rounded by "%.0f" to a whole number, so
					// 204800 becomes "200" and 1500 becomes "1". String.format uses the default
					// locale.
					double size = StringUtils.parseDouble(jObj.optString("file_size"));
					item.setSize(String.format("%.0f", size/1024));
				}

				if(jObj.has("file_path")){
					item.setDataUrl(jObj.optString("file_path"));
				}

				if(jObj.has("file_md5")){
					item.setMd5(jObj.optString("file_md5"));
				}

				if(jObj.has("terminal_platform")){
					item.setTerminalOS(jObj.optString("terminal_platform"));
				}

				if(jObj.has("devie_sn")){
					item.setDeviceId(jObj.optString("devie_sn"));
				}

				if(jObj.has("record_state")){
					item.setSendStatus(EcgDataUtil.parseCodeToType(jObj.optString("record_state")));
				}
				
				// When both record_state and report_state are present, report_state is decoded
				// last and its status wins.
				if(jObj.has("report_state")){
					item.setSendStatus(EcgDataUtil.parseCodeToType(jObj.optString("report_state")));
				}

				if(jObj.has("file_send_time")){
					item.setSendTime(DateUtils2.formatTime(jObj.optString("file_send_time"),1));
				}

				// send_time overrides file_send_time when both exist, because it is checked
				// second.
				if(jObj.has("send_time")){
					item.setSendTime(DateUtils2.formatTime(jObj.optString("send_time"),1));
				}

				if(jObj.has("order_id")){
					item.setDiagnoseId(jObj.optString("order_id"));
				}

				if(jObj.has("doctor_id")){
					item.setDoctorId(jObj.optString("doctor_id"));
				}

				if(jObj.has("order_price")){
					item.setDiagnosisCost(jObj.optString("order_price"));
				}

				if(jObj.has("reply_time")){
					item.setSendReplyTime(DateUtils2.formatTime(jObj.optString("reply_time"),1));
				}

				if(jObj.has("reply_content")){
					item.setSendReply(jObj.optString("reply_content"));
				}

				if(jObj.has("record_addr")){
					item.setRecordAddr(jObj.optString("record_addr"));
				}

				if(jObj.has("step_number")){
					item.setTotalStep(jObj.optString("step_number"));
				}

				if(jObj.has("total_heat_consumption")){
					item.setTotalHeatConsume(jObj.optString("total_heat_consumption"));
				}

				if(jObj.has("heat_consumption")){
					item.setHeatConsume(jObj.optString("heat_consumption"));
				}

				if(jObj.has("metabolic_equivalent")){
					item.setMets(jObj.optString("metabolic_equivalent"));
				}

				if(jObj.has("exercise_intensity")){
					item.setSportIntensity(jObj.optString("exercise_intensity"));
				}

				if(jObj.has("present_cadence")){
					item.setAvgStepFreq(jObj.optString("present_cadence"));
				}

				if(jObj.has("user_attitude")){
					item.setUserPosture(jObj.optString("user_attitude"));
				}
				
				// 当前记录的收藏状态
				if(jObj.has("collection")){
					item.setHasCollection(jObj.optString("collection"));
				}

				if(jObj.has("tag_ids")){
					JSONObject jsonObject = new JSONObject(jObj.optString("tag_ids"));
					Iterator iterator = jsonObject.keys();
					String label = "";
					while(iterator.hasNext()){
						String string = (String) iterator.next();
						label = label + jsonObject.optString(string) + ",";
					}
					item.setLabel(label);
				}

				// The file name joins the creation time, formatted with DateUtils2 style 2, to the
				// file id with a dash. It uses whatever createTime and fileUniqueId hold at this
				// point, so it must stay after the file_start_time and file_id blocks. If either
				// key was absent, the default value goes into the name.
				item.setFileName(DateUtils2.formatDate(item.getCreateTime(), 2) + "-" + item.getFileUniqueId());

				// Only name, user name and avatar are filled on this Patient; the user id is
				// stored on the Record itself.
				Patient patient = new Patient();

				if (jObj.has("user_fullname")) {
					patient.setName(jObj.optString("user_fullname"));
				}

				if (jObj.has("user_name")) {
					patient.setUserName(jObj.optString("user_name"));
				}

				if (jObj.has("user_image")) {
					patient.setAvatar(jObj.optString("user_image"));
				}

				item.setPatient(patient);

				// Set only on the path where a data key was found.
				item.setParsed(true);
			}
		}

		return item;
	}

	/**
	 * Reads organisation details into a MedicalOrder and returns null unless the data text is
	 * non-empty and the key is present. Each org field lands in an order setter: org_id in
	 * orderNo, org_name in orderType, org_level in productName, orgtype_id in productCode, area_id
	 * in quantity, org_phone in price, org_manager in amount, org_parentid in payMethod, org_dsc
	 * in payTime, org_addr in status, org_image in orderRemark and org_state in orderDetail.
	 */
	public static MedicalOrder parseOrgInfo(String jsonString) throws JSONException {
		JSONObject jObj;

		MedicalOrder item = null;
		
		
		String data = EcgDataUtil.getJsonString(jsonString, "data");
		if(!StringUtils.isNullOrEmpty((Object) data)){
			jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

			if(jObj.has("data")){
				item = new MedicalOrder();
				jObj = jObj.optJSONObject("data");

				if (jObj.has("org_id")){
					item.setOrderNo(jObj.optString("org_id"));
				}

				if (jObj.has("org_name")){
					item.setOrderType(jObj.optString("org_name"));
				}

				if (jObj.has("org_level")){
					item.setProductName(jObj.optString("org_level"));
				}

				if (jObj.has("orgtype_id")){
					item.setProductCode(jObj.optString("orgtype_id"));
				}

				if (jObj.has("area_id")){
					item.setQuantity(jObj.optString("area_id"));
				}

				if (jObj.has("org_phone")){
					item.setPrice(jObj.optString("org_phone"));
				}

				if (jObj.has("org_manager")){
					item.setAmount(jObj.optString("org_manager"));
				}

				if (jObj.has("org_parentid")){
					item.setPayMethod(jObj.optString("org_parentid"));
				}

				if (jObj.has("org_dsc")){
					item.setPayTime(jObj.optString("org_dsc"));
				}

				if (jObj.has("org_addr")){
					item.setStatus(jObj.optString("org_addr"));
				}

				if (jObj.has("org_image")){
					item.setOrderRemark(jObj.optString("org_image"));
				}

				if (jObj.has("org_state")){
					item.setOrderDetail(jObj.optString("org_state"));
				}


				item.setParsed(true);
			}
		}

		return item;
	}

	/**
	 * 个人医生详细信息
	 * @param jsonString
	 * @return
	 * @throws org.json.JSONException
	 */

	public static EcgReport parseDoctorInfo(String jsonString, boolean isForce) throws JSONException {
		// Starts from the envelope result so that code, message and enabled carry over. Doctor
		// fields are filled only when the envelope is enabled or isForce is true; otherwise the
		// report holds just the envelope values.
		JSONObject jObj, jObjData;
		JSONArray jArr;
		EcgReport item;

		item = new EcgReport(parseApiResult(jsonString));

		if (item.isEnabled() || isForce) {
			jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

			if (jObj.has("data")) {

				jObjData = jObj.optJSONObject("data");

				// data may be an object or an array. For an array only the first element is read,
				// and an empty array leaves nothing to read.
				if (jObjData == null) {

					jArr = jObj.optJSONArray("data");

					if (jArr != null && jArr.length() > 0){
						jObjData = jArr.optJSONObject(0);
					}

				}

				if (jObjData != null) {

					// Doctor fields go into report setters with other names. For example,
					// doctor_sex goes to heartRate, doc_image to interval, doctor_age to
					// reportType, doctor_hospital to reviewTime, doctor_office_phone to status,
					// doctor_synopsis to source and org_name to note. parseDoctor puts the fields
					// it shares into the same setters.
					if (jObjData.has("doctor_id")) {
						item.setReportId(jObjData.optString("doctor_id"));
					}

					// 环信名称
					if (jObjData.has("doc_huanxin_name")) {
						item.setImUserName(jObjData.optString("doc_huanxin_name"));
					}
					
					// 环信登陆密码
					if (jObjData.has("doc_huanxin_pasword")) {
						item.setHospitalId(jObjData.optString("doc_huanxin_pasword"));
					}

					if (jObjData.has("doctor_code")) {
						item.setWard(jObjData.optString("doctor_code"));
					}
					
					if (jObjData.has("doctor_name")) {
						item.setDoctorName(jObjData.optString("doctor_name"));
					}

					if (jObjData.has("doctor_sex")) {
						item.setHeartRate(jObjData.optString("doctor_sex"));
					}

					if (jObjData.has("doc_image")) {
						item.setInterval(jObjData.optString("doc_image"));
					}

					if (jObjData.has("doctor_age")) {
						item.setReportType(jObjData.optString("doctor_age"));
					}

					if (jObjData.has("doctor_hospital")) {
						item.setReviewTime(jObjData.optString("doctor_hospital"));
					}

					if (jObjData.has("doctor_hospital_id")) {
						item.setReviewer(jObjData.optString("doctor_hospital_id"));
					}

					if (jObjData.has("doctor_office")) {	//科室名称
						item.setCreateTime(jObjData.optString("doctor_office"));
					}
					
					if (jObjData.has("doctor_office_id")) {	//科室id
						item.setUpdateTime(jObjData.optString("doctor_office_id"));
					}

					if (jObjData.has("doctor_office_phone")) {
						item.setStatus(jObjData.optString("doctor_office_phone"));
					}

					if (jObjData.has("doctor_certification_url")) {	//职业证件
						item.setDepartment(jObjData.optString("doctor_certification_url"));
					}

					if (jObjData.has("doctor_wordcard_url")) {
						item.setChannel(jObjData.optString("doctor_wordcard_url"));
					}

					if (jObjData.has("doctor_cardno_url")) {
						item.setLocation(jObjData.optString("doctor_cardno_url"));
					}

					if (jObjData.has("doctor_level")) { // 专家标签
						item.setDevice(jObjData.optString("doctor_level"));
					}
					// 专家标签id
					if (jObjData.has("doctor_level_id")) {
						item.setSerial(jObjData.optString("doctor_level_id"));
					}
					// 擅长疾病
					if (jObjData.has("doctor_skill")) {
						item.setRemark(jObjData.optString("doctor_skill"));
					}
						
					// StringUtils.parseDouble converts the price text, and the number is kept as
					// score.
					if (jObjData.has("doctor_price")) {
						item.setScore(StringUtils.parseDouble(jObjData.optString("doctor_price")));
					}
					// 手机号码
					if (jObjData.has("doctor_contect")) {
						item.setAxis(jObjData.optString("doctor_contect"));
					}

					if (jObjData.has("doctor_synopsis")) {
						item.setSource(jObjData.optString("doctor_synopsis"));
					}
					
					// 区id
					if (jObjData.has("doctor_area_id")) {
						item.setDuration(jObjData.optString("doctor_area_id"));
					}
					// 区
					if (jObjData.has("doctor_area_name")) {
						item.setConclusion(jObjData.optString("doctor_area_name"));
					}

					// 市id
					if (jObjData.has("doctor_city_id")) {
						item.setDiagnosis(jObjData.optString("doctor_city_id"));
					}
					// 市
					if (jObjData.has("doctor_city_name")) {
						item.setSuggestion(jObjData.optString("doctor_city_name"));
					}
					// 省id
					if (jObjData.has("doctor_province_id")) {
						item.setImageUrl(jObjData.optString("doctor_province_id"));
					}
					// 省
					if (jObjData.has("doctor_province_name")) {
						item.setPdfUrl(jObjData.optString("doctor_province_name"));
					}
					if (jObjData.has("doc_email")){
						item.setRhythm(jObjData.optString("doc_email"));
					}
					if (jObjData.has("org_id")){
						item.setBed(jObjData.optString("org_id"));
					}
					if (jObjData.has("org_name")){
						item.setNote(jObjData.optString("org_name"));
					}
					if(jObjData.has("doc_level")){
						item.setSubtitle(jObjData.optString("doc_level"));
					}
					// 登录名
					if(jObjData.has("doc_login_name")){
						// The login name is held in patientId and also fills axis when
						// doctor_contect gave none. This check must follow the doctor_contect
						// block. With no doctor_contect and doc_login_name "abc", axis becomes
						// "abc"; when doctor_contect is present, axis keeps that value.
						item.setPatientId(jObjData.optString("doc_login_name"));
						if (StringUtils.isEmpty((Object) item.getAxis()) && !StringUtils.isEmpty(item.getPatientId())) {
							item.setAxis(item.getPatientId());
						}
					}
					// A forced parse does not set the parsed flag. Only a normal, enabled parse
					// that found a data object marks the report as parsed.
					if (!isForce) {
						item.setParsed(true);
					}
				}
			}
		}

		return item;
	}

	/**
	 * 患者简单信息
	 * @param jsonString
	 * @return
	 * @throws org.json.JSONException
	 */
	public static List parseUserSimpleList(String jsonString) throws JSONException {
		// Builds a short Patient per data element with id, name, avatar, sex, age and location.
		// Unlike parseUserList, the items are not marked parsed here. Values are read with
		// getString after a has check.
		List list = new java.util.ArrayList();
		JSONObject jObj;
		JSONArray jArr;

		jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

		if (jObj.has("data")) {
			jArr = jObj.optJSONArray("data");
			if(jArr != null && jArr.length()> 0){
				for ( int i = 0; i < jArr.length(); i++){
					jObj = jArr.optJSONObject(i);
					Patient item = new Patient();
					//用户Id
					if(jObj.has("user_id")){
						item.setId(jObj.getString("user_id"));
					}
					//姓名
					if(jObj.has("user_fullname")){
						item.setName(jObj.getString("user_fullname"));
					}
					// 头像
					if(jObj.has("user_image")){
						item.setAvatar(jObj.getString("user_image"));
					}
					//性别
					if(jObj.has("user_sex")){
						item.setSex(jObj.getString("user_sex"));
					}
					//年龄
					if(jObj.has("user_age")){
						item.setAge(jObj.getString("user_age"));
					}
					if(jObj.has("user_province")){
						item.setProvince(jObj.optString("user_province"));
					}
					if(jObj.has("user_city")){
						item.setCity(jObj.optString("user_city"));
					}
					if(jObj.has("user_area")){
						item.setArea(jObj.optString("user_area"));
					}
					// The *_name keys are read last, so their values replace the province, city
					// and area values set just above.
					if(jObj.has("user_province_name")){
						item.setProvince(jObj.getString("user_province_name"));
					}
					if(jObj.has("user_city_name")){
						item.setCity(jObj.getString("user_city_name"));
					}
					if(jObj.has("user_area_name")){
						item.setArea(jObj.getString("user_area_name"));
					}
					list.add(item);
				}
			}
		}

		return list;
	}

	/**
	 * 患者详情
	 * @param jsonString
	 * @return
	 * @throws org.json.JSONException
	 */
	public static Patient parseUserDetail(String jsonString) throws JSONException {
		// Returns null when data is absent. Otherwise returns a Patient built from data.user_info
		// plus status, service end time and the service_info price list, marked parsed.
		JSONObject jObj;
		JSONArray jArr;
		Patient item = null;

		jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);
		if(jObj.has("data")){

			jObj = jObj.optJSONObject("data");
			item = new Patient();

			// If user_info is missing or is not an object, the identity fields keep their
			// defaults, but the rest of data is still read.
			if (jObj.has("user_info")) {

				JSONObject sub = jObj.optJSONObject("user_info");
				if (sub != null) {
					// 关于用户id的匹配
					if (sub.has("user_id")) {
						item.setId(sub.optString("user_id"));
					}

					// 姓名
					if (sub.has("user_fullname")) {
						item.setName(sub.optString("user_fullname"));
					}

					// 头像
					if (sub.has("user_image")) {
						item.setAvatar(sub.optString("user_image"));
					}

					if (sub.has("user_huanxin_name")) {
						item.setImUserName(sub.optString("user_huanxin_name"));
					}

					if (sub.has("user_sex")) {
						item.setSex(sub.optString("user_sex"));
					}

					if (sub.has("user_age")) {
						item.setAge(sub.optString("user_age"));
					}

					if (sub.has("user_province")) {
						item.setProvince(sub.optString("user_province"));
					}

					if (sub.has("user_city")) {
						item.setCity(sub.optString("user_city"));
					}

					if (sub.has("user_area")) {
						item.setArea(sub.optString("user_area"));
					}

					if (sub.has("user_doctor_relation")) {
						item.setUserDoctorRelation(sub.optString("user_doctor_relation"));
					}

					if (sub.has("user_mark")) {
						item.setRemark(sub.optString("user_mark"));
					}

					if (sub.has("user_phone")) {
						item.setPhone(sub.optString("user_phone"));
					}

					if (sub.has("user_mail")) {
						item.setEmail(sub.optString("user_mail"));
					}

					// The account and *_name values come last, so they replace the earlier huanxin
					// name and area values.
					if(sub.has("user_huanxin_account")){
						item.setImUserName(sub.optString("user_huanxin_account"));
					}
					if(sub.has("user_area_name")){
						item.setArea(sub.optString("user_area_name"));
					}
					if(sub.has("user_city_name")){
						item.setCity(sub.optString("user_city_name"));
					}
					if(sub.has("user_province_name")){
						item.setProvince(sub.optString("user_province_name"));
					}
				}
			}

			if (jObj.has("user_status")) {
				item.setUserStatus(jObj.optString("user_status"));
			}

			if (jObj.has("service_end_time")) {
				item.setPriceEndTime(jObj.optString("service_end_time"));
			}

			// Each service_info entry gives one price by service_type: "1" fills priceTime, "2"
			// priceMonthly and "3" priceYearly. An entry with user_choice "1" sets priceType to
			// its own type. If several entries are chosen, the last one in the array wins; if none
			// is, priceType keeps its default. Entries of other types are skipped.
			if (jObj.has("service_info")) {
				jArr = jObj.optJSONArray("service_info");
				if(jArr != null){
					for ( int i = 0; i <jArr.length() ; i++ ) {	

						// jObj is reused for each entry, so after the loop it no longer points at
						// data; nothing below reads it again.
						jObj = jArr.optJSONObject(i);
						if (jObj.has("service_type")) {
							if ("1".equals(jObj.optString("service_type"))) {
								if (jObj.has("service_price")) {
									item.setPriceTime(jObj.optString("service_price"));
								}
								if ("1".equals(jObj.optString("user_choice"))) {
									item.setPriceType(String.valueOf("1"));
								}
							} else if ("2".equals(jObj.optString("service_type"))) {
								if (jObj.has("service_price")) {
									item.setPriceMonthly(jObj.optString("service_price"));
								}
								if ("1".equals(jObj.optString("user_choice"))) {
									item.setPriceType(String.valueOf("2"));
								}
							} else if ("3".equals(jObj.optString("service_type"))) {
								if (jObj.has("service_price")) {
									item.setPriceYearly(jObj.optString("service_price"));
								}
								if ("1".equals(jObj.optString("user_choice"))) {
									item.setPriceType(String.valueOf("3"));
								}
							}	
						}	
					}
				}
			}
			item.setParsed(true);
		}

		return item;
	}

	/**
	 * 省市区
	 * @param jsonString
	 * @return
	 * @throws org.json.JSONException
	 */
	public static String[][] parseAreaTable(String jsonString) throws JSONException {
		// Returns two parallel arrays: row 0 holds the ids and row 1 the names, in data order. So
		// [{"id":"11","name":"A"},{"id":"12","name":"B"}] gives {{"11","12"},{"A","B"}}. Empty
		// data text, a data value that is not an array, or an empty array all give null instead of
		// an empty table.
		JSONArray jArr;
		String[][] array;
		JSONObject jObj;

		String data = EcgDataUtil.getJsonString(jsonString, "data");
		if(StringUtils.isNullOrEmpty((Object) data)){
			array = null;
		}else{
			jArr = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString).optJSONArray("data");
			if (jArr != null && jArr.length() > 0) {
				array = new String[2][];
				array[0] = new String[jArr.length()];
				array[1] = new String[jArr.length()];
				for (int i = 0; i < jArr.length(); i++) {
					jObj = jArr.optJSONObject(i);
					// optString gives "" for an element lacking id or name, so the two rows always
					// stay the same length.
					array[0][i] = jObj.optString("id");
					array[1][i] = jObj.optString("name");
				}
			}else{
				array = null;
			}
		}

		return array;
	}

	/**
	 * 患者待提醒
	 * @param jsonString
	 * @return
	 * @throws org.json.JSONException
	 */
	public static List parseTipList(String jsonString) throws JSONException {
		// Builds a ConsultSession for each patient due a reminder. The session's own Patient is
		// filled in place through getPatient(), which must therefore be non-null on a new
		// ConsultSession.
		List list = new java.util.ArrayList();
		JSONArray jArr;
		JSONObject jObj, sObj;

		jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);
		if (jObj.has("data")) {
			jArr = jObj.optJSONArray("data");
			if (jArr != null && jArr.length() > 0) {
				for (int i = 0; i < jArr.length(); i++) {

					jObj = jArr.optJSONObject(i);
					ConsultSession item = new ConsultSession();

					if(jObj.has("tip_id")){
						item.setTitle3(jObj.optString("tip_id"));
					}
					
					if (jObj.has("user_id")) {
						item.getPatient().setId(jObj.optString("user_id"));
					}

					if (jObj.has("user_fullname")) {
						item.getPatient().setName(jObj.optString("user_fullname"));
					}
					
					if (jObj.has("user_mark")) {
						item.getPatient().setRemark(jObj.optString("user_mark"));
					}

					if (jObj.has("user_image")) {
						item.getPatient().setAvatar(jObj.optString("user_image"));
					}

					if(jObj.has("user_huanxin_name")){
						item.getPatient().setImUserName(jObj.optString("user_huanxin_name"));
					}

					if (jObj.has("user_sex")) {
						item.getPatient().setSex(jObj.optString("user_sex"));
					}

					if (jObj.has("user_age")) {
						item.getPatient().setAge(jObj.optString("user_age"));
					}

					if (jObj.has("user_province")) {
						item.getPatient().setProvince(jObj.optString("user_province"));
					}

					if (jObj.has("user_city")) {
						item.getPatient().setCity(jObj.optString("user_city"));
					}

					if (jObj.has("user_area")) {
						item.getPatient().setArea(jObj.optString("user_area"));
					}

					// title3 first receives tip_id above and is then replaced by the level
					// converted from user_status when that key exists. tip_id survives only for
					// entries without user_status.
					if(jObj.has("user_status")){
						item.setTitle3(EcgDataUtil.convertTypeToLevel(jObj.optInt("user_status")));
					}
					// The three service prices are stored in session fields: the per-time price in
					// startTime, the monthly price in location and the yearly price in note.
					if(jObj.has("service_info")){
						sObj = jObj.optJSONObject("service_info");
						if(sObj != null){
							if (sObj.has("service_time")) {
								item.setStartTime(sObj.optString("service_time"));
							}
							if (sObj.has("service_month")) {
								item.setLocation(sObj.optString("service_month"));
							}
							if (sObj.has("service_year")) {
								item.setNote(sObj.optString("service_year"));
							}
						}
					}

					if(jObj.has("user_huanxin_account")){
						item.getPatient().setImUserName(jObj.optString("user_huanxin_account"));
					}

					if(jObj.has("user_area_name")){
						item.getPatient().setArea(jObj.optString("user_area_name"));
					}
					if(jObj.has("user_city_name")){
						item.getPatient().setCity(jObj.optString("user_city_name"));
					}
					if(jObj.has("user_province_name")){
						item.getPatient().setProvince(jObj.optString("user_province_name"));
					}
					item.setParsed(true);
					list.add(item);
				}
			}

		}

		return list;
	}

	/**
	 * 最新版本
	 * @param jsonString
	 * @return
	 * @throws org.json.JSONException
	 */
	public static OwnerInfo parseVersionInfo(String jsonString) throws JSONException {
		// Returns an OwnerInfo that stays empty when data is absent. The version goes into
		// ownerName, the code into ownerTitle, the content into ownerDept, the url into ownerPhone
		// and the size into ownerOrg. force is converted by StringUtils.parseBoolean into the
		// verified flag.
		JSONObject jObj, sObj;

		OwnerInfo info = new OwnerInfo();

		jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

		if (jObj.has("data")) {
			sObj = jObj.optJSONObject("data");
			if(sObj.has("version")){
				info.setOwnerName(sObj.optString("version"));
			}

			if (sObj.has("code")) {
				info.setOwnerTitle(sObj.optString("code"));
			}

			if (sObj.has("content")) {
				info.setOwnerDept(sObj.optString("content"));
			}

			if (sObj.has("url")) {
				info.setOwnerPhone(sObj.optString("url"));
			}

			if (sObj.has("size")) { // 文件大小
				info.setOwnerOrg(sObj.optString("size"));
			}

			// 强制更新
			if (sObj.has("force")) {
				info.setVerified(StringUtils.parseBoolean(sObj.optString("force")));
			}
		}

		return info;
	}

	/**
	 * 医院列表
	 * @param jsonString
	 * @return
	 * @throws org.json.JSONException
	 */
	public static List parseHospitalList(String jsonString) throws JSONException {
		// Maps each hospital entry to a NamedCode with hospital_id in name and hospital_name in
		// code3, so readers must take the display label from code3.
		List list = new java.util.ArrayList();
		JSONArray jArr;
		JSONObject jObj;

		jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

		if (jObj.has("data")) {
			jArr = jObj.optJSONArray("data");
			if(jArr != null && jArr.length()> 0){
				for ( int i = 0; i < jArr.length(); i++){
					jObj = jArr.optJSONObject(i);
					NamedCode item = new NamedCode();
					if(jObj.has("hospital_id")) {
						item.setName(jObj.getString("hospital_id"));
					}
					if (jObj.has("hospital_name")) {
						item.setCode3(jObj.getString("hospital_name"));
					}
					list.add(item);
				}
			}
		}

		return list;
	}

	/**
	 * Parses a flat JSON object without the key helper, so the mixed-case keys URL, userId,
	 * userName and SN must match exactly. Parsed is set as soon as the text is valid JSON. A
	 * JSONException is caught and logged instead of thrown, and the QrCode comes back with parsed
	 * false. role uses optInt, which gives 0 for a value that is not a number.
	 */
	public static QrCode parseLoginInfo(String jsonString) {
		QrCode item = new QrCode();

		try {
			JSONObject jObjData = new JSONObject(jsonString);
			item.setParsed(true);

			if (jObjData.has("role")) {
				item.setRole(jObjData.optInt("role"));
			}
			if (jObjData.has("URL")) {
				item.setUrl(jObjData.optString("URL"));
			}
			if (jObjData.has("userId")) {
				item.setUserId(jObjData.optString("userId"));
			}
			if (jObjData.has("userName")) {
				item.setUserName(jObjData.optString("userName"));
			}
			if (jObjData.has("SN")) {
				item.setSn(jObjData.optString("SN"));
			}

		} catch (JSONException e) {
			item.setParsed(false);

			LogUtil.logException(item.getClass().getSimpleName(), e);
		}

		return item;
	}

	/**
	 * 账户详情月列表
	 * @param jsonString
	 * @throws org.json.JSONException
	 */

	public static List parseAccountRecords(String jsonString) throws JSONException {

		// Builds one ServicePlan per account record, with fields in setters of other names. The
		// record id goes in endTime, doctor id in startTime, order id in fee, catalog in note,
		// type in category, title in code2, money in name, add time in priority, and the nested
		// order_title_data.user_name in ownerId.
		List list = new java.util.ArrayList();
		JSONArray jArr;
		JSONObject jObj, sObj;

		jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

		if (jObj.has("data")) {
			jArr = jObj.optJSONArray("data");
			if (jArr != null && jArr.length() > 0) {

				for (int i = 0; i < jArr.length(); i++) {
					jObj = jArr.optJSONObject(i);

					ServicePlan item = new ServicePlan();
					if (jObj.has("doctor_account_record_id")){
						item.setEndTime(jObj.getString("doctor_account_record_id"));
						// 账户记录id
					}
					if (jObj.has("doctor_id")){
						item.setStartTime(jObj.getString("doctor_id"));
						// 医生id
					}
					if (jObj.has("order_id")){
						item.setFee(jObj.getString("order_id"));
						//订单id
					}
					if (jObj.has("order_catalog")){
						item.setNote(jObj.getString("order_catalog"));
						//订单类别
					}
					if (jObj.has("order_type")){
						item.setCategory(jObj.getString("order_type"));
						//订单类型
					}
					if (jObj.has("order_title")){
						item.setCode2(jObj.getString("order_title"));
						//订单标题
					}
					if (jObj.has("order_money")){
						item.setName(jObj.getString("order_money"));
						//订单金额
					}
					if (jObj.has("add_time")){
						item.setPriority(jObj.getString("add_time"));
						//添加时间
					}
					if (jObj.has("order_title_data")){
						sObj = jObj.optJSONObject("order_title_data");
						if(sObj != null){
							if(sObj.has("user_name"))
								item.setOwnerId(sObj.getString("user_name"));
							// 姓名
						}

					}
					list.add(item);
				}
			}
		}

		return list;
	}

	/**
	 * 账户详情冻结列表
	 * @param jsonString
	 * @throws org.json.JSONException
	 */
	public static List parseFrozenRecords(String jsonString) throws JSONException {

		// Builds one ReportItem per frozen entry. frozen_price goes in code, the service start and
		// end times in value and unit, service_type in status, user name in name, image in type
		// and mark in remark.
		List list = new java.util.ArrayList();
		JSONArray jArr;
		JSONObject jObj;

		jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

		if (jObj.has("data")) {
			jArr = jObj.optJSONArray("data");
			if (jArr != null && jArr.length() > 0) {

				for (int i = 0; i < jArr.length(); i++) {
					jObj = jArr.optJSONObject(i);
					ReportItem item = new ReportItem();
					if (jObj.has("frozen_price")) {
						item.setCode(jObj.getString("frozen_price"));
					}
					if (jObj.has("service_start_time")) {
						item.setValue(jObj.getString("service_start_time"));
					}
					if (jObj.has("service_end_time")) {
						item.setUnit(jObj.getString("service_end_time"));
					}
					if (jObj.has("service_type")) {
						item.setStatus(jObj.getString("service_type"));
					}
					if (jObj.has("user_name")) {
						item.setName(jObj.getString("user_name"));
					}
					if (jObj.has("user_image")) {
						item.setType(jObj.getString("user_image"));
					}
					if (jObj.has("user_mark")) {
						item.setRemark(jObj.getString("user_mark"));
					}

					list.add(item);
				}
			}
		}

		return list;
	}

	/**
	 * 推送消息解析
	 * @param jsonString
	 * 
	 */
	public static PushMessage parsePushMessage(String jsonString) {

		// Reads a push payload without the key helper, so contentTitle, contentText and node_time
		// are matched exactly as written. A JSONException at any point is caught and logged.
		// Fields set before the failure remain on the returned message, which is marked unparsed.
		JSONObject jObjData;
		JSONObject jData;
		PushMessage item = new PushMessage();

		try {
			jObjData = new JSONObject(jsonString);
			
			if (jObjData.has("status")) {
				item.setStatus(jObjData.optInt("status"));
			}
			
			if (jObjData.has("time")) {
				item.setTime(jObjData.optString("time"));
			}
			
			if (jObjData.has("info")) {
				PushInfo info = new PushInfo();
				
				jData = jObjData.optJSONObject("info");
				
				// The url and the text land in PushInfo. The title, text, ticker and node time are
				// set on the message itself.
				if (jData.has("url")) {
					info.setUrl(jData.optString("url"));
				}

				if (jData.has("content")) {
					info.setContent(jData.optString("content"));
				}
				
				if (jData.has("contentTitle")) {
					item.setContentTitle(jData.optString("contentTitle"));
				}

				if (jData.has("contentText")) {
					item.setContentText(jData.optString("contentText"));
				}

				if (jData.has("ticker")) {
					item.setTicker(jData.optString("ticker"));
				}

				if (jData.has("node_time")) {

					item.setSuiFangTime(jData.optString("node_time") + "");
				}
				
				// The PushInfo is attached only when the info key exists; otherwise the message
				// keeps whatever info it started with.
				item.setInfo(info);
			}
			
			item.setParsed(true);
		} catch (JSONException e) {
			item.setParsed(false);

			LogUtil.logException(ResponseParser.class.getSimpleName(), e);
		}

		return item;
	}
	
	/**
	 * @param jsonString
	 * @param type
	 * @return
	 * @throws JSONException
	 */
	public static ArrayList parseRecordsByType(String jsonString,int type) throws JSONException {
		// Reads records of one send status from the data object. For type 2 the entries come from
		// data.list and carry a shorter field set; for any other type they come from data.info.
		// Every record starts with diagnosisType 1 and sendStatus equal to type. A missing or
		// non-object data value gives an empty list.
		ArrayList alist = new ArrayList();
		JSONArray jArr;

		JSONObject jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

		if (jObj.has("data")) {
			
			jObj = jObj.optJSONObject("data");
			if (jObj!=null) {
				// type 为 2 时数据在 list 中，其余在 info 中
				if (2==type) {
					if (jObj.has("list")) {
					jArr = jObj.optJSONArray("list");
					if (jArr != null && jArr.length() > 0) {
						for (int i = 0; i < jArr.length(); i++) {
							Record item = new Record();
							jObj = jArr.optJSONObject(i);
							item.setDiagnosisType(1);
							item.setSendStatus(type);
							item.setServerFileId(jObj.optString("record_id"));
							item.setDiagnoseId(jObj.optString("order_id"));
							item.setSendTime(DateUtils2.formatTime(jObj.optString("send_time"),1));
							Patient patient = new Patient();

							patient.setId(jObj.optString("user_id"));
							// In this branch user_phone, not user_name, becomes the patient's user
							// name.
							patient.setUserName(jObj.optString("user_phone"));
							patient.setAvatar(jObj.optString("user_image"));
							patient.setName(jObj.optString("user_fullname"));
							patient.setAge(jObj.optString("user_age"));
							patient.setSex(jObj.optString("user_sex"));
							patient.setProvince(jObj.optString("user_province_name"));
							patient.setCity(jObj.optString("user_city_name"));
							patient.setArea(jObj.optString("user_area_name"));
							if(jObj.has("tag_ids")){
								JSONObject jsonObject = new JSONObject(jObj.optString("tag_ids"));
								Iterator iterator = jsonObject.keys();
								String label = "";
								while(iterator.hasNext()){
									String string = (String) iterator.next();
									String str = jsonObject.optString(string);
									label = label + str + ",";
									// Each tag value, and then the finished label, is written to
									// the log.
									LogUtil.logMessage("--------",str);
								}
								LogUtil.logMessage("--------",label);
								item.setLabel(label);
							}
							patient.setParsed(true);
							item.setPatient(patient);
							// patientId is copied from the patient, which holds "" when user_id is
							// missing.
							item.setPatientId(patient.getId());
							alist.add(item);
						}
					}
				  }
				}else if (jObj.has("info")) {
					jArr = jObj.optJSONArray("info");
					if (jArr != null && jArr.length() > 0) {
						for (int i = 0; i < jArr.length(); i++) {
							Record item = new Record();
							jObj = jArr.optJSONObject(i);
							item.setDiagnosisType(1);
							item.setSendStatus(type);
							
							if(jObj.has("devie_sn")){
								item.setDeviceId(jObj.optString("devie_sn"));
							}

							if(jObj.has("doctor_id")){
								item.setDoctorId(jObj.optString("doctor_id"));
							}

							if (jObj.has("user_id")) {
								item.setPatientId(jObj.optString("user_id"));
							}

							if (jObj.has("file_start_time")) {
								String dataValue = jObj.optString("file_start_time");
								item.setCreateTime(DateUtils2.formatTime(dataValue, 1));
							}
							if(jObj.has("file_time_long")){
								item.setDuration(jObj.optString("file_time_long"));
							}

							if(jObj.has("order_id")){
								item.setDiagnoseId(jObj.optString("order_id"));
							}
							
							if(jObj.has("order_price")){
								item.setDiagnosisCost(jObj.optString("order_price"));
							}

							if (jObj.has("record_id")) {
								item.setServerFileId(jObj.optString("record_id"));
							}

							// In the info branch, report_state, when present, replaces the type
							// passed in as the status.
							if(jObj.has("report_state")){
								item.setSendStatus(EcgDataUtil.parseCodeToType(jObj.optString("report_state")));
							}
							
							if (jObj.has("send_time")) {
								// send_time here is read through StringUtils.getOptString rather
								// than optString.
								String dataValue = StringUtils.getOptString(jObj, "send_time");
								item.setSendTime(DateUtils2.formatTime(dataValue, 1));
							}
							if (jObj.has("reply_time")) {
								String dataValue = jObj.optString("reply_time");
								item.setSendReplyTime(DateUtils2.formatTime(dataValue, 1));
							}

							if(jObj.has("reply_content")){
								item.setSendReply(jObj.optString("reply_content"));
							}


							if(jObj.has("tag_ids")){
								JSONObject jsonObject = new JSONObject(jObj.optString("tag_ids"));
								Iterator iterator = jsonObject.keys();
								String label = "";
								while(iterator.hasNext()){
									String string = (String) iterator.next();
									label = label + jsonObject.optString(string) + ",";
								}
								item.setLabel(label);
							}

							Patient patient = new Patient();

							patient.setId(jObj.optString("user_id"));

							patient.setUserName(jObj.optString("user_name"));

							patient.setAvatar(jObj.optString("user_image"));
							patient.setName(jObj.optString("user_fullname"));
							patient.setAge(jObj.optString("user_age"));
							patient.setSex(jObj.optString("user_sex"));
							patient.setProvince(jObj.optString("user_province_name"));
							patient.setCity(jObj.optString("user_city_name"));
							patient.setArea(jObj.optString("user_area_name"));

							patient.setParsed(true);

							item.setPatient(patient);
							// This overwrites the patientId set from user_id earlier. Both come
							// from the same key, so they match, and the value is "" when the key
							// is absent.
							item.setPatientId(patient.getId());
							alist.add(item);
						}
					}
					
			   }
			}

		}

		return alist;
	}
	
	
	
	/**
	 * 推送回访时间解析
	 * 
	 */
	public static String parseNodeTime(String jsonString) {

		
		// Returns node_time from data as text. It returns "-1" when parsing fails and "" when data
		// exists but lacks node_time. Any exception, including the one raised when data is missing
		// or is not an object, is caught and logged, so the method never throws.
		JSONObject jsonObject;
		
		String time = "-1";
		
		try {
			jsonObject = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);
			
			jsonObject = jsonObject.optJSONObject("data");
			
			time = jsonObject.optString("node_time");
		} catch (Exception e) {
			LogUtil.logException(ResponseParser.class.getSimpleName(), e);
		}

		return time;
	}
	
	/**
	 * 个人报告首页信息
	 * 
	 */
	public static EcgReport parseDoctor(String jsonString) {

		
		// Builds a short doctor summary for the report home page. Returns null for null or empty
		// input or when data is absent. A JSONException is printed, and whatever report was built
		// so far is returned. The avatar key here is doctor_image, while parseDoctorInfo reads
		// doc_image into the same interval field.
		JSONObject jsonObject;
		
		EcgReport report = null;
		
		if(jsonString ==null|| jsonString.length()==0){
			
		}else{
			try {
				jsonObject = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);
				
				if(jsonObject.has("data")){
					
					report = new EcgReport();
					
					jsonObject = jsonObject.optJSONObject("data");
					
					if (jsonObject.has("doctor_id")) {
						report.setReportId(jsonObject.optString("doctor_id"));
					}
					if (jsonObject.has("doctor_name")) {
						report.setDoctorName(jsonObject.optString("doctor_name"));
					}
					if (jsonObject.has("doctor_image")) {
						report.setInterval(jsonObject.optString("doctor_image"));
					}
					if (jsonObject.has("doctor_level")) {
						report.setDevice(jsonObject.optString("doctor_level"));
					}
					if (jsonObject.has("doctor_hospital")) {
						report.setReviewTime(jsonObject.optString("doctor_hospital"));
					}
					if (jsonObject.has("doctor_office")) {
						report.setCreateTime(jsonObject.optString("doctor_office"));
					}
					if (jsonObject.has("doctor_sex")) {
						report.setHeartRate(jsonObject.optString("doctor_sex"));
					}
					
				}
				
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
		}
		
		

		return report;
	}
	
	/**
	 * Returns news items from data.news, or an empty list for null or empty input. Any
	 * JSONException is printed, including one for a missing or non-object data or a missing news
	 * value. The list then keeps the items added before the failure.
	 */
	public static ArrayList parseNewsList(String jsonString) {
		ArrayList alist = new ArrayList();
		JSONArray jArr;
		JSONObject jObj;
		
		if(jsonString == null || jsonString.length() ==0){
			
		}else{
			try {
				jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);
				
				if(jObj.has("data")){
				 jObj = jObj.getJSONObject("data");
				 // optString turns an array value into its JSON text and leaves a string value as
				 // it is, so news may be an array or a string containing one. A missing news value
				 // gives "", which JSONArray rejects with a JSONException.
				 jArr = new JSONArray(jObj.optString("news")); 
				  if(jArr.length()>0){
					 for(int i = 0; i< jArr.length(); i++){
						jObj = jArr.getJSONObject(i);
						MedicalRing item = new MedicalRing();
						if(jObj.has("id")){
							item.setId(jObj.optString("id"));
						}
						if(jObj.has("image")){
							item.setNewsAvatar(jObj.optString("image"));
						}
						if(jObj.has("url")){
							item.setUrl(jObj.optString("url"));
						}
						if(jObj.has("title")){
							item.setNewsTitle(jObj.optString("title"));
						}
						if(jObj.has("descript")){
							item.setNewsContents(jObj.optString("descript"));
						}
						if(jObj.has("author")){
							item.setSender(jObj.optString("author"));
						}
						if(jObj.has("time")){
							// time is in seconds, and appending "000" makes a millisecond string
							// for DateUtils2.formatMillis, so "1500" becomes "1500000".
							item.setSendTime(DateUtils2.formatMillis(jObj.optString("time")+"000", 1));
						}
						alist.add(item);
					 }
				  }	
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		}
		
		return alist;
	}
	
	
	/**
	 * 	广场历史查询
	 * @param jsonString
	 * @return
	 * @throws JSONException
	 */
	public static ArrayList parsePlazaRecords(String jsonString) throws JSONException {
		// Reads plaza favourites from a nested array at data.data. Every record is marked
		// collected. The status comes from record_state, or from report_state when present, and
		// the collection time goes into note. plaza_type "1" sets diagnosisType 1, while other
		// values leave the default. getJSONObject throws JSONException when the outer data is not
		// an object.
		ArrayList alist = new ArrayList();
		JSONArray jArr;

		JSONObject jObj = JsonKeyLowerCaser.lowercaseJsonKeys(jsonString);

		if (jObj.has("data")) {
			
			jObj = jObj.getJSONObject("data");
			if (jObj!=null) 	if (jObj.has("data")) {
				jArr = jObj.optJSONArray("data");
				if (jArr != null && jArr.length() > 0) {
					for (int i = 0; i < jArr.length(); i++) {
						Record item = new Record();
						item.setHasCollection("1");  //已收藏的数据
						jObj = jArr.optJSONObject(i);

						if(jObj.has("doctor_id")){
							item.setDoctorId(jObj.optString("doctor_id"));
						}

						if (jObj.has("user_id")) {
							item.setPatientId(jObj.optString("user_id"));
						}

						if (jObj.has("file_start_time")) {
							String dataValue = jObj.optString("file_start_time");
							item.setCreateTime(DateUtils2.formatTime(dataValue, 1));
						}
						if(jObj.has("file_time_long")){
							item.setDuration(jObj.optString("file_time_long"));
						}

						if(jObj.has("order_id")){
							item.setDiagnoseId(jObj.optString("order_id"));
						}

						if (jObj.has("record_id")) {
							item.setServerFileId(jObj.optString("record_id"));
						}

						if(jObj.has("record_state")){
							item.setSendStatus(EcgDataUtil.parseCodeToType(jObj.optString("record_state")));
						}
						
						if(jObj.has("report_state")){
							item.setSendStatus(EcgDataUtil.parseCodeToType(jObj.optString("report_state")));
						}
						
						if(jObj.has("collect_time")){
							item.setNote(jObj.optString("collect_time"));
						}
						
						if (jObj.has("plaza_type")) {
							if ("1".equals(jObj.optString("plaza_type"))) {
								item.setDiagnosisType(1);
							}
						}

						Patient patient = new Patient();

						patient.setId(jObj.optString("user_id"));

						patient.setUserName(jObj.optString("user_name"));

						patient.setAvatar(jObj.optString("user_image"));
						patient.setName(jObj.optString("user_fullname"));
						
					// Sex, age, province and city are copied only when present; the area name is
					// not read in this method.
					if (jObj.has("user_sex")){
						patient.setSex(jObj.optString("user_sex"));
					}
					if (jObj.has("user_age")){
							patient.setAge(jObj.optString("user_age"));
					}
							
				   if (jObj.has("user_province_name")) {
						patient.setProvince(jObj.optString("user_province_name"));
					}
					
					if (jObj.has("user_city_name")) {
						patient.setCity(jObj.optString("user_city_name"));
					}

						patient.setIsService("1");

						patient.setParsed(true);

						item.setPatient(patient);

						alist.add(item);
					}
				}

			}
		}

		return alist;
	}
	
}
