/*
 * Hospital pick-list entry with swapped-looking slots: getName returns the id and getCode3 the
 * display name.
 */
package com.calnenex.snapecg.doctor.model;

import java.io.Serializable;

/**
 * 医院: name holds hospital_id, code3 holds hospital_name.
 */
public class NamedCode implements Serializable {

    private String name = "";// 医院id
    private String code3 = "";// 医院名称

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Read this, not getName, for the text to show.
     */
    public String getCode3() {
        return code3;
    }

    public void setCode3(String code3) {
        this.code3 = code3;
    }
}
