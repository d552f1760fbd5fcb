/*
 * Holds one ECG record: identifiers, download and file details, heart-rate and activity summaries
 * kept as strings, diagnosis workflow fields, the patient and the list of RecordItem files.
 * Several getters read the same field under another name, so callers using either name see one
 * value. getId and getRecordTime both return createTime, and getStatus and getReplyStatus both
 * return sendStatus. RecordDownloader overwrites many fields from a parsed XML file, replaces
 * recordItems, and copies recordId onto each item before saving.
 */
package com.calnenex.snapecg.doctor.model;

import java.util.ArrayList;

public class Record extends RecordBase {

    /**
     * toString prints this field as id. It is also the id written onto each RecordItem when a
     * download saves its items.
     */
    private String recordId = "";// 记录ID
    private String equipment = "";// 设备名称
    private String terminalOS = "";// 移动端操作系统

    private String serverFileId = "";// 服务器文件id
    private String fileUniqueId = "";// 文件唯一id
    /**
     * These three summary fields start as "0", not "", so a record never filled from XML still
     * holds a numeric string. getEcgValue returns averageHeartRate.
     */
    private String averageHeartRate = "0";// 平均心率
    private String normalRange = "0";// 正常心博占比
    private String suspectedRisk = "0";// 疑似危险结果
    /**
     * createTime names both the downloaded archive (createTime.zip) and the folder it is unpacked
     * into.
     */
    private String createTime = "";// 创建时间
    /**
     * uploadTime and orgId are public and have setters but no getters, so other code reads them
     * directly as fields.
     */
    public String uploadTime = "";// 上传时间
    private String duration = "";// 时长
    private String size = "";// 大小
    /**
     * The address RecordDownloader opens with URL.openConnection to fetch the zip archive.
     */
    private String dataUrl = "";// zip包地址
    /**
     * md5 has a setter but no getter; in this class only toString reads it.
     */
    private String md5 = "";// md5
    private String fileName = "";// 文件名称
    private String deviceId = "";// 设备ID
    public String orgId = "";// 机构id
    private String patientId = "";// 患者ID
    /**
     * patient starts null, and toString prints it through its own toString.
     */
    private Patient patient;// 该记录的病人信息
    /**
     * Starts as an empty list rather than null. getRecordItems and getItems both hand out this
     * same list.
     */
    private ArrayList<RecordItem> recordItems = new ArrayList<>();// RecordItem集合
    private String recordAddr = "";// 记录地址
    private String maxHeartRate = "";// 记录内最大心率
    private String minHeartRate = "";// 记录内最小心率
    private String totalStep = "";// 总步数
    private String totalHeatConsume = "";// 总热量消耗
    private String heatConsume = "";// 热量消耗
    private String mets = "";
    private String sportIntensity = "";// 运动强度
    private String avgStepFreq = "";// 平均步频
    private String userPosture = "";// 用户体位

    /**
     * These strings back the alias getters: sendTime feeds getSubmitTime, expiredTime feeds
     * getReportTime and sendReplyTime feeds getFinishTime.
     */
    private String diagnoseId = "";// 诊断id
    private String sendTime = "";// 发送时间
    private String acceptTime = "";// 接收时间
    private String expiredTime = "";// 过期时间
    private String doctorId = "";// 诊断医生账号ID
    private String sendReply = "";// 发送回复
    private String sendReplyTime = "";// 发送回复时间
    /**
     * isDown is written only by setDown and read only by toString.
     */
    private boolean isDown = false;// 标记是否已下载完成
    private String diagnosisCost = "";// 诊断费用
    /**
     * Defaults to 2 until set. getSendStatus, getStatus and getReplyStatus all return it.
     */
    private int sendStatus = 2;// 发送状态
    /**
     * diagnosisType is a primitive, so an unset value reads as 0.
     */
    private int diagnosisType;// 诊断类型
    private String hasCollection = "";// 标记是否已经收藏
    private String label = "";// 标签
    private String note = "";// 注释

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHasCollection() {
        return hasCollection;
    }

