/*
 * Static helpers that turn numeric record types into text resources, levels and service codes,
 * build display text from patient and report fields, build on-disk paths for recorded MED files
 * and parse record JSON into a Record. The path helpers stack: getRecordFilePath and
 * getSegmentFilePath both start from getRecordDirectory, which starts from the application's
 * history directory. Most text helpers return an empty string on null input instead of throwing.
 * The two address joiners also write empty strings back into null address fields of the Patient
 * they are given, so calling them changes that object.
 */
package com.calnenex.snapecg.doctor.util;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.model.RecordItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ECG数据 相关 工具类
 */
public class EcgDataUtil {
    /**
     * Log tag passed to LogUtil.logException by the JSON helpers below.
     */
    public static final String TAG = EcgDataUtil.class.getSimpleName();
    /**
     * 录制类型 图片Id
     *
     * @param recordType 录制类型
     * @return 图片Id
     */
    public static int getTypeIcon(int recordType) {
        // The ids come from R.string, so the result is a text resource: types 3, 4, 5 and 6 each
        // get their own text, and every other value, such as 1, 2 or a negative number, gets the
        // pending-reply text.
        int typeResId;
        switch (recordType) {
            case 3:
                typeResId = R.string.requests_added;
                break;
            case 4:
                typeResId = R.string.requests_rejected;
                break;
            case 5:
                typeResId = R.string.requests_deleted;
                break;
            case 6:
                typeResId = R.string.deleted;
                break;
            default:
                typeResId = R.string.requests_pending_reply;
                break;
        }
        return typeResId;
    }

     /**
     * 转换 录制类型为 对应的 级别值
     *
     * @param type 录制类型
     * @return 级别值
     */
    public static int convertTypeToLevel(int type) {
        // Types pair up onto levels: 2 and 7 give 2, 3 and 8 give 3, 4 and 9 give 4, 6 gives 5 and
        // 10 gives 6; anything else, such as 1, 5 or 11, gives level 1.
        int level;
        switch (type) {
            case 2:
            case 7:
                level = 2;
                break;
            case 3:
            case 8:
                level = 3;
                break;
            case 4:
            case 9:
                level = 4;
                break;
            case 6:
                level = 5;
                break;
            case 10:
                level = 6;
                break;
            default:
                level = 1;
                break;
        }
        return level;
    }
    /**
     * 转换 编码为 录制类型
     *
     * @param serviceType 编码
     * @return 录制类型
     */
    public static int parseCodeToType(String serviceType) {
        // Starts at type 2, so null, unknown codes and "1" all give 2; "2" gives 4 and "3" gives
        // 5, matching what typeToCode produces for types 2, 4 and 5.
        int type = 2;
        if ("1".equals(serviceType)) {
            type = 2;
        } else if ("2".equals(serviceType)) {
            type = 4;
        } else if ("3".equals(serviceType)) {
            type = 5;
        }
        return type;
    }
    /**
     * 转换 录制类型为 编码
     *
     * @param type 录制类型
     * @return 编码
     */
    public static String typeToCode(int type) {
        String code;
        switch (type) {
            // The default label shares the case 2 branch, so every type other than 4 or 5 encodes
            // as "1"; type 3, for example, becomes "1" and comes back from parseCodeToType as 2,
            // not 3.
            default:
            case 2:
                code = "1";
                break;
            case 4:
                code = "2";
                break;
            case 5:
                code = "3";
                break;
        }
        return code;
    }
    /**
     * 拼接用户 完整地址
     *
     * @param patient 用户信息
     * @return 用户 地址信息
     */
    public static String joinPatientFullInfo(Patient patient) {
        // A null patient gives an empty string before any field is read or written.
        if (patient == null) {
            return "";
        }
        // Null parts are replaced with "" on the patient object itself, which is what lets the
        // concatenation below run without a null check.
        patient.setProvince(patient.getProvince() == null ? "" : patient.getProvince());
        patient.setCity(patient.getCity() == null ? "" : patient.getCity());
        patient.setArea(patient.getArea() == null ? "" : patient.getArea());
        // Spaces inside each part are removed, and trim() drops the separators left by empty
        // parts: province "Guang dong", city null and area "" give "Guangdong".
        return (patient.getProvince().replace(" ", "") + " " +
                patient.getCity().replace(" ", "") + " " +
                patient.getArea().replace(" ", "")).trim();
    }

    /**
     * 拼接用户 省市地址
     *
     * @param patient 用户信息
     * @return 用户 省市地址
     */
    public static String joinPatientNameInfo(Patient patient) {
        if (patient == null) {
            return "";
        }
        // Same normalisation as joinPatientFullInfo, but the area field is neither read nor
        // changed.
        patient.setProvince(patient.getProvince() == null ? "" : patient.getProvince());
        patient.setCity(patient.getCity() == null ? "" : patient.getCity());
        return (patient.getProvince().replace(" ", "") + " " + patient.getCity().replace(" ", "")).trim();

    }

    /**
     * Same text as joinPatientFullInfo, for the patient detail lines of the lists.
     */
    public static String getDepartment(Patient patient) {
        return joinPatientFullInfo(patient);
    }

