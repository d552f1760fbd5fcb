package com.calnenex.snapecg.doctor.model;

/**
 * 冻结金额记录, carried in item slots: code frozen_price, value service_start_time, unit
 * service_end_time, status service_type, name user_name, type user_image, remark user_mark.
 */
public class ReportItem implements Comparable<ReportItem> {

    private String code = "";// 冻结金额
    private String value = "";// 服务开始时间
    private String unit = "";// 服务结束时间
    private String status = "";// 服务类型
    private String name = "";// 用户名
    private String type = "";// 头像
    private String remark = "";// 备注

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * ToBeAccountedActivity keeps the rows in a TreeSet: latest service start first, and rows
     * alike in every shown field count once.
     */
    @Override
    public int compareTo(ReportItem another) {
        int result = another.value.compareTo(value);
        if (result == 0) {
            result = (unit + name + code + remark + type).compareTo(another.unit + another.name + another.code + another.remark + another.type);
        }
        return result;
    }
}