    public void setHasCollection(String hasCollection) {
        this.hasCollection = hasCollection;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getServerFileId() {
        return serverFileId;
    }

    public void setServerFileId(String serverFileId) {
        this.serverFileId = serverFileId;
    }

    public String getFileUniqueId() {
        return fileUniqueId;
    }

    public void setFileUniqueId(String fileUniqueId) {
        this.fileUniqueId = fileUniqueId;
    }

    public String getAverageHeartRate() {
        return averageHeartRate;
    }

    public void setAverageHeartRate(String averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public String getNormalRange() {
        return normalRange;
    }

    public void setNormalRange(String normalRange) {
        this.normalRange = normalRange;
    }

    public String getSuspectedRisk() {
        return suspectedRisk;
    }

    public void setSuspectedRisk(String suspectedRisk) {
        this.suspectedRisk = suspectedRisk;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * During a download this is called with the createTime parsed from XML. That happens after the
     * zip path and extraction folder were built from the old value, so those paths are unaffected.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public Patient getPatient() {
        return patient;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    /**
     * Returns the live list, not a copy. RecordDownloader iterates it to stamp and save every
     * item, so changes made through it change the record.
     */
    public ArrayList<RecordItem> getRecordItems() {
        return recordItems;
    }

    /**
     * Same list as getRecordItems under a second name.
     */
    public ArrayList<RecordItem> getItems() {
        return recordItems;
    }

    /**
     * Swaps the list reference. Whatever is passed, including null, is what both getters return
     * afterwards.
     */
    public void setRecordItems(ArrayList<RecordItem> recordItems) {
        this.recordItems = recordItems;
    }

    public String getRecordAddr() {
        return recordAddr;
    }

    public void setRecordAddr(String recordAddr) {
        this.recordAddr = recordAddr;
    }

    public String getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(String maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public String getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(String minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public String getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(String totalStep) {
        this.totalStep = totalStep;
    }

    public String getTotalHeatConsume() {
        return totalHeatConsume;
    }

    public void setTotalHeatConsume(String totalHeatConsume) {
        this.totalHeatConsume = totalHeatConsume;
    }

    public String getHeatConsume() {
        return heatConsume;
    }

    public void setHeatConsume(String heatConsume) {
        this.heatConsume = heatConsume;
    }

    public String getMets() {
        return mets;
    }

    public void setMets(String mets) {
        this.mets = mets;
    }

    public String getSportIntensity() {
        return sportIntensity;
    }

    public void setSportIntensity(String sportIntensity) {
        this.sportIntensity = sportIntensity;
    }

    public String getAvgStepFreq() {
        return avgStepFreq;
    }

    public void setAvgStepFreq(String avgStepFreq) {
        this.avgStepFreq = avgStepFreq;
    }

    public String getUserPosture() {
        return userPosture;
    }

    public void setUserPosture(String userPosture) {
        this.userPosture = userPosture;
    }

    public String getDiagnoseId() {
        return diagnoseId;
    }

    public void setDiagnoseId(String diagnoseId) {
        this.diagnoseId = diagnoseId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getSendReply() {
        return sendReply;
    }

    public void setSendReply(String sendReply) {
        this.sendReply = sendReply;
    }

    public String getSendReplyTime() {
        return sendReplyTime;
    }

    public void setSendReplyTime(String sendReplyTime) {
        this.sendReplyTime = sendReplyTime;
    }

    public String getDiagnosisCost() {
        return diagnosisCost;
    }

    public void setDiagnosisCost(String diagnosisCost) {
        this.diagnosisCost = diagnosisCost;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getTerminalOS() {
        return terminalOS;
    }

    public void setTerminalOS(String terminalOS) {
        this.terminalOS = terminalOS;
    }

    public int getDiagnosisType() {
        return diagnosisType;
    }

    public void setDiagnosisType(int diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    /**
     * The record's folder name under the patient's history dir, which is its createTime.
     */
    public String getId() {
        return createTime;
    }

    /**
     * Another name for createTime, giving the same value as getId.
     */
    public String getRecordTime() {
        return createTime;
    }

    /**
     * The submit time is read from sendTime.
     */
    public String getSubmitTime() {
        return sendTime;
    }

    /**
     * Status 2 keeps expired_time here (see ResponseParser.parseRecordList).
     */
    public String getReportTime() {
        return expiredTime;
    }

    /**
     * Status 4 keeps its finish time in sendReplyTime.
     */
    public String getFinishTime() {
        return sendReplyTime;
    }

    /**
     * getStatus and getReplyStatus return the same sendStatus field.
     */
    public int getStatus() {
        return sendStatus;
    }

    public int getReplyStatus() {
        return sendStatus;
    }

    /**
     * The ECG value shown to callers is averageHeartRate, a string that defaults to "0".
     */
    public String getEcgValue() {
        return averageHeartRate;
    }

    /**
     * The cost is read from diagnosisCost.
     */
    public String getCost() {
        return diagnosisCost;
    }

    /**
     * The only writer of isDown.
     */
    public void setDown(boolean down) {
        isDown = down;
    }

    @Override
    public String toString() {
        // Lists this class's own fields, printing recordId as id. note and the inherited
        // RecordBase fields are left out. recordItems prints each item through
        // RecordItem.toString.
        return "Record{" +
                "id='" + recordId + '\'' +
                ", equipment='" + equipment + '\'' +
                ", terminalOS='" + terminalOS + '\'' +
                ", serverFileId='" + serverFileId + '\'' +
                ", fileUniqueId='" + fileUniqueId + '\'' +
                ", averageHeartRate='" + averageHeartRate + '\'' +
                ", normalRange='" + normalRange + '\'' +
                ", suspectedRisk='" + suspectedRisk + '\'' +
                ", createTime='" + createTime + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                ", duration='" + duration + '\'' +
                ", size='" + size + '\'' +
                ", dataUrl='" + dataUrl + '\'' +
                ", md5='" + md5 + '\'' +
                ", fileName='" + fileName + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", patientId='" + patientId + '\'' +
                ", patient=" + patient +
                ", recordItems=" + recordItems +
                ", recordAddr='" + recordAddr + '\'' +
                ", maxHeartRate='" + maxHeartRate + '\'' +
                ", minHeartRate='" + minHeartRate + '\'' +
                ", totalStep='" + totalStep + '\'' +
                ", totalHeatConsume='" + totalHeatConsume + '\'' +
                ", heatConsume='" + heatConsume + '\'' +
                ", mets='" + mets + '\'' +
                ", sportIntensity='" + sportIntensity + '\'' +
                ", avgStepFreq='" + avgStepFreq + '\'' +
                ", userPosture='" + userPosture + '\'' +
                ", diagnoseId='" + diagnoseId + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", acceptTime='" + acceptTime + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", sendReply='" + sendReply + '\'' +
                ", sendReplyTime='" + sendReplyTime + '\'' +
                ", isDown=" + isDown +
                ", diagnosisCost='" + diagnosisCost + '\'' +
                ", sendStatus=" + sendStatus +
                ", diagnosisType=" + diagnosisType +
                ", hasCollection='" + hasCollection + '\'' +
                ", label='" + label + '\'' +
                '}';
    }
}
