/*
 * Stores and reads back the app's local clinic data through one shared DatabaseManager: ECG
 * records in ecgRecord with their file pieces in ecgRecordItem, the doctor's patient list in
 * patient, a doctor-independent patientSquare table, reply templates packed into DictItem objects,
 * and medicalRing messages. Record and patient rows are tied to the signed-in doctor through the
 * report id from EcgApplication.getConfig(), so most lookups need that config to be set. A record
 * read also loads the matching Patient and its RecordItem list, so one read runs several further
 * queries. Saves check for an existing row, then update it or insert a new one.
 */
package com.calnenex.snapecg.doctor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.DictItem;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.MedicalRing;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.model.RecordItem;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One eagerly built instance serves every caller. Each method runs its queries directly, closes
 * its Cursor before returning, and hands back plain model objects rather than cursors.
 */
public class ClinicDataManager {

    /**
     * Kept only to build the DatabaseManager in initDatabase.
     */
    private Context context;
    /**
     * Stays null until initDatabase builds it. Every read and write below goes through this field,
     * and none of them checks it for null first.
     */
    private DatabaseManager database = null;
    /**
     * Built when the class is first loaded, so EcgApplication.getAppContext() must already return
     * a usable context by the first call to getInstance or any other static access.
     */
    private static final ClinicDataManager instance = new ClinicDataManager(EcgApplication.getAppContext());

    /**
     * Private, so the static instance is the only object of this class. The constructor opens the
     * database at once rather than on first use.
     */
    private ClinicDataManager(Context context) {
        this.context = context;
        initDatabase();
    }

    /**
     * Always returns the same object. savePatient and savePatientSquare also call back into it to
     * run their updates.
     */
    public static ClinicDataManager getInstance() {
        return instance;
    }