    /**
     * Returns the same province, city and area text as getDepartment.
     */
    public static String getSummary(Patient patient) {
        return joinPatientFullInfo(patient);
    }

    public static String getDisplayName(Patient patient) {
        return getPatientDisplayName(patient);
    }

    /**
     * 获取用户 的显示名称
     *
     * @param patient 用户信息
     * @return 用户名称
     */
    public static String getPatientDisplayName(Patient patient) {
        if (patient == null) {
            return "";
        }
        // A remark that is not blank wins over the name; otherwise the name is returned as stored.
        return StringUtils.isBlank(patient.getRemark()) ? patient.getName() : patient.getRemark();
    }

    /**
     * 判断 Record 对象 的 心电文件 信息是否有效
     *
     * @param record Record 对象
     * @return true: 心电文件信息有效; false: 心电文件信息缺失
     */
    public static boolean hasValidRecord(Record record) {
        // Valid only when the record exists, has a non-empty data URL and server file id, and
        // holds at least one record item; getRecordItems() must return a list, or this throws.
        return !(record == null || StringUtils.isEmpty(record.getDataUrl()) ||
                StringUtils.isEmpty(record.getServerFileId()) || record.getRecordItems().size() == 0);
    }


    /**
     * 获取诊断文本, 优先 Axis, 若不存在, 则 返回 Rhythm, 若都不存在, 则 返回 空字符串""
     *
     * @param diagnose Diagnose 对象
     * @return 获取诊断文本
     */
    public static String getDiagnosisText(EcgReport diagnose) {
        if (diagnose == null) {
            return "";
        }
        if (!StringUtils.isEmpty(diagnose.getAxis())) {
            return diagnose.getAxis();
        }
        if (!StringUtils.isEmpty(diagnose.getRhythm())) {
            return diagnose.getRhythm();
        }
        return "";
    }

    /**
     * 创建文件夹
     *
     * @param directory 文件夹所在文件路径
     */
    public static void createDirectory(String directory) {
        // mkdirs also creates any missing parent folders; its boolean result is ignored.
        File dirFile = new File(directory);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    public static String getRecordDirectory(Record record) {
        // Builds history dir + patient id + "/"; the history dir is appended as is, so it needs
        // its own trailing separator for the result to be a proper path.
        return new StringBuffer(EcgApplication.getEcgHistoryDir())
                .append(record.getPatientId()).append("/").toString();
    }

    /**
     * 上传的MED文件在本地存放的地址
     *
     * @param index 分段下标, 超出范围时使用记录本身的文件名
     */
    public static String getRecordFilePath(Record record, int index) {
        // Returns "" for a null record. The path is record dir + createTime + "/" + fileName +
        // "_main.MED": with items named a and b, index 1 gives .../b_main.MED, while index 5 uses
        // the record's own fileName.
        String filePath = "";
        if (record != null) {
            String fileName;
            List<RecordItem> itemList = record.getRecordItems();
            if (itemList.size() > index) {
                RecordItem recordItem = itemList.get(index);
                fileName = recordItem.getFileName();
            } else {
                fileName = record.getFileName();
            }
            filePath = new StringBuffer(getRecordDirectory(record))
                    .append(record.getCreateTime()).append("/")
                    .append(fileName).append("_main.MED")
                    .toString();
        }
        return filePath;
    }

    /**
     * The boolean from delete() is dropped, so a missing file and a failed delete both pass
     * without notice.
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        file.delete();
    }

    /**
     * json 取值
     */
    public static String getJsonString(String json, String keyString) {
        // Returns "" when the text cannot be parsed as a JSON object; optString also gives "" for
        // a missing key.
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.optString(keyString);
        } catch (JSONException e) {
            LogUtil.logException(TAG, e);
        }
        return result;
    }

    public static String getSegmentFilePath(Record record, int second) {
        String filePath = "";
        if (record != null) {
            // The position in seconds is split into 3600-second segments: second 3599 picks item 0
            // and second 7200 picks item 2; the path then has the same layout as in
            // getRecordFilePath.
            int index = second / 3600;
            String fileName = record.getRecordItems().get(index).getFileName();
            filePath = new StringBuffer(getRecordDirectory(record))
                    .append(record.getCreateTime()).append("/")
                    .append(fileName).append("_main.MED")
                    .toString();
        }
        return filePath;
    }

