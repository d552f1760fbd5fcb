/*
 * Data from a scanned QR code: a role number, a user's id and name, a URL and a device number.
 * Only role and userId can be read back here, while userName, url and sn have setters alone.
 */
package com.calnenex.snapecg.doctor.model;

/**
 * 二维码内容 (role 1: 患者名片)
 */
public class QrCode extends RecordBase {

    private int role;// 角色
    private String userId = "";// 用户id
    private String userName = "";// 用户名
    private String url = "";// URL
    private String sn = "";// 设备号

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