    /**
     * 初始化数据库
     */
    private void initDatabase() {
        // Any exception from the DatabaseManager constructor is caught and printed here, so
        // construction of this manager never fails, but database then stays null.
        try {
            // The null guard means a DatabaseManager is created at most once per instance.
            if (database == null) {
                database = new DatabaseManager(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否存在该条记录
     *
     * @return true 存在
     */
    public boolean isRecordExist(Record record) {
        // Matches on diagnoseId within the current doctor's rows only, using the config report id
        // as doctorId, so the same diagnoseId stored under another doctor counts as absent. Only
        // whether a first row exists matters. The starting value of flag is replaced in both
        // branches.
        boolean flag = true;
        Cursor cursor = database.query("ecgRecord", null,
                "doctorId=? and diagnoseId=? ",
                new String[]{EcgApplication.getConfig().getReportId(), record.getDiagnoseId()});
        // The cursor is closed in both branches before the result is returned, so no cursor
        // outlives the call.
        if (cursor.moveToNext()) {
            cursor.close();
            flag = true;
        } else {
            cursor.close();
            flag = false;
        }
        return flag;
    }


    /**
     * 保存最新互传（诊断）记录
     *
     * @param record 最新记录
     * @return 保存后的记录 插入失败时为null
     */
    public Record saveRecord(Record record) {
        // An existing row is patched rather than duplicated. The object that comes back on this
        // path is a fresh one reread from the table, or null if the reread under the current
        // doctor finds nothing, not the argument itself.
        if (isRecordExist(record)) {
            // 更新现有的数据库记录
            updateRecord(record);
            // Must run after updateRecord. updateRecord skips an empty acceptTime, so a row that
            // had none stays blank, and this step stamps the current time only when the column is
            // still null or ''.
            fillAcceptTime(record);
            // 重新获取record 让上层刷新
            record = getRecordByDiagnoseId(record.getDiagnoseId());
        } else {
            // The insert path writes every column, including null or empty values, unlike the
            // update methods, which skip blanks.
            ContentValues values = new ContentValues();
            values.put("patientId", record.getPatientId());
            // The owner is always the signed-in doctor from the config, never a doctor id carried
            // on the record, so later doctor-scoped reads find this row.
            values.put("doctorId", EcgApplication.getConfig().getReportId());
            values.put("serverFileId", record.getServerFileId());
            values.put("fileName", record.getFileName());
            values.put("equipment", record.getEquipment());
            values.put("terminalOS", record.getTerminalOS());
            values.put("size", record.getSize());
            values.put("duration", record.getDuration());
            values.put("acceptTime", record.getAcceptTime());
            values.put("sendTime", record.getSendTime());
            values.put("expiredTime", record.getExpiredTime());
            values.put("diagnoseId", record.getDiagnoseId());
            values.put("sendStatus", record.getSendStatus());
            values.put("sendReply", record.getSendReply());
            values.put("sendReplyTime", record.getSendReplyTime());
            values.put("createTime", record.getCreateTime());
            values.put("fileUniqueId", record.getFileUniqueId());
            values.put("dataUrl", record.getDataUrl());
            values.put("diagnosisCost", record.getDiagnosisCost());
            values.put("recordAddr", record.getRecordAddr());
            values.put("maxHeartRate", record.getMaxHeartRate());
            values.put("minHeartRate", record.getMinHeartRate());
            values.put("totalStep", record.getTotalStep());
            values.put("totalHeatConsume", record.getTotalHeatConsume());
            values.put("heatConsume", record.getHeatConsume());
            values.put("mets", record.getMets());
            values.put("sportIntensity", record.getSportIntensity());
            values.put("avgStepFreq", record.getAvgStepFreq());
            values.put("userPosture", record.getUserPosture());
            values.put("diagnosisType", record.getDiagnosisType());
            values.put("deviceId", record.getDeviceId());
            values.put("hasCollection", record.getHasCollection());
            // The column really is spelled lable. Every reader in this class uses the same
            // spelling, so renaming it means changing the schema and all the getColumnIndex calls
            // together.
            values.put("lable", record.getLabel());
            // The record's note is stored in the collect_time column, and getCollectedRecords
            // sorts collected records by this value.
            values.put("collect_time", record.getNote());

            // The insert result is narrowed to int before the check, and -1 is taken as failure.
            int id = (int) database.insert("ecgRecord", values);
            // When the insert fails, the method returns null, so callers must null-check before
            // using the result.
            if (id == -1) {
                record = null;
            } else {
                // The new _id becomes the record id as text. For example, an insert returning 17
                // gives recordId "17", which is the exact string getRecordItems later matches
                // against ecgRecordItem.recordId.
                record.setRecordId(String.valueOf(id));
                // 表示在数据库中存在
                record.setDown(true);
                // The patient is chosen by diagnosisType: 1 reads patientSquare and any other
                // value reads the doctor's patient table. Either lookup returns a non-null
                // Patient, even when no row matches.
                record.setPatient(getPatientByIdAndSource(record.getPatientId(), record.getDiagnosisType()));
            }
        }
        return record;
    }

    /**
     * 保存最新互传（数据）记录
     */
    public void saveRecordItem(RecordItem item) {
        // Inserts without checking whether the row already exists, so saving the same item twice
        // stores two rows. recordId must be the parent ecgRecord _id as text for getRecordItems to
        // find the item. The insert result is not checked.
        ContentValues values = new ContentValues();
        values.put("recordId", item.getRecordId());
        values.put("fileName", item.getFileName());
        values.put("fileTime", item.getFileTime());
        values.put("fileNum", item.getFileNum());
        database.insert("ecgRecordItem", values);
    }

    /**
     * 更新已存在的记录 根据diagnoseId
     */
    public void updateRecord(Record record) {
        // Builds a partial update: only fields that StringUtils.isEmpty rejects as empty are
        // written, so blanks in the incoming record never erase stored values. patientId, doctorId
        // and diagnoseId are never written, so the row keys stay as they were. For example, a
        // record with fileName "a.ecg" and every other field empty changes only fileName.
        ContentValues values = new ContentValues();
        if (!StringUtils.isEmpty(record.getServerFileId())) {
            values.put("serverFileId", record.getServerFileId());
        }
        if (!StringUtils.isEmpty(record.getFileName())) {
            values.put("fileName", record.getFileName());
        }
        if (!StringUtils.isEmpty(record.getEquipment())) {
            values.put("equipment", record.getEquipment());
        }
        if (!StringUtils.isEmpty(record.getTerminalOS())) {
            values.put("terminalOS", record.getTerminalOS());
        }
        if (!StringUtils.isEmpty(record.getSize())) {
            values.put("size", record.getSize());
        }
        if (!StringUtils.isEmpty(record.getDuration())) {
            values.put("duration", record.getDuration());
        }
        if (!StringUtils.isEmpty(record.getAcceptTime())) {
            values.put("acceptTime", record.getAcceptTime());
        }
        if (!StringUtils.isEmpty(record.getSendTime())) {
            values.put("sendTime", record.getSendTime());
        }
        if (!StringUtils.isEmpty(record.getExpiredTime())) {
            values.put("expiredTime", record.getExpiredTime());
        }
        if (!StringUtils.isEmpty(record.getSendStatus())) {
            values.put("sendStatus", record.getSendStatus());
        }
        if (!StringUtils.isEmpty(record.getSendReply())) {
            values.put("sendReply", record.getSendReply());
        }
        if (!StringUtils.isEmpty(record.getSendReplyTime())) {
            values.put("sendReplyTime", record.getSendReplyTime());
        }
        if (!StringUtils.isEmpty(record.getCreateTime())) {
            values.put("createTime", record.getCreateTime());
        }
        if (!StringUtils.isEmpty(record.getFileUniqueId())) {
            values.put("fileUniqueId", record.getFileUniqueId());
        }
        if (!StringUtils.isEmpty(record.getDataUrl())) {
            values.put("dataUrl", record.getDataUrl());
        }
        if (!StringUtils.isEmpty(record.getDiagnosisCost())) {
            values.put("diagnosisCost", record.getDiagnosisCost());
        }

        if (!StringUtils.isEmpty(record.getRecordAddr())) {
            values.put("recordAddr", record.getRecordAddr());
        }
        if (!StringUtils.isEmpty(record.getMaxHeartRate())) {
            values.put("maxHeartRate", record.getMaxHeartRate());
        }
        if (!StringUtils.isEmpty(record.getMinHeartRate())) {
            values.put("minHeartRate", record.getMinHeartRate());
        }
        if (!StringUtils.isEmpty(record.getTotalStep())) {
            values.put("totalStep", record.getTotalStep());
        }
        if (!StringUtils.isEmpty(record.getTotalHeatConsume())) {
            values.put("totalHeatConsume", record.getTotalHeatConsume());
        }
        if (!StringUtils.isEmpty(record.getHeatConsume())) {
            values.put("heatConsume", record.getHeatConsume());
        }
        if (!StringUtils.isEmpty(record.getMets())) {
            values.put("mets", record.getMets());
        }
        if (!StringUtils.isEmpty(record.getSportIntensity())) {
            values.put("sportIntensity", record.getSportIntensity());
        }
        if (!StringUtils.isEmpty(record.getAvgStepFreq())) {
            values.put("avgStepFreq", record.getAvgStepFreq());
        }
        if (!StringUtils.isEmpty(record.getUserPosture())) {
            values.put("userPosture", record.getUserPosture());
        }

        if (!StringUtils.isEmpty(record.getDiagnosisType())) {
            values.put("diagnosisType", record.getDiagnosisType());
        }
        if (!StringUtils.isEmpty(record.getDeviceId())) {
            values.put("deviceId", record.getDeviceId());
        }
        if (!StringUtils.isEmpty(record.getHasCollection())) {
            values.put("hasCollection", record.getHasCollection());
        }
        if (!StringUtils.isEmpty(record.getLabel())) {
            values.put("lable", record.getLabel());
        }
        if (!StringUtils.isEmpty(record.getNote())) {
            values.put("collect_time", record.getNote());
        }

        // The match uses diagnoseId alone, not doctorId, so every ecgRecord row that carries this
        // diagnoseId gets the same values.
        database.update("ecgRecord",
                values,
                "diagnoseId=? ",
                new String[]{record.getDiagnoseId()});
    }

    /**
     * 更新已存在的记录 根据serverFileId
     */
    public void updateRecordByServerFileId(Record record) {
        // Same partial-update rule as updateRecord, but limited to file, measurement and
        // classification columns. It leaves serverFileId and the send-lifecycle columns untouched:
        // acceptTime, sendTime, expiredTime, sendStatus, sendReply, sendReplyTime and
        // diagnosisCost. The record must carry serverFileId, since that is the only match key.
        ContentValues values = new ContentValues();
        if (!StringUtils.isEmpty(record.getFileName())) {
            values.put("fileName", record.getFileName());
        }
        if (!StringUtils.isEmpty(record.getEquipment())) {
            values.put("equipment", record.getEquipment());
        }
        if (!StringUtils.isEmpty(record.getTerminalOS())) {
            values.put("terminalOS", record.getTerminalOS());
        }
        if (!StringUtils.isEmpty(record.getSize())) {
            values.put("size", record.getSize());
        }
        if (!StringUtils.isEmpty(record.getDuration())) {
            values.put("duration", record.getDuration());
        }
        if (!StringUtils.isEmpty(record.getCreateTime())) {
            values.put("createTime", record.getCreateTime());
        }
        if (!StringUtils.isEmpty(record.getFileUniqueId())) {
            values.put("fileUniqueId", record.getFileUniqueId());
        }
        if (!StringUtils.isEmpty(record.getDataUrl())) {
            values.put("dataUrl", record.getDataUrl());
        }

        if (!StringUtils.isEmpty(record.getRecordAddr())) {
            values.put("recordAddr", record.getRecordAddr());
        }
        if (!StringUtils.isEmpty(record.getMaxHeartRate())) {
            values.put("maxHeartRate", record.getMaxHeartRate());
        }
        if (!StringUtils.isEmpty(record.getMinHeartRate())) {
            values.put("minHeartRate", record.getMinHeartRate());
        }
        if (!StringUtils.isEmpty(record.getTotalStep())) {
            values.put("totalStep", record.getTotalStep());
        }
        if (!StringUtils.isEmpty(record.getTotalHeatConsume())) {
            values.put("totalHeatConsume", record.getTotalHeatConsume());
        }
        if (!StringUtils.isEmpty(record.getHeatConsume())) {
            values.put("heatConsume", record.getHeatConsume());
        }
        if (!StringUtils.isEmpty(record.getMets())) {
            values.put("mets", record.getMets());
        }
        if (!StringUtils.isEmpty(record.getSportIntensity())) {
            values.put("sportIntensity", record.getSportIntensity());
        }
        if (!StringUtils.isEmpty(record.getAvgStepFreq())) {
            values.put("avgStepFreq", record.getAvgStepFreq());
        }
        if (!StringUtils.isEmpty(record.getUserPosture())) {
            values.put("userPosture", record.getUserPosture());
        }

        if (!StringUtils.isEmpty(record.getDiagnosisType())) {
            values.put("diagnosisType", record.getDiagnosisType());
        }
        if (!StringUtils.isEmpty(record.getDeviceId())) {
            values.put("deviceId", record.getDeviceId());
        }
        if (!StringUtils.isEmpty(record.getHasCollection())) {
            values.put("hasCollection", record.getHasCollection());
        }
        if (!StringUtils.isEmpty(record.getLabel())) {
            values.put("lable", record.getLabel());
        }
        if (!StringUtils.isEmpty(record.getNote())) {
            values.put("collect_time", record.getNote());
        }

        // Rows are found by serverFileId alone. A null or empty serverFileId simply matches
        // whatever rows hold that value.
        database.update("ecgRecord",
                values,
                "serverFileId=? ",
                new String[]{record.getServerFileId()});
    }

    /**
     * 更新已存在的记录 根据diagnoseId
     */
    public void updateRecordSendInfo(Record record) {

        // The counterpart of updateRecordByServerFileId. It writes only the seven send-lifecycle
        // columns, each only when non-empty, and finds the row by diagnoseId. A status change from
        // the server can therefore be applied without touching file or measurement data.
        ContentValues values = new ContentValues();

        if (!StringUtils.isEmpty(record.getAcceptTime())) {
            values.put("acceptTime", record.getAcceptTime());
        }
        if (!StringUtils.isEmpty(record.getSendTime())) {
            values.put("sendTime", record.getSendTime());
        }
        if (!StringUtils.isEmpty(record.getExpiredTime())) {
            values.put("expiredTime", record.getExpiredTime());
        }
        if (!StringUtils.isEmpty(record.getSendStatus())) {
            values.put("sendStatus", record.getSendStatus());
        }
        if (!StringUtils.isEmpty(record.getSendReply())) {
            values.put("sendReply", record.getSendReply());
        }
        if (!StringUtils.isEmpty(record.getSendReplyTime())) {
            values.put("sendReplyTime", record.getSendReplyTime());
        }
        if (!StringUtils.isEmpty(record.getDiagnosisCost())) {
            values.put("diagnosisCost", record.getDiagnosisCost());
        }

        database.update("ecgRecord",
                values,
                "diagnoseId=? ",
                new String[]{record.getDiagnoseId()});
    }

    /**
     * 获取当前账号已收藏的Record
     */
    public ArrayList getCollectedRecords(EcgReport ecgReport) {
        // Returns Record objects in a raw ArrayList, for the doctor given by ecgReport rather than
        // the config, and only rows whose hasCollection is the text "1". The selection text
        // carries the order by clause, so rows come back with the newest collect_time (the stored
        // note) first.
        ArrayList list = new ArrayList();
        // 排序
        Cursor cursor = database.query("ecgRecord", null,
                "hasCollection=? and doctorId=? order by collect_time desc;",

                new String[]{"1", ecgReport.getReportId()});
        // Each row is mapped by hand with the same column mapping as fillRecordFromCursor, so a
        // schema change has to be repeated here, in getPatientRecordsByStatus and in
        // fillRecordFromCursor.
        while (cursor.moveToNext()) {
            Record record = new Record();
            record.setRecordId(String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
            record.setPatientId(cursor.getString(cursor.getColumnIndex("patientId")));
            record.setDoctorId(cursor.getString(cursor.getColumnIndex("doctorId")));
            record.setServerFileId(cursor.getString(cursor.getColumnIndex("serverFileId")));
            record.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
            record.setEquipment(cursor.getString(cursor.getColumnIndex("equipment")));
            record.setTerminalOS(cursor.getString(cursor.getColumnIndex("terminalOS")));
            record.setSize(cursor.getString(cursor.getColumnIndex("size")));
            record.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            record.setAcceptTime(cursor.getString(cursor.getColumnIndex("acceptTime")));
            record.setSendTime(cursor.getString(cursor.getColumnIndex("sendTime")));
            record.setExpiredTime(cursor.getString(cursor.getColumnIndex("expiredTime")));
            record.setDiagnoseId(cursor.getString(cursor.getColumnIndex("diagnoseId")));
            record.setDiagnosisCost(cursor.getString(cursor.getColumnIndex("diagnosisCost")));
            record.setSendReply(cursor.getString(cursor.getColumnIndex("sendReply")));
            record.setSendReplyTime(cursor.getString(cursor.getColumnIndex("sendReplyTime")));
            record.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
            record.setFileUniqueId(cursor.getString(cursor.getColumnIndex("fileUniqueId")));
            record.setDataUrl(cursor.getString(cursor.getColumnIndex("dataUrl")));
            // sendStatus and, below, diagnosisType are read as ints, while the other columns are
            // read as strings.
            record.setSendStatus(cursor.getInt(cursor.getColumnIndex("sendStatus")));

            record.setRecordAddr(cursor.getString(cursor.getColumnIndex("recordAddr")));
            record.setMaxHeartRate(cursor.getString(cursor.getColumnIndex("maxHeartRate")));
            record.setMinHeartRate(cursor.getString(cursor.getColumnIndex("minHeartRate")));
            record.setTotalStep(cursor.getString(cursor.getColumnIndex("totalStep")));
            record.setTotalHeatConsume(cursor.getString(cursor.getColumnIndex("totalHeatConsume")));
            record.setHeatConsume(cursor.getString(cursor.getColumnIndex("heatConsume")));
            record.setMets(cursor.getString(cursor.getColumnIndex("mets")));
            record.setSportIntensity(cursor.getString(cursor.getColumnIndex("sportIntensity")));
            record.setAvgStepFreq(cursor.getString(cursor.getColumnIndex("avgStepFreq")));
            record.setUserPosture(cursor.getString(cursor.getColumnIndex("userPosture")));

            record.setDiagnosisType(cursor.getInt(cursor.getColumnIndex("diagnosisType")));
            record.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
            record.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
            record.setHasCollection(cursor.getString(cursor.getColumnIndex("hasCollection")));
            record.setLabel(cursor.getString(cursor.getColumnIndex("lable")));
            record.setNote(cursor.getString(cursor.getColumnIndex("collect_time")));

            // ecgRecord必然在数据中存在
            record.setDown(true);
            // 先从医生所有患者列表中取数据,如果取不到,则去取患者广场所有患者数据
            if (isPatientExistByIds(record.getPatientId(), record.getDoctorId())) {
                // Existence was checked against the row's own doctorId, but this fetch filters by
                // the config report id. The two agree when ecgReport is the current config.
                record.setPatient(getPatientByPatientId(record.getPatientId()));
            } else {
                // Otherwise the patient comes from patientSquare. getPatientSquareById returns an
                // empty Patient rather than null when nothing matches, so the record always has a
                // patient object.
                record.setPatient(getPatientSquareById(record.getPatientId()));
            }

            // Runs one extra query per collected record to load its file items, ordered by
            // fileNum.
            record.setRecordItems(getRecordItems(record.getRecordId()));
            list.add(record);
        }
        // Closed only after the loop, since every row and nested lookup is read inside it. The
        // nested lookups open and close their own cursors.
        cursor.close();
        return list;
    }

    /// 记录的接收时间为空时 设置为当前时间 ///

    public void fillAcceptTime(Record record) {
        // Only acceptTime is written, and only to rows that still lack it.
        ContentValues values = new ContentValues();
        // The current time in milliseconds is turned into a string and formatted by
        // DateUtils2.format with mode 1. That call decides the stored text format.
        values.put("acceptTime", DateUtils2.format(String.valueOf(System.currentTimeMillis()), 1));
        // Builds the selection (acceptTime is null or acceptTime = '') and diagnoseId = ?. The
        // parentheses keep the or inside the diagnoseId filter. Without them, every row with a
        // blank acceptTime would be stamped, whatever its diagnoseId.
        StringBuffer whereStrBuffer = new StringBuffer("(")
                .append("acceptTime").append(" is null or ")
                .append("acceptTime").append(" = '') and ")
                .append("diagnoseId").append(" = ?");

        // Matches by diagnoseId alone. A row that already has an acceptTime is left unchanged, so
        // repeated calls never overwrite the first stamped time.
        database.update("ecgRecord", values, whereStrBuffer.toString(), new String[]{record.getDiagnoseId()});
    }

    /**
     * 根据状态获取某个患者的record列表
     */
    public List getPatientRecordsByStatus(int status, String patientId) {
        // Returns an empty list when no config is set. Otherwise it returns the current doctor's
        // records for one patient, excluding diagnosisType '1'. getRecordsByStatus returns those
        // excluded records instead.
        List list = new ArrayList();
        EcgReport ecgReport = EcgApplication.getConfig();
        if (ecgReport != null) {
            Cursor cursor;
            // The ordering depends on status. Status 2 or 5 filters on that status and sorts by
            // sendTime, newest first. Status 4 filters on it and sorts by sendReplyTime, newest
            // first.
            if (2 == status || 5 == status) {
                cursor = database
                        .query("ecgRecord",
                                null,
                                "doctorId=? and patientId=? and sendStatus=? and diagnosisType!='1' order by sendTime desc",
                                new String[]{ecgReport.getReportId(), patientId, String.valueOf(status)});
            } else if (4 == status) {
                cursor = database
                        .query("ecgRecord",
                                null,
                                "doctorId=? and patientId=? and sendStatus=? and diagnosisType!='1' order by sendReplyTime desc",
                                new String[]{ecgReport.getReportId(), patientId, String.valueOf(status)});
            } else {
                // Any other status value, for example 0 or 3, applies no status filter at all. It
                // returns all of the patient's records, sorted by sendStatus ascending and then by
                // sendTime descending within each status.
                cursor = database
                        .query("ecgRecord",
                                null,
                                "doctorId=? and patientId=? and diagnosisType!='1' order by sendStatus asc, sendTime desc",
                                new String[]{ecgReport.getReportId(), patientId});
            }

            // Same hand-written column mapping as getCollectedRecords, but here the patient is
            // resolved through getPatientByIdAndSource, which uses diagnosisType, instead of the
            // existence check that fillRecordFromCursor uses.
            while (cursor.moveToNext()) {
                Record record = new Record();
                record.setRecordId(String.valueOf(cursor
                        .getInt(cursor.getColumnIndex("_id"))));
                record.setPatientId(cursor.getString(cursor.getColumnIndex("patientId")));
                record.setDoctorId(cursor.getString(cursor.getColumnIndex("doctorId")));
                record.setServerFileId(cursor.getString(cursor.getColumnIndex("serverFileId")));
                record.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
                record.setEquipment(cursor.getString(cursor.getColumnIndex("equipment")));
                record.setTerminalOS(cursor.getString(cursor.getColumnIndex("terminalOS")));
                record.setSize(cursor.getString(cursor.getColumnIndex("size")));
                record.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                record.setAcceptTime(cursor.getString(cursor.getColumnIndex("acceptTime")));
                record.setSendTime(cursor.getString(cursor.getColumnIndex("sendTime")));
                record.setExpiredTime(cursor.getString(cursor.getColumnIndex("expiredTime")));
                record.setDiagnoseId(cursor.getString(cursor.getColumnIndex("diagnoseId")));
                record.setDiagnosisCost(cursor.getString(cursor.getColumnIndex("diagnosisCost")));
                record.setSendReply(cursor.getString(cursor.getColumnIndex("sendReply")));
                record.setSendReplyTime(cursor.getString(cursor.getColumnIndex("sendReplyTime")));
                record.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                record.setFileUniqueId(cursor.getString(cursor.getColumnIndex("fileUniqueId")));
                record.setDataUrl(cursor.getString(cursor.getColumnIndex("dataUrl")));
                record.setSendStatus(cursor.getInt(cursor.getColumnIndex("sendStatus")));

                record.setRecordAddr(cursor.getString(cursor.getColumnIndex("recordAddr")));
                record.setMaxHeartRate(cursor.getString(cursor.getColumnIndex("maxHeartRate")));
                record.setMinHeartRate(cursor.getString(cursor.getColumnIndex("minHeartRate")));
                record.setTotalStep(cursor.getString(cursor.getColumnIndex("totalStep")));
                record.setTotalHeatConsume(cursor.getString(cursor.getColumnIndex("totalHeatConsume")));
                record.setHeatConsume(cursor.getString(cursor.getColumnIndex("heatConsume")));
                record.setMets(cursor.getString(cursor.getColumnIndex("mets")));
                record.setSportIntensity(cursor.getString(cursor.getColumnIndex("sportIntensity")));
                record.setAvgStepFreq(cursor.getString(cursor.getColumnIndex("avgStepFreq")));
                record.setUserPosture(cursor.getString(cursor.getColumnIndex("userPosture")));

                record.setDiagnosisType(cursor.getInt(cursor.getColumnIndex("diagnosisType")));
                record.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
                record.setHasCollection(cursor.getString(cursor.getColumnIndex("hasCollection")));
                record.setLabel(cursor.getString(cursor.getColumnIndex("lable")));
                record.setNote(cursor.getString(cursor.getColumnIndex("collect_time")));

                // ecgRecord必然在数据中存在
                record.setDown(true);
                // 根据诊断类型从医生患者列表或患者广场中取患者数据
                record.setPatient(getPatientByIdAndSource(record.getPatientId(), record.getDiagnosisType()));
                // One more query per row loads its RecordItem list, keyed by the _id text read
                // above.
                record.setRecordItems(getRecordItems(record.getRecordId()));
                list.add(record);
            }
            cursor.close();
        }
        return list;
    }


    /**
     * 根据diagnoseId获取Record
     */
    public Record getRecordByDiagnoseId(String diagnoseId) {
        // Returns null when the current doctor has no row with this diagnoseId. If several match,
        // only the first row is used.
        Record record = null;
        Cursor cursor = database.query("ecgRecord", null,
                "doctorId=? and diagnoseId=? ",
                new String[]{EcgApplication.getConfig().getReportId(), diagnoseId});
        if (cursor.moveToNext()) {
            record = new Record();
            fillRecordFromCursor(record, cursor);
        }
        cursor.close();
        return record;
    }

    /**
     * Fills record from the row the cursor is on now, so the caller must have moved the cursor
     * first. It also runs nested patient and item queries. Both getRecordByDiagnoseId and
     * getRecordsByStatus rely on it.
     */
    private void fillRecordFromCursor(Record record, Cursor cursor) {
        // The integer _id becomes the record id as text, the same form saveRecord sets and
        // getRecordItems expects.
        record.setRecordId(String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
        record.setPatientId(cursor.getString(cursor.getColumnIndex("patientId")));
        record.setDoctorId(cursor.getString(cursor.getColumnIndex("doctorId")));
        record.setServerFileId(cursor.getString(cursor.getColumnIndex("serverFileId")));
        record.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
        record.setEquipment(cursor.getString(cursor.getColumnIndex("equipment")));
        record.setTerminalOS(cursor.getString(cursor.getColumnIndex("terminalOS")));
        record.setSize(cursor.getString(cursor.getColumnIndex("size")));
        record.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
        record.setAcceptTime(cursor.getString(cursor.getColumnIndex("acceptTime")));
        record.setSendTime(cursor.getString(cursor.getColumnIndex("sendTime")));
        record.setExpiredTime(cursor.getString(cursor.getColumnIndex("expiredTime")));
        record.setDiagnoseId(cursor.getString(cursor.getColumnIndex("diagnoseId")));
        record.setDiagnosisCost(cursor.getString(cursor.getColumnIndex("diagnosisCost")));
        record.setSendReply(cursor.getString(cursor.getColumnIndex("sendReply")));
        record.setSendReplyTime(cursor.getString(cursor.getColumnIndex("sendReplyTime")));
        record.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
        record.setFileUniqueId(cursor.getString(cursor.getColumnIndex("fileUniqueId")));
        record.setDataUrl(cursor.getString(cursor.getColumnIndex("dataUrl")));
        record.setSendStatus(cursor.getInt(cursor.getColumnIndex("sendStatus")));

        record.setRecordAddr(cursor.getString(cursor.getColumnIndex("recordAddr")));
        record.setMaxHeartRate(cursor.getString(cursor.getColumnIndex("maxHeartRate")));
        record.setMinHeartRate(cursor.getString(cursor.getColumnIndex("minHeartRate")));
        record.setTotalStep(cursor.getString(cursor.getColumnIndex("totalStep")));
        record.setTotalHeatConsume(cursor.getString(cursor.getColumnIndex("totalHeatConsume")));
        record.setHeatConsume(cursor.getString(cursor.getColumnIndex("heatConsume")));
        record.setMets(cursor.getString(cursor.getColumnIndex("mets")));
        record.setSportIntensity(cursor.getString(cursor.getColumnIndex("sportIntensity")));
        record.setAvgStepFreq(cursor.getString(cursor.getColumnIndex("avgStepFreq")));
        record.setUserPosture(cursor.getString(cursor.getColumnIndex("userPosture")));

        record.setDiagnosisType(cursor.getInt(cursor.getColumnIndex("diagnosisType")));
        record.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        record.setHasCollection(cursor.getString(cursor.getColumnIndex("hasCollection")));
        record.setLabel(cursor.getString(cursor.getColumnIndex("lable")));
        record.setNote(cursor.getString(cursor.getColumnIndex("collect_time")));

        // ecgRecord必然在数据中存在
        record.setDown(true);
        // 先从医生所有患者列表中取数据,如果取不到,则去取患者广场所有患者数据
        if (isPatientExistByIds(record.getPatientId(), record.getDoctorId())) {
            // Chosen when the row's patient is in the doctor's own list. The fetch filters by the
            // config report id.
            record.setPatient(getPatientByPatientId(record.getPatientId()));
        } else {
            // Otherwise falls back to patientSquare. Either branch leaves a non-null Patient on
            // the record.
            record.setPatient(getPatientSquareById(record.getPatientId()));
        }
        // Loads the record's file items, ordered by fileNum.
        record.setRecordItems(getRecordItems(record.getRecordId()));
    }

    /**
     * 根据状态获取诊断类型为1的record列表
     */
    public List getRecordsByStatus(int status) {
        // Returns only diagnosisType 1 records with exactly this sendStatus for the current
        // doctor. It is the counterpart of the != '1' filter in getPatientRecordsByStatus. With no
        // config, the list is empty.
        List list = new ArrayList();
        EcgReport ecgReport = EcgApplication.getConfig();
        Cursor cursor;
        // 已诊断 按照回复时间排序 其余按照发送时间排序
        if (ecgReport != null) {
            // Status 4 sorts by sendReplyTime, newest first, and every other status sorts by
            // sendTime, newest first. For example, status 2 gives the most recently sent records
            // first.
            if (status == 4) {
                // 排序
                cursor = database.query("ecgRecord", null,
                        "doctorId=? and sendStatus=? and diagnosisType=? order by sendReplyTime desc",

                        new String[]{ecgReport.getReportId(), String.valueOf(status), String.valueOf(1)});
            } else {
                cursor = database.query("ecgRecord", null,
                        "doctorId=? and sendStatus=? and diagnosisType=? order by sendTime desc",

                        new String[]{ecgReport.getReportId(), String.valueOf(status), String.valueOf(1)});
            }
            // Each row is mapped by fillRecordFromCursor, which also attaches the patient and
            // items.
            while (cursor.moveToNext()) {
                Record record = new Record();
                fillRecordFromCursor(record, cursor);

                list.add(record);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 获取record的子项
     */
    public ArrayList getRecordItems(String recordId) {
        // Returns an empty list when no items match. Items come back in ascending fileNum order,
        // so callers can process the pieces in sequence.
        ArrayList list = new ArrayList();
        Cursor cursor = database.query("ecgRecordItem", null,
                "recordId=?  order by fileNum asc",

                new String[]{recordId});
        while (cursor.moveToNext()) {
            RecordItem recordItem = new RecordItem();
            recordItem.setItemId(String.valueOf(cursor
                    .getInt(cursor.getColumnIndex("_id"))));
            recordItem.setRecordId(cursor.getString(cursor.getColumnIndex("recordId")));
            recordItem.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
            recordItem.setFileTime(cursor.getString(cursor.getColumnIndex("fileTime")));
            // fileNum is read as an int, so the ascending sort above and this value agree for
            // numeric storage.
            recordItem.setFileNum(cursor.getInt(cursor.getColumnIndex("fileNum")));
            list.add(recordItem);
        }
        cursor.close();
        return list;
    }

    /**
     * DictItem fields are packed into replyTemplate columns: category to templateContent, name to
     * doctorId, value to doctorPhone, remark to patientId and extra to patientPhone.
     * getReplyTemplates reverses this mapping, and the new _id returned here is what it exposes as
     * the item code.
     */
    public int saveReplyTemplate(DictItem dictItem) {
        ContentValues values = new ContentValues();
        values.put("templateContent", dictItem.getCategory());
        values.put("doctorId", dictItem.getName());
        values.put("doctorPhone", dictItem.getValue());
        values.put("patientId", dictItem.getRemark());
        values.put("patientPhone", dictItem.getExtra());
        int id = (int) database.insert("replyTemplate", values);
        return id;
    }

    /**
     * Changes only templateContent. The row is found by code as _id, and code is joined with "" to
     * make a string, so a null code becomes the text "null" and matches nothing.
     */
    public void updateReplyTemplate(DictItem dictItem) {
        ContentValues values = new ContentValues();
        values.put("templateContent", dictItem.getCategory());
        database.update("replyTemplate",
                values,
                "_id=? ",
                new String[]{dictItem.getCode() + ""});
    }

    /**
     * 根据Id删除相应的回复模板
     */
    public void deleteReplyTemplate(String id) {
        // Deletes by _id text, the same value getReplyTemplates puts into DictItem.code.
        database.delete("replyTemplate",
                "_id=?",
                new String[]{id});
    }


    /**
     * Filters on the doctorId and patientId columns, which hold the DictItem name and remark
     * written by saveReplyTemplate. Sorting by _id descending puts the newest templates first.
     */
    public ArrayList getReplyTemplates(String doctorId, String patientId) {
        ArrayList list = new ArrayList();
        Cursor cursor = database.query("replyTemplate", null,
                "doctorId=? and patientId=? order by _id desc",

                new String[]{doctorId, patientId});

        while (cursor.moveToNext()) {
            DictItem dictItem = new DictItem();
            // _id is turned into text for code, which updateReplyTemplate and deleteReplyTemplate
            // take back as the match key.
            dictItem.setCode(cursor.getInt(cursor.getColumnIndex("_id")) + "");
            dictItem.setName(cursor.getString(cursor.getColumnIndex("doctorId")));
            dictItem.setValue(cursor.getString(cursor.getColumnIndex("doctorPhone")));
            dictItem.setRemark(cursor.getString(cursor.getColumnIndex("patientId")));
            dictItem.setExtra(cursor.getString(cursor.getColumnIndex("patientPhone")));
            dictItem.setCategory(cursor.getString(cursor.getColumnIndex("templateContent")));
            list.add(dictItem);
        }
        cursor.close();
        return list;
    }

    /**
     * 将isService字段置0
     */
    public void clearServicePatients(String doctorId, String patientType) {
        // Sets isService to 0 for every patient of this doctor and type. If a refreshed list is
        // then saved with isService 1 and deleteNonServicePatients runs afterwards, only patients
        // missing from the refresh are removed.
        ContentValues values = new ContentValues();
        values.put("isService", 0);
        database.update("patient",
                values,
                "doctorId = ? and patientType=?", new String[]{doctorId, patientType});
    }

    /**
     * 删除原有数据库中的非服务患者
     */
    public void deleteNonServicePatients(String doctorId, String patientType) {
        // Removes only rows for this doctor and type whose isService is still 0. Other doctors and
        // other patient types are untouched.
        database.delete("patient",
                "doctorId=? and patientType=? and isService=0", new String[]{doctorId, patientType});
    }

    /**
     * 删除patient
     */
    public void deletePatient(String doctorId, String patientId) {
        // Removes only this doctor's link to the patient. patientSquare rows and ecgRecord rows
        // are left alone.
        database.delete("patient",
                "doctorId=? and patientId=?", new String[]{doctorId, patientId});
    }

    /**
     * 更新患者
     */
    public void updatePatient(Patient patient, EcgReport apiResponseImDoctor) {
        // Patches the doctor-patient row found by patientId and the doctor's report id. Most
        // fields are written only when non-empty, and doctorIMUserName comes from the EcgReport
        // doctor name. doctorPhone is never updated here.
        ContentValues values = new ContentValues();
        if (!StringUtils.isEmpty(patient.getAccount())) {
            values.put("account", patient.getAccount());
        }
        if (!StringUtils.isEmpty(patient.getPhone())) {
            values.put("patientPhone", patient.getPhone());
        }
        if (!StringUtils.isEmpty(patient.getId())) {
            // patientId is set to the same value the where clause matches on, so it never moves
            // the row to another patient.
            values.put("patientId", patient.getId());
        }
        if (!StringUtils.isEmpty(patient.getName())) {
            values.put("name", patient.getName());
        }
        if (!StringUtils.isEmpty(patient.getSex())) {
            values.put("sex", patient.getSex());
        }
        if (!StringUtils.isEmpty(patient.getAge())) {
            values.put("age", patient.getAge());
        }
        if (!StringUtils.isEmpty(patient.getAddress())) {
            values.put("addr", patient.getAddress());
        }
        if (!StringUtils.isEmpty(patient.getEmail())) {
            values.put("email", patient.getEmail());
        }
        if (!StringUtils.isEmpty(patient.getAvatar())) {
            values.put("avatar", patient.getAvatar());
        }
        if (!StringUtils.isEmpty(patient.getPatientType())) {
            values.put("patientType", patient.getPatientType());
        }
        if (!StringUtils.isEmpty(patient.getImUserName())) {
            values.put("patientIMUserName", patient.getImUserName());
        }
        if (!StringUtils.isEmpty(apiResponseImDoctor.getDoctorName())) {
            values.put("doctorIMUserName", apiResponseImDoctor.getDoctorName());
        }
        if (!StringUtils.isEmpty(apiResponseImDoctor.getReportId())) {
            values.put("doctorId", apiResponseImDoctor.getReportId());
        }
        if (!StringUtils.isEmpty(patient.getIsService())) {
            values.put("isService", patient.getIsService());
        }
        if (!StringUtils.isEmpty(patient.getPriceType())) {
            values.put("priceType", patient.getPriceType());
        }
        if (!StringUtils.isEmpty(patient.getPriceTime())) {
            values.put("priceTime", patient.getPriceTime());
        }
        if (!StringUtils.isEmpty(patient.getPriceMonthly())) {
            values.put("priceMonthly", patient.getPriceMonthly());
        }
        if (!StringUtils.isEmpty(patient.getPriceYearly())) {
            values.put("priceYearly", patient.getPriceYearly());
        }
        if (!StringUtils.isEmpty(patient.getPriceBeginTime())) {
            values.put("priceBeginTime", patient.getPriceBeginTime());
        }
        if (!StringUtils.isEmpty(patient.getPriceEndTime())) {
            values.put("priceEndTime", patient.getPriceEndTime());
        }
        if (!StringUtils.isEmpty(patient.getUserDoctorRelation())) {
            values.put("relationship", patient.getUserDoctorRelation());
        }
        // These four are written even when null or empty, so a blank province, city, area or
        // remark clears the stored value. updatePatientSquare guards these same columns instead.
        values.put("province", patient.getProvince());
        values.put("city", patient.getCity());
        values.put("area", patient.getArea());
        values.put("remark", patient.getRemark());

        // Both keys come from the arguments. If either id is null or does not match, nothing is
        // updated.
        database.update("patient",
                values,
                "patientId=? and doctorId =? ",
                new String[]{patient.getId(), apiResponseImDoctor.getReportId()});
    }

    /**
     * 参与服务的患者列表 存到数据库
     */
    public void savePatient(Patient patient, EcgReport apiResponseImDoctor) {
        // Does nothing when either argument is null. Otherwise it updates the existing row for
        // this patient and doctor, or inserts a new one.
        if (patient != null && apiResponseImDoctor != null) {
            // 如果数据库中存在该患者,更新
            if (isPatientExist(patient, apiResponseImDoctor)) {
                // Goes through getInstance, which returns this same object, so this is the same as
                // calling updatePatient directly.
                ClinicDataManager.getInstance().updatePatient(patient, apiResponseImDoctor);
            } else {
                // 否则存储
                ContentValues values = new ContentValues();
                values.put("account", patient.getAccount());
                values.put("patientPhone", patient.getPhone());
                values.put("patientId", patient.getId());
                // doctorPhone is taken from EcgReport.getAxis and is set only on insert, since
                // updatePatient never writes this column.
                values.put("doctorPhone", apiResponseImDoctor.getAxis());
                values.put("doctorId", apiResponseImDoctor.getReportId());
                values.put("name", patient.getName());
                values.put("sex", patient.getSex());
                values.put("age", patient.getAge());
                values.put("addr", patient.getAddress());
                values.put("province", patient.getProvince());
                values.put("city", patient.getCity());
                values.put("area", patient.getArea());
                values.put("email", patient.getEmail());
                values.put("avatar", patient.getAvatar());
                values.put("patientType", patient.getPatientType());
                values.put("patientIMUserName", patient.getImUserName());
                values.put("doctorIMUserName", apiResponseImDoctor.getDoctorName());
                values.put("isService", patient.getIsService());
                values.put("remark", patient.getRemark());
                values.put("priceType", patient.getPriceType());
                values.put("priceTime", patient.getPriceTime());
                values.put("priceMonthly", patient.getPriceMonthly());
                values.put("priceYearly", patient.getPriceYearly());
                values.put("priceBeginTime", patient.getPriceBeginTime());
                values.put("priceEndTime", patient.getPriceEndTime());
                values.put("relationship", patient.getUserDoctorRelation());
                // Unlike updatePatient, every column is written here, including nulls. The insert
                // result is not checked.
                database.insert("patient", values);
            }
        }

    }

    /**
     * 数据库中是否存在该互传参与患者
     */
    public boolean isPatientExist(Patient patient, EcgReport apiResponseImDoctor) {
        // Same rule as isPatientExistByIds, but it takes the ids from the patient and the
        // EcgReport. Both getId values must be non-null to be bound as query arguments.
        boolean flag = true;
        Cursor cursor = database.query("patient", null,
                "patientId=? and doctorId =? ",
                new String[]{patient.getId(), apiResponseImDoctor.getReportId()});
        if (cursor.moveToNext()) {
            cursor.close();
            flag = true;
        } else {
            cursor.close();
            flag = false;
        }
        return flag;
    }

    /**
     * 数据库中是否存在该互传参与患者
     */
    public boolean isPatientExistByIds(String patientId, String doctorId) {
        // True when at least one patient row links these two ids. The cursor is closed on both
        // paths.
        boolean flag = true;
        Cursor cursor = database.query("patient", null,
                "patientId=? and doctorId =? ",
                new String[]{patientId, doctorId});
        if (cursor.moveToNext()) {
            cursor.close();
            flag = true;
        } else {
            cursor.close();
            flag = false;
        }
        return flag;
    }

    /**
     * 保存患者广场的用户到广场表中
     */
    public void savePatientSquare(Patient patient) {
        // patientSquare rows are keyed by patientId alone, with no doctor column, so one row is
        // shared by every doctor on the device. A null patient is ignored.
        if (null != patient) {
            // 如果数据库中存在该患者,更新
            if (isPatientSquareExist(patient)) {
                // Reaches updatePatientSquare through the singleton, which is this same object.
                ClinicDataManager.getInstance().updatePatientSquare(patient);
            } else {
                // 否则存储
                ContentValues values = new ContentValues();
                values.put("account", patient.getAccount());
                values.put("patientPhone", patient.getPhone());
                values.put("patientId", patient.getId());
                values.put("name", patient.getName());
                values.put("sex", patient.getSex());
                values.put("age", patient.getAge());
                values.put("province", patient.getProvince());
                values.put("city", patient.getCity());
                values.put("area", patient.getArea());
                values.put("email", patient.getEmail());
                values.put("avatar", patient.getAvatar());
                values.put("remark", patient.getRemark());
                // Square rows have no address, patient type, IM name, service or pricing columns.
                // Patients read back from this table leave those fields unset.
                database.insert("patientSquare", values);
            }
        }
    }

    /**
     * 更新患者
     */
    public void updatePatientSquare(Patient patient) {
        // Every column is written only when non-empty, so a sparse update from the square never
        // erases stored data.
        ContentValues values = new ContentValues();
        if (!StringUtils.isEmpty(patient.getAccount())) {
            values.put("account", patient.getAccount());
        }
        if (!StringUtils.isEmpty(patient.getPhone())) {
            values.put("patientPhone", patient.getPhone());
        }
        if (!StringUtils.isEmpty(patient.getId())) {
            values.put("patientId", patient.getId());
        }
        if (!StringUtils.isEmpty(patient.getName())) {
            values.put("name", patient.getName());
        }
        if (!StringUtils.isEmpty(patient.getSex())) {
            values.put("sex", patient.getSex());
        }
        if (!StringUtils.isEmpty(patient.getAge())) {
            values.put("age", patient.getAge());
        }
        if (!StringUtils.isEmpty(patient.getEmail())) {
            values.put("email", patient.getEmail());
        }
        if (!StringUtils.isEmpty(patient.getAvatar())) {
            values.put("avatar", patient.getAvatar());
        }

        // 更新值为空时不要覆盖本地
        if (!StringUtils.isEmpty(patient.getProvince())) {
            values.put("province", patient.getProvince());
        }
        if (!StringUtils.isEmpty(patient.getCity())) {
            values.put("city", patient.getCity());
        }
        if (!StringUtils.isEmpty(patient.getArea())) {
            values.put("area", patient.getArea());
        }
        if (!StringUtils.isEmpty(patient.getRemark())) {
            values.put("remark", patient.getRemark());
        }

        // Matches by patientId alone, since square rows are not tied to a doctor.
        database.update("patientSquare",
                values,
                "patientId=?",
                new String[]{patient.getId()});
    }

    /**
     * 数据库中是否存在该互传参与患者
     */
    public boolean isPatientSquareExist(Patient patient) {
        // Only the first match matters. Duplicate patientId rows still return true.
        boolean flag = true;
        Cursor cursor = database.query("patientSquare", null,
                "patientId=?",
                new String[]{patient.getId()});
        if (cursor.moveToNext()) {
            cursor.close();
            flag = true;
        } else {
            cursor.close();
            flag = false;
        }
        return flag;
    }

    /**
     * 获取某医生正在参与服务的患者
     */
    public ArrayList getServicePatients(String doctorId, String patientType, boolean shouldShowRemark) {
        // Returns only rows with isService 1 for this doctor and type. Rows cleared by
        // clearServicePatients and not yet re-flagged are left out.
        ArrayList list = new ArrayList();

        Cursor cursor = database.query("patient", null,
                "doctorId =? and patientType=? and isService=1",
                new String[]{doctorId, patientType});
        while (cursor.moveToNext()) {
            Patient patient = new Patient();
            patient.setLocalId(String.valueOf(cursor
                    .getInt(cursor.getColumnIndex("_id"))));
            patient.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            patient.setPhone(cursor.getString(cursor.getColumnIndex("patientPhone")));
            patient.setId(cursor.getString(cursor.getColumnIndex("patientId")));
            patient.setName(cursor.getString(cursor.getColumnIndex("name")));
            patient.setSex(cursor.getString(cursor.getColumnIndex("sex")));
            patient.setAge(cursor.getString(cursor.getColumnIndex("age")));
            patient.setAddress(cursor.getString(cursor.getColumnIndex("addr")));
            patient.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            patient.setCity(cursor.getString(cursor.getColumnIndex("city")));
            patient.setArea(cursor.getString(cursor.getColumnIndex("area")));
            patient.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            patient.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            patient.setPatientType(cursor.getString(cursor.getColumnIndex("patientType")));
            patient.setImUserName(cursor.getString(cursor.getColumnIndex("patientIMUserName")));
            patient.setIsService(cursor.getString(cursor.getColumnIndex("isService")));
            patient.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            patient.setPriceType(cursor.getString(cursor.getColumnIndex("priceType")));
            patient.setPriceTime(cursor.getString(cursor.getColumnIndex("priceTime")));
            patient.setPriceMonthly(cursor.getString(cursor.getColumnIndex("priceMonthly")));
            patient.setPriceYearly(cursor.getString(cursor.getColumnIndex("priceYearly")));
            patient.setPriceBeginTime(cursor.getString(cursor.getColumnIndex("priceBeginTime")));
            patient.setPriceEndTime(cursor.getString(cursor.getColumnIndex("priceEndTime")));
            patient.setUserDoctorRelation(cursor.getString(cursor.getColumnIndex("relationship")));

            // Marks the patient as loaded from the database.
            patient.setExist(true);
            // 如果允许显示备注，则将姓名替换为备注
            if (shouldShowRemark && !StringUtils.isEmpty(patient.getRemark())) {
                // When remarks are enabled and one is stored, the display name is replaced by it.
                // For example, name A with remark B comes back named B, while the remark field
                // still holds B. Nothing in the table changes.
                patient.setName(patient.getRemark());
            }

            list.add(patient);
        }
        cursor.close();
        return list;
    }

    /**
     * 通过imUserName从数据库获取相应的患者
     */
    public Patient getPatientByImUserName(String imUserName) {
        // Matches on both IM user names. The doctor side comes from the config doctor name, which
        // savePatient and updatePatient store as doctorIMUserName. Returns null when nothing
        // matches, and no remark is substituted for the name.
        Patient patient = null;
        Cursor cursor = database.query("patient", null,
                "patientIMUserName=? and doctorIMUserName =? ",
                new String[]{imUserName, EcgApplication.getConfig().getDoctorName()});
        if (cursor.moveToNext()) {
            patient = new Patient();
            patient.setLocalId(cursor.getInt(cursor.getColumnIndex("_id")) + "");
            patient.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            patient.setPhone(cursor.getString(cursor.getColumnIndex("patientPhone")));
            patient.setId(cursor.getString(cursor.getColumnIndex("patientId")));
            patient.setName(cursor.getString(cursor.getColumnIndex("name")));
            patient.setSex(cursor.getString(cursor.getColumnIndex("sex")));
            patient.setAge(cursor.getString(cursor.getColumnIndex("age")));
            patient.setAddress(cursor.getString(cursor.getColumnIndex("addr")));
            patient.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            patient.setCity(cursor.getString(cursor.getColumnIndex("city")));
            patient.setArea(cursor.getString(cursor.getColumnIndex("area")));
            patient.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            patient.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            patient.setPatientType(cursor.getString(cursor.getColumnIndex("patientType")));
            patient.setImUserName(cursor.getString(cursor.getColumnIndex("patientIMUserName")));
            patient.setIsService(cursor.getString(cursor.getColumnIndex("isService")));
            patient.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            patient.setPriceType(cursor.getString(cursor.getColumnIndex("priceType")));
            patient.setPriceTime(cursor.getString(cursor.getColumnIndex("priceTime")));
            patient.setPriceMonthly(cursor.getString(cursor.getColumnIndex("priceMonthly")));
            patient.setPriceYearly(cursor.getString(cursor.getColumnIndex("priceYearly")));
            patient.setPriceBeginTime(cursor.getString(cursor.getColumnIndex("priceBeginTime")));
            patient.setPriceEndTime(cursor.getString(cursor.getColumnIndex("priceEndTime")));
            patient.setUserDoctorRelation(cursor.getString(cursor.getColumnIndex("relationship")));
            patient.setExist(true);
        }
        cursor.close();
        return patient;
    }

    /**
     * 通过id从数据库获取相应的患者 source为1时取广场患者
     */
    public Patient getPatientByIdAndSource(String patientId, int source) {
        // Only source 1 reads patientSquare, and every other value reads the current doctor's
        // patient table. For example, diagnosisType 1 goes to the square and 0 or 2 go to the
        // doctor's list.
        if (source == 1) {
            return getPatientSquareById(patientId);
        } else {
            return getPatientByPatientId(patientId);
        }
    }

    /**
     * 通过patientId从数据库获取相应的患者
     */
    public Patient getPatientByPatientId(String patientId) {
        // Scoped to the config report id. Unlike getPatientByImUserName, this never returns null:
        // with no match it returns an empty Patient on which setExist(true) was never called.
        Cursor cursor = database.query("patient", null,
                "patientId =? and doctorId =?",
                new String[]{patientId, EcgApplication.getConfig().getReportId()});
        Patient patient = new Patient();
        if (cursor.moveToNext()) {
            patient.setLocalId(cursor.getInt(cursor.getColumnIndex("_id")) + "");
            patient.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            patient.setPhone(cursor.getString(cursor.getColumnIndex("patientPhone")));
            patient.setId(cursor.getString(cursor.getColumnIndex("patientId")));
            patient.setName(cursor.getString(cursor.getColumnIndex("name")));
            patient.setSex(cursor.getString(cursor.getColumnIndex("sex")));
            patient.setAge(cursor.getString(cursor.getColumnIndex("age")));
            patient.setAddress(cursor.getString(cursor.getColumnIndex("addr")));
            patient.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            patient.setCity(cursor.getString(cursor.getColumnIndex("city")));
            patient.setArea(cursor.getString(cursor.getColumnIndex("area")));
            patient.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            patient.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            patient.setPatientType(cursor.getString(cursor.getColumnIndex("patientType")));
            patient.setImUserName(cursor.getString(cursor.getColumnIndex("patientIMUserName")));
            patient.setIsService(cursor.getString(cursor.getColumnIndex("isService")));
            patient.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            patient.setPriceType(cursor.getString(cursor.getColumnIndex("priceType")));
            patient.setPriceTime(cursor.getString(cursor.getColumnIndex("priceTime")));
            patient.setPriceMonthly(cursor.getString(cursor.getColumnIndex("priceMonthly")));
            patient.setPriceYearly(cursor.getString(cursor.getColumnIndex("priceYearly")));
            patient.setPriceBeginTime(cursor.getString(cursor.getColumnIndex("priceBeginTime")));
            patient.setPriceEndTime(cursor.getString(cursor.getColumnIndex("priceEndTime")));
            patient.setUserDoctorRelation(cursor.getString(cursor.getColumnIndex("relationship")));
            patient.setExist(true);
        }
        cursor.close();
        return patient;
    }

    /**
     * 通过patientId从广场患者数据库获取相应的患者
     */
    public Patient getPatientSquareById(String patientId) {
        // Matches by patientId only. With no match it returns an empty, non-null Patient, and with
        // a match only the columns the square table has are filled in.
        Cursor cursor = database.query("patientSquare", null,
                "patientId =?",
                new String[]{patientId});
        Patient patient = new Patient();
        if (cursor.moveToNext()) {

            patient.setLocalId(cursor.getInt(cursor.getColumnIndex("_id")) + "");
            patient.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            patient.setPhone(cursor.getString(cursor.getColumnIndex("patientPhone")));
            patient.setId(cursor.getString(cursor.getColumnIndex("patientId")));
            patient.setName(cursor.getString(cursor.getColumnIndex("name")));
            patient.setSex(cursor.getString(cursor.getColumnIndex("sex")));
            patient.setAge(cursor.getString(cursor.getColumnIndex("age")));
            patient.setProvince(cursor.getString(cursor.getColumnIndex("province")));
            patient.setCity(cursor.getString(cursor.getColumnIndex("city")));
            patient.setArea(cursor.getString(cursor.getColumnIndex("area")));
            patient.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            patient.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            patient.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            patient.setExist(true);

        }
        cursor.close();
        return patient;
    }

    /**
     * 保存MedicalRingMessage
     */
    public void saveMedicalRingMessage(MedicalRing mr) {
        // Inserts whenever mr is non-null, without checking for duplicates. Callers that must
        // avoid two rows with the same MRId have to call isMedicalRingMessageExist first.
        if (null != mr) {
            ContentValues values = new ContentValues();
            values.put("MRId", mr.getId());
            values.put("MRAvaterUrl", mr.getAvatarUrl());
            values.put("MRSender", mr.getSender());
            values.put("MRSendTime", mr.getSendTime());
            values.put("MRNewsAvater", mr.getNewsAvatar());
            values.put("MRNewsTitle", mr.getNewsTitle());
            values.put("MRNewsSee", mr.getNewsSee());
            values.put("MRNewsAgree", mr.getNewsAgree());
            values.put("MRUrl", mr.getUrl());
            values.put("MRNewsContents", mr.getNewsContents());
            database.insert("medicalRing", values);
        }
    }

    /**
     * 获取所有MedicalRingMessage列表
     */
    public ArrayList getMedicalRingMessages() {
        // Reads every stored message, with no doctor filter, ordered by the stored MRSendTime
        // values in descending order.
        Cursor cursor = database.rawQuery("select * from medicalRing order by MRSendTime desc;", null);
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            MedicalRing mr = new MedicalRing();
            mr.setId(cursor.getString(cursor.getColumnIndex("MRId")));
            mr.setAvatarUrl(cursor.getString(cursor.getColumnIndex("MRAvaterUrl")));
            mr.setSender(cursor.getString(cursor.getColumnIndex("MRSender")));
            mr.setSendTime(cursor.getString(cursor.getColumnIndex("MRSendTime")));
            mr.setNewsAvatar(cursor.getString(cursor.getColumnIndex("MRNewsAvater")));
            mr.setNewsTitle(cursor.getString(cursor.getColumnIndex("MRNewsTitle")));
            mr.setNewsSee(cursor.getString(cursor.getColumnIndex("MRNewsSee")));
            mr.setNewsAgree(cursor.getString(cursor.getColumnIndex("MRNewsAgree")));
            mr.setUrl(cursor.getString(cursor.getColumnIndex("MRUrl")));
            mr.setNewsContents(cursor.getString(cursor.getColumnIndex("MRNewsContents")));
            list.add(mr);
        }
        cursor.close();
        return list;
    }

    /**
     * 是否存在该条记录
     *
     * @return true 存在
     */
    public boolean isMedicalRingMessageExist(MedicalRing mr) {
        // Looks up by MRId only, so it detects a message already saved by saveMedicalRingMessage.
        // The cursor is closed before either return.
        Cursor cursor = database.query("medicalRing", null, "MRId = ?", new String[]{mr.getId()});
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * 取消所有的record 的收藏
     *
     * @param doctorId 当前的doctorId
     */
    public void cancelCollectionByDoctor(String doctorId) {
        // Sets hasCollection to the text "0" on all of this doctor's records. getCollectedRecords
        // then returns nothing for this doctor until a record is saved again with hasCollection
        // "1".
        ContentValues values = new ContentValues();
        values.put("hasCollection", "0");
        database.update("ecgRecord",
                values,
                "doctorId=?",
                new String[]{doctorId});
    }

}