    /**
     * Returns one single-digit string per decimal digit of num, padded to two digits: 7 gives
     * ["0","7"] and 123 gives ["1","2","3"]. With repeat set, values from 13 to 355 are accepted
     * even outside the given range; any rejected value gives ["0","0","0"].
     */
    public static String[] splitNumberDigits(int num, int inputNumberStartRange, int inputNumberEndRange, boolean repeat) {
        String numStr = num + "";
        if (num < 10) {
            numStr = "0" + numStr;
        }
        String[] mNumbers = new String[numStr.length()];
        if (repeat) {
            if (num >= inputNumberStartRange && num <= inputNumberEndRange) {
                // Each character is parsed and passed through digitToString, so every element
                // holds exactly one character.
                for (int i = 0; i < numStr.length(); i++) {
                    char tmpChar = numStr.charAt(i);
                    int tmp = StringUtils.parseInt(tmpChar + "");
                    String tmpStr = digitToString(tmp);
                    mNumbers[i] = tmpStr;
                }
            }else if(num >= 13 && num <= 355){
                for (int i = 0; i < numStr.length(); i++) {
                    char tmpChar = numStr.charAt(i);
                    int tmp = StringUtils.parseInt(tmpChar + "");
                    String tmpStr = digitToString(tmp);
                    mNumbers[i] = tmpStr;
                }
            } else {
                // Rejected values always give three zeros, whatever the digit count of num.
                mNumbers = new String[3];
                for (int i = 0; i < mNumbers.length; i++) {
                    mNumbers[i] = "0";
                }
            }
        } else {
            if (num >= inputNumberStartRange && num <= inputNumberEndRange) {
                for (int i = 0; i < numStr.length(); i++) {
                    char tmpChar = numStr.charAt(i);
                    int tmp = StringUtils.parseInt(tmpChar + "");
                    String tmpStr = digitToString(tmp);
                    mNumbers[i] = tmpStr;
                }
            } else {
                mNumbers = new String[3];
                for (int i = 0; i < mNumbers.length; i++) {
                    mNumbers[i] = "0";
                }
            }
        }
        return mNumbers;
    }

    /**
     * Values outside 0..9 become "0".
     */
    public static String digitToString(int num) {
        if (num >= 0 && num <= 9) {
            return String.valueOf(num);
        } else {
            return "0";
        }
    }

    /**
     * recordBase 为空时返回 -1; 已启用时返回 mapKey;
     * 否则返回 map 中与 recordBase 编码对应的值, 找不到时返回 mapValue
     */
    public static int resolveMappedValue(RecordBase recordBase, int mapKey, int mapValue, HashMap map) {
        if (recordBase == null) {
            mapValue = -1;
        } else if (recordBase.isEnabled()) {
            mapValue = mapKey;
        } else if (map != null && !map.isEmpty()) {
            // Keys and values are cast to Integer, so the map must hold Integers or the casts
            // throw; the loop stops at the first key equal to recordBase.getCount(). Example:
            // count 3 with {3=7} gives 7, and with {4=7} the mapValue argument comes back
            // unchanged.
            for (Object obj : map.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                if ((Integer) entry.getKey() == recordBase.getCount()) {
                    mapValue = (Integer) entry.getValue();
                    break;
                }
            }
        }
        return mapValue;
    }

    /**
     * Returns exactly what resolveMappedValue returns for the same arguments.
     */
    public static int toTaskId(RecordBase recordBase, int mapKey, int mapValue, HashMap map) {
        return resolveMappedValue(recordBase, mapKey, mapValue, map);
    }

    /**
     * @return json解析成record bean数据
     */
    public static Record parseRecordJson(String jsonData) {
        // Always returns a Record, never null: empty input, or text that is not a JSON object,
        // gives a Record with no fields set.
        Record record = new Record();
        if (!StringUtils.isEmpty(jsonData)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(jsonData);
                if (jsonObject != null) {
                    // Each field is copied only when its key is present, so absent keys leave the
                    // Record's own defaults; note that "uid" fills the patient id and
                    // "createRecordTime" and "sendRecordTime" fill the create and send times.
                    if (jsonObject.has("uid")) {
                        record.setPatientId(jsonObject.optString("uid"));
                    }

                    if (jsonObject.has("serverFileId")) {
                        record.setServerFileId(jsonObject.optString("serverFileId"));
                    }

                    if (jsonObject.has("fileName")) {
                        record.setFileName(jsonObject.optString("fileName"));
                    }

                    if (jsonObject.has("equipment")) {
                        record.setEquipment(jsonObject.optString("equipment"));
                    }

                    if (jsonObject.has("duration")) {
                        record.setDuration(jsonObject.optString("duration"));
                    }

                    if (jsonObject.has("size")) {
                        record.setSize(jsonObject.optString("size"));
                    }

                    if (jsonObject.has("fileUniqueId")) {
                        record.setFileUniqueId(jsonObject.optString("fileUniqueId"));
                    }

                    if (jsonObject.has("createRecordTime")) {
                        record.setCreateTime(jsonObject.optString("createRecordTime"));
                    }

                    if (jsonObject.has("sendRecordTime")) {
                        record.setSendTime(jsonObject.optString("sendRecordTime"));
                    }

                    if (jsonObject.has("diagnoseId")) {
                        record.setDiagnoseId(jsonObject.optString("diagnoseId"));
                    }

                    if (jsonObject.has("dataUrl")) {
                        record.setDataUrl(jsonObject.optString("dataUrl"));
                    }

                    if (jsonObject.has("diagnosisCost")) {
                        record.setDiagnosisCost(jsonObject.optString("diagnosisCost"));
                    }
                }
            } catch (JSONException e) {
                LogUtil.logException(TAG, e);
            }
        }
        return record;
    }
}
