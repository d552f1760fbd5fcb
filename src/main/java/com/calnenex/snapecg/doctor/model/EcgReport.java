/*
 * Holds the signed-in doctor's account and registration data in generic slots, each filled from
 * the server key named in its field comment. Most slots have a getter and setter named after the
 * slot, plus one or more semantic aliases that read or write the same field. A value set through
 * one name is therefore seen through all of them. duplicate() gives an editable copy, and the
 * RecordBase constructor starts an account from a parsed envelope.
 */
package com.calnenex.snapecg.doctor.model;

/**
 * The signed-in doctor's account and config (EcgApplication.getConfig()). The fields keep the
 * report-like slot names the parsers use; the comments give what each slot holds, and the
 * semantic getters that HttpApi and the account screens call read the same slots.
 */
public class EcgReport extends RecordBase implements Cloneable {

    /**
     * Read through getReportId, getDoctorId and getUserId alike.
     */
    private String reportId = "";// 医生id (doctor_id)
    private String doctorName = "";// 医生姓名, 也是环信登录名 (doctor_name)
    private String imUserName = "";// 环信名称 (doc_huanxin_name)
    private String hospitalId = "";// 环信登录密码 (doc_huanxin_pasword)
    private String ward = "";// 医生编号 (doctor_code)
    /**
     * Starts as "0" rather than empty, so getDoctorSex reads "0" before any sex is parsed.
     */
    private String heartRate = "0";// 性别 (doctor_sex)
    private String interval = "";// 头像 (doc_image)
    private String reportType = "";// 年龄 (doctor_age)
    private String reviewTime = "";// 医院名称 (doctor_hospital)
    private String reviewer = "";// 医院id (doctor_hospital_id)
    private String createTime = "";// 科室名称 (doctor_office)
    private String updateTime = "";// 科室id (doctor_office_id)
    private String status = "";// 科室电话 (doctor_office_phone)
    private String department = "";// 执业证件 (doctor_certification_url)
    private String channel = "";// 工作证 (doctor_wordcard_url)
    private String location = "";// 身份证 (doctor_cardno_url)
    private String device = "";// 专家标签 (doctor_level)
    private String serial = "";// 专家标签id (doctor_level_id)
    private String remark = "";// 擅长疾病 (doctor_skill)
    private String source = "";// 简介 (doctor_synopsis)
    private String axis = "";// 手机号码 (doctor_contect)
    private String rhythm = "";// 邮箱 (doc_email)
    private String duration = "";// 区id (doctor_area_id)
    private String conclusion = "";// 区 (doctor_area_name)
    private String diagnosis = "";// 市id (doctor_city_id)
    private String suggestion = "";// 市 (doctor_city_name)
    private String imageUrl = "";// 省id (doctor_province_id)
    private String pdfUrl = "";// 省 (doctor_province_name)
    private String bed = "";// 机构id (org_id)
    private String note = "";// 机构名称 (org_name)
    private String subtitle = "";// doc_level
    private String patientId = "";// 登录名 (doc_login_name)
    private String password = "";// 注册时的密码
    private String tag = "";// 注册时的验证码
    /**
     * The three money slots are doubles starting at 0.0, so an account that was never filled
     * reports a price, balance and total income of 0.
     */
    private double score;// 价格 (doctor_price)
    private double amount;// 账户余额 (doctor_amount)
    private double weight;// 累计收款 (doctor_total_money)

    /**
     * Leaves every slot at its default, ready to be filled field by field.
     */
    public EcgReport() {
    }

    /**
     * Starts from a parsed envelope: copies enabled, code, title and count.
     */
    public EcgReport(RecordBase base) {
        // Only the envelope fields are copied; every account slot keeps its default of "" (or "0"
        // and 0.0) until the parser sets it.
        setEnabled(base.isEnabled());
        setCode(base.getCode());
        setTitle(base.getTitle());
        setCount(base.getCount());
    }

