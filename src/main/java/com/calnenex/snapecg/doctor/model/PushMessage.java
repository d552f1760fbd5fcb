/*
 * Data holder for a pass-through push message: a numeric type, the notification texts, a follow-up
 * time and an optional PushInfo. String fields start as empty strings. Only info starts as null,
 * and toString reports its URL only when info is set.
 */
package com.calnenex.snapecg.doctor.model;

/**
 * 个推透传消息. status: 1 链接页, 2 文本页, 3 随访.
 */
public class PushMessage extends RecordBase {

    private int status;// 类型
    /**
     * Kept as a string of seconds and never parsed here, so an unset time reads as the empty
     * string.
     */
    private String time = "";// 时间(秒)
    private String contentTitle = "";// 通知标题
    private String contentText = "";// 通知内容
    private String ticker = "";// 通知栏提示
    private String suiFangTime = "";// 随访时间 (node_time)
    /**
     * Stays null until setInfo is called, so readers of getInfo must handle null, as toString
     * does.
     */
    private PushInfo info;// 附带信息

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getSuiFangTime() {
        return suiFangTime;
    }

    public void setSuiFangTime(String suiFangTime) {
        this.suiFangTime = suiFangTime;
    }

    public PushInfo getInfo() {
        return info;
    }

    public void setInfo(PushInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // A null info prints url='null' instead of throwing, and enabled comes from RecordBase's
        // isEnabled.
        return "PushMessage{" +
                "status=" + status +
                ", time='" + time + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", contentText='" + contentText + '\'' +
                ", ticker='" + ticker + '\'' +
                ", suiFangTime='" + suiFangTime + '\'' +
                ", url='" + (info == null ? null : info.getUrl()) + '\'' +
                ", enabled=" + isEnabled() +
                '}';
    }
}
