/*
 * Owner details built on RecordBase: name, title, organization, department and phone strings, all
 * empty by default, and a verified flag. The getters and setters read and write each field without
 * any checks.
 */
package com.calnenex.snapecg.doctor.model;

/**
 * 拥有者信息
 */
public class OwnerInfo extends RecordBase {

    private String ownerName = "";// 名称
    private String ownerTitle = "";// 职称
    private String ownerOrg = "";// 所属机构
    private String ownerDept = "";// 所属部门
    private String ownerPhone = "";// 联系方式
    /**
     * Starts false, so an owner counts as unverified until setVerified(true) is called.
     */
    private boolean verified = false;// 是否已验证

    public String getOwnerTitle() {
        return ownerTitle;
    }

    public void setOwnerTitle(String ownerTitle) {
        this.ownerTitle = ownerTitle;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerOrg() {
        return ownerOrg;
    }

    public void setOwnerOrg(String ownerOrg) {
        this.ownerOrg = ownerOrg;
    }

    public String getOwnerDept() {
        return ownerDept;
    }

    public void setOwnerDept(String ownerDept) {
        this.ownerDept = ownerDept;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

}
