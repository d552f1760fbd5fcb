package com.calnenex.snapecg.doctor.model;

/**
 * 账户收支记录, carried in plan slots: endTime record id, startTime doctor_id, fee order_id, note
 * order_catalog, category order_type ("1" income), code2 order_title, name order_money, priority
 * add_time, ownerId order_title_data.user_name.
 */
public class ServicePlan implements Comparable<ServicePlan> {

    private String endTime = "";// 记录id
    private String startTime = "";// 医生id
    private String fee = "";// 订单id
    private String note = "";// 订单类别
    private String category = "";// 订单类型
    private String code2 = "";// 订单标题
    private String name = "";// 订单金额
    private String priority = "";// 添加时间
    private String ownerId = "";// 用户姓名

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCode2() {
        return code2;
    }

    public void setCode2(String code2) {
        this.code2 = code2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * BillRecordActivity keeps the rows in a TreeSet: latest add_time first, one row per record id.
     */
    @Override
    public int compareTo(ServicePlan another) {
        int result = another.priority.compareTo(priority);
        if (result == 0) {
            result = another.endTime.compareTo(endTime);
        }
        return result;
    }
}
