package com.calnenex.snapecg.doctor.model;

/**
 * 机构信息, carried in order slots (see ResponseParser.parseOrgInfo): orderNo org_id,
 * orderType org_name, productName org_level, productCode orgtype_id, quantity area_id, price
 * org_phone, amount org_manager, payMethod org_parentid, payTime org_dsc, status org_addr,
 * orderRemark org_image, orderDetail org_state.
 */
public class MedicalOrder extends RecordBase {

    private String orderNo = "";// 机构id
    private String orderType = "";// 机构名称
    private String productName = "";// 机构级别
    private String productCode = "";// 机构类型id
    private String quantity = "";// 区域id
    private String price = "";// 电话
    private String amount = "";// 负责人
    private String payMethod = "";// 上级机构id
    private String payTime = "";// 简介
    private String status = "";// 地址
    private String orderRemark = "";// 图片
    private String orderDetail = "";// 状态

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }
}
