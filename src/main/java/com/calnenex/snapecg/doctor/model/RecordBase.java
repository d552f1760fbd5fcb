package com.calnenex.snapecg.doctor.model;

import java.io.Serializable;

/**
 * Shared base of Record, OwnerInfo and the other parsed models. enabled starts false and count
 * starts 0.
 */
public class RecordBase implements Serializable {

    private boolean enabled = false;// 可用标识
    private String code = "";// 编码
    private String title = "";// 标题
    /**
     * No initializer, so this is 0 until setCount is called.
     */
    private int count;// 对应数量

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The parsers' name for setEnabled: a parsed object is an enabled one.
     */
    public void setParsed(boolean parsed) {
        setEnabled(parsed);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
