/*
 * One dictionary entry holding a code, name, value, remark, extra text and category. Every field
 * except code starts as an empty string, while code stays null until setCode is called. The class
 * is Serializable, so all six fields are written when an entry is serialized.
 */
package com.calnenex.snapecg.doctor.model;

import java.io.Serializable;

/**
 * 字典对象模型
 */
public class DictItem implements Serializable {

    private String code;// 字典项编码
    private String name = "";// 名称
    private String value = "";// 值项
    private String remark = "";// 备注
    private String extra = "";// 额外信息
    private String category = "";// 分类

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