    /**
     * A copy to edit without touching the stored config. Every field is a String or a number,
     * so the field-by-field copy of clone() is a full copy.
     */
    public EcgReport duplicate() {
        try {
            return (EcgReport) clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached: the class implements Cloneable, so Object.clone succeeds, and the
            // AssertionError only satisfies the checked exception.
            throw new AssertionError(e);
        }
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * Alias of getReportId; the doctor id lives in reportId.
     */
    public String getDoctorId() {
        return reportId;
    }

    public String getUserId() {
        return reportId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * getHospitalName and getNickName both return the doctor name slot, and setHospitalName
     * overwrites it. A value set through setHospitalName is therefore also what getDoctorName
     * returns.
     */
    public String getHospitalName() {
        return doctorName;
    }

    public String getNickName() {
        return doctorName;
    }

    public void setHospitalName(String name) {
        this.doctorName = name;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * Reads heartRate, the doctor_sex slot.
     */
    public String getDoctorSex() {
        return heartRate;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    /**
     * getImage and getAvatar both read interval, the doc_image URL slot.
     */
    public String getImage() {
        return interval;
    }

    public String getAvatar() {
        return interval;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    /**
     * Returns reviewTime, which holds the hospital name (doctor_hospital).
     */
    public String getHospital() {
        return reviewTime;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The office name and office id sit in createTime and updateTime.
     */
    public String getOffice() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOfficeId() {
        return updateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The office phone is the status slot, so setStatus changes it.
     */
    public String getOfficePhone() {
        return status;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * The three document image URLs are read from department, channel and location respectively.
     */
    public String getCertificationUrl() {
        return department;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getWorkCardUrl() {
        return channel;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCardNoUrl() {
        return location;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * The expert label and its id sit in device and serial.
     */
    public String getLevel() {
        return device;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getLevelId() {
        return serial;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Skill and synopsis read remark and source.
     */
    public String getSkill() {
        return remark;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSynopsis() {
        return source;
    }

    public String getAxis() {
        return axis;
    }

    public void setAxis(String axis) {
        this.axis = axis;
    }

    /**
     * getContact, getPhone and getAxis all read axis, and setPhone writes the same field.
     */
    public String getContact() {
        return axis;
    }

    public String getPhone() {
        return axis;
    }

    public void setPhone(String phone) {
        this.axis = phone;
    }

    public String getRhythm() {
        return rhythm;
    }

    public void setRhythm(String rhythm) {
        this.rhythm = rhythm;
    }

    /**
     * getEmail and getRhythm share one field, as do setEmail and setRhythm.
     */
    public String getEmail() {
        return rhythm;
    }

    public void setEmail(String email) {
        this.rhythm = email;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * duration holds the area id and has no slot-named getter, so this alias is its only read.
     */
    public String getAreaId() {
        return duration;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    /**
     * The area, city and province names and ids are spread over conclusion, diagnosis, suggestion,
     * imageUrl and pdfUrl; each alias returns one of them unchanged.
     */
    public String getAreaName() {
        return conclusion;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getCityId() {
        return diagnosis;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getCityName() {
        return suggestion;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Reads imageUrl, which holds the province id, not an image address.
     */
    public String getProvinceId() {
        return imageUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getProvinceName() {
        return pdfUrl;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * The login name lives in patientId; setAccount writes the same field as setPatientId.
     */
    public String getLoginName() {
        return patientId;
    }

    public void setAccount(String account) {
        this.patientId = account;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The registration password and code are stored as plain strings and are copied by duplicate()
     * along with the rest.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Reads tag, the verification code entered at registration.
     */
    public String getVerifyCode() {
        return tag;
    }

    /**
     * Money values are doubles, so amounts such as 0.1 are binary approximations; format them
     * before display.
     */
    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * getPrice is getScore under another name; both read doctor_price.
     */
    public double getPrice() {
        return score;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Returns the balance amount as is, with nothing deducted here, so the withdrawable figure
     * equals the balance.
     */
    public double getWithdrawable() {
        return amount;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Total income is the weight slot (doctor_total_money).
     */
    public double getTotalIncome() {
        return weight;
    }
}
