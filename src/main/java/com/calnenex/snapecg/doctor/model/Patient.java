/*
 * Holds one patient both as a record in the doctor's lists and as a chat contact. ChatDBManager
 * stores imUserName as the chat key, the remark or else the name as the shown name, and the
 * avatar. Service and price fields keep the server's strings, pinyin and initial hold sort keys,
 * and lastMsgTime and unReadMsgNum carry chat state. Several getters are aliases of one field, so
 * they always agree.
 */
package com.calnenex.snapecg.doctor.model;

/**
 * 患者. The parsed flag is the inherited enabled flag, read back through isValid().
 */
public class Patient extends RecordBase {
    /**
     * Every String field starts as "", so getters return empty strings rather than null until set.
     */
    private String localId = "";// 本地id
    private String id = "";// 患者id
    /**
     * Read only through getAccount, and written by setUserName or setAccount alike.
     */
    private String userName = "";// 账号, 也是 account
    private String name = "";// 姓名
    /**
     * When non-empty, the remark is the name shown in chat. For example, remark "" with name "N"
     * stores nick "N", while remark "R" stores "R" whatever the name.
     */
    private String remark = "";// 备注
    private String sex = "";// 性别
    private String age = "";// 年龄
    private String avatar = "";// 头像
    private String phone = "";// 电话
    private String email = "";// 邮箱
    private String address = "";// 地址
    private String province = "";// 省
    private String city = "";// 市
    private String area = "";// 区
    /**
     * Key of the chat contact row; saving two patients with the same value keeps only the later
     * one.
     */
    private String imUserName = "";// 环信用户名
    private String patientType = "";// ecg / cr
    /**
     * The flags and price type are strings, so compare them against "1", not 1.
     */
    private String isService = "";// 1 服务中, 0 否
    private String priceType = "";// 1 按次, 2 包月, 3 包年
    /**
     * The three prices are strings as received and stay "" until set; parse them before any
     * arithmetic.
     */
    private String priceTime = "";// 按次价格
    private String priceMonthly = "";// 包月价格
    private String priceYearly = "";// 包年价格
    private String priceBeginTime = "";// 服务开始时间
    private String priceEndTime = "";// 服务结束时间
    private String userDoctorRelation = "";// 医患关系
    private String userStatus = "";// 用户状态
    /**
     * initial is what getSortLetter returns; no letter is derived from the name here.
     */
    private String pinyin = "";// 姓名全拼
    private String initial = "";// 姓名首字母
    private boolean exist = false;// 数据库中已存在
    /**
     * Both start at 0 until a setter runs.
     */
    private long lastMsgTime;// 最后一条消息时间(ms)
    private int unReadMsgNum;// 未读消息数

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccount() {
        return userName;
    }

    public void setAccount(String account) {
        this.userName = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * getGender is the same field as getSex.
     */
    public String getGender() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * getAvatarUrl and getAvatar return the same string, which ChatDBManager saves as the contact
     * avatar.
     */
    public String getAvatarUrl() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getPatientType() {
        return patientType;
    }

    public void setPatientType(String patientType) {
        this.patientType = patientType;
    }

    public String getIsService() {
        return isService;
    }

    public void setIsService(String isService) {
        this.isService = isService;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPriceTime() {
        return priceTime;
    }

    public void setPriceTime(String priceTime) {
        this.priceTime = priceTime;
    }

    public String getPriceMonthly() {
        return priceMonthly;
    }

    public void setPriceMonthly(String priceMonthly) {
        this.priceMonthly = priceMonthly;
    }

    public String getPriceYearly() {
        return priceYearly;
    }

    public void setPriceYearly(String priceYearly) {
        this.priceYearly = priceYearly;
    }

    /**
     * The begin and end times are passed through unchanged; no parsing or comparison happens here.
     */
    public String getPriceBeginTime() {
        return priceBeginTime;
    }

    public void setPriceBeginTime(String priceBeginTime) {
        this.priceBeginTime = priceBeginTime;
    }

    public String getPriceEndTime() {
        return priceEndTime;
    }

    public void setPriceEndTime(String priceEndTime) {
        this.priceEndTime = priceEndTime;
    }

    public String getUserDoctorRelation() {
        return userDoctorRelation;
    }

    public void setUserDoctorRelation(String userDoctorRelation) {
        this.userDoctorRelation = userDoctorRelation;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    /**
     * Returns initial unchanged with no fallback, so a patient with no initial set yields "".
     */
    public String getSortLetter() {
        return initial;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public int getUnReadMsgNum() {
        return unReadMsgNum;
    }

    public void setUnReadMsgNum(int unReadMsgNum) {
        this.unReadMsgNum = unReadMsgNum;
    }

    /**
     * No Patient field is checked: a patient with an empty id and name still counts as valid when
     * the enabled flag is set.
     */
    public boolean isValid() {
        return isEnabled();
    }
}
