package com.calnenex.snapecg.doctor.model;

/**
 * 好友申请. status is the request level (EcgDataUtil.convertTypeToLevel), set by setTitle3(int)
 * and setCount2(int); title3 keeps tip_id. The service prices sit in startTime (service_time),
 * location (service_month) and note (service_year).
 */
public class ConsultSession extends RecordBase {

    private Patient patient = new Patient();// 申请人
    private String title3 = "";// tip_id
    private int status;// 申请状态
    private String startTime = "";// 按次价格
    private String location = "";// 包月价格
    private String note = "";// 包年价格

    public Patient getPatient() {
        return patient;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public int getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle3(int status) {
        this.status = status;
    }

    public void setCount2(int status) {
        this.status = status;
    }
}
